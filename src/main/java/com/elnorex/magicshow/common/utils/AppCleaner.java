package com.elnorex.magicshow.common.utils;

import com.elnorex.magicshow.camera.CameraController;

/**
 * Frees the app-wide camera state a closing camera screen leaves behind.
 */
public class AppCleaner {

    private static final AppCleaner INSTANCE = new AppCleaner();

    public static AppCleaner getInstance() {
        return INSTANCE;
    }

    public void release() {
        CameraController.releaseInstance();
    }
}
