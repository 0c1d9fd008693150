/*
 * Chooses the folder captured photos and videos are saved in, and names each file by the time it
 * is created.
 */
package com.elnorex.magicshow.common.utils;

import android.content.Context;
import android.os.Environment;

import com.elnorex.magicshow.core.filter.utils.MagicFilterType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * The filters offered in the camera's filter list, in list order.
     */
    public static final MagicFilterType[] FILTER_TYPES = MagicFilterType.values();

    /**
     * The folder photos and videos are saved in (created when missing).
     */
    public static File getSaveDir(Context context) {
        // Null when external storage is not available; the app's internal files folder is used
        // instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Creates the folder on each call, so files can be written to it straight away.
        dir.mkdirs();
        return dir;
    }

    public static File createPhotoFile(Context context) {
        return createFile(context, "IMG_", ".jpg");
    }

    public static File createVideoFile(Context context) {
        return createFile(context, "VID_", ".mp4");
    }

    private static File createFile(Context context, String prefix, String suffix) {
        // Milliseconds are included so two shots in the same second get different names; Locale.US
        // keeps the digits ASCII in any locale.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(getSaveDir(context), prefix + time + suffix);
    }
}
