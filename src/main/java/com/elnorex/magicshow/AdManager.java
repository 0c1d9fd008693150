package com.elnorex.magicshow;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elnorex.magicshow.camera.CameraController;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.photo.callback.SavedPhotoCallback;

/**
 * Turns an image picked from the gallery into a saved photo (with the chosen filter) in the save
 * folder.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void process(Activity activity, String path, SavedPhotoCallback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.onResult(null);
            return;
        }
        CameraController.getInstance().saveBitmap(() -> BitmapFactory.decodeFile(path),
                FileUtils.createPhotoFile(activity), callback);
    }
}
