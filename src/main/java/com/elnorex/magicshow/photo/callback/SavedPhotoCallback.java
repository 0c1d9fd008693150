package com.elnorex.magicshow.photo.callback;

import com.elnorex.magicshow.photo.bean.SavedPhoto;

/**
 * Called on the main thread once a photo is saved; null when saving failed.
 */
public interface SavedPhotoCallback {
    void onResult(SavedPhoto savedPhoto);
}
