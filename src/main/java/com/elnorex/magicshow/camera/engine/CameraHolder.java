package com.elnorex.magicshow.camera.engine;

import android.hardware.Camera;
import android.view.MotionEvent;

/**
 * Holds the one opened camera of the app and the id of the camera in use (0 back, 1 front).
 */
public class CameraHolder {

    public static int cameraId = 0;
    private static Camera camera;

    public static Camera getCamera() {
        return camera;
    }

    /**
     * Opens the camera with the given id, releasing the one held before. Null when it cannot be
     * opened (no such camera, or it is in use).
     */
    public static Camera open(int id) {
        release(false);
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera;
    }

    /**
     * Distance between the first two pointers of a touch event.
     */
    public static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Stops the preview and releases the camera; resetId also returns to the back camera.
     */
    public static void release(boolean resetId) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (resetId) {
            cameraId = 0;
        }
    }
}
