/*
 * SurfaceView that shows the camera preview. The camera is opened into CameraHolder either from
 * the constructor, when the permission is already held, or by a later openCamera call. The preview
 * starts only once both the camera and the surface exist, so whichever of openCamera and
 * surfaceCreated comes second starts it. Destroying the surface stops the preview but keeps the
 * camera open.
 */
package com.elnorex.magicshow.core.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.norvedex.net.util.SharePreferenceUtils;

import java.io.IOException;

/**
 * The camera preview. Opens the camera itself when the camera permission is already granted.
 */
public class MagicCameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview waits for it.
     */
    private boolean surfaceReady;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // Without the permission the camera stays closed until openCamera is called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    public void openCamera() {
        openCamera(CameraHolder.cameraId);
    }

    /**
     * Opens the camera with this id (the picture size chosen in the settings applied) and
     * previews it once the surface exists.
     */
    public void openCamera(int id) {
        // Releases any camera held before; a null result leaves nothing open and no preview.
        // CameraHolder.cameraId is not changed here.
        Camera camera = CameraHolder.open(id);
        if (camera == null) {
            return;
        }
        // 0 means no size is saved, and the camera's default picture size is kept.
        int width = (int) SharePreferenceUtils.get("key_picture_width", 0);
        int height = (int) SharePreferenceUtils.get("key_picture_height", 0);
        if (width > 0 && height > 0) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureSize(width, height);
            camera.setParameters(parameters);
        }
        // Rotates the preview by 90 degrees for a portrait screen.
        camera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        Camera camera = CameraHolder.getCamera();
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        Camera camera = CameraHolder.getCamera();
        if (camera != null) {
            // Only the preview stops; the camera stays in CameraHolder, and surfaceCreated
            // restarts the preview.
            camera.stopPreview();
        }
    }
}
