/*
 * Opens a seek bar from 0 to the controller's maximum zoom, starting at the current zoom, and
 * sends each user move straight to CameraController.setZoom.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.elnorex.magicshow.camera.CameraController;

/**
 * Sets the camera's zoom (disabled when the camera cannot zoom).
 */
public class ScaleDialog extends SeekDialog {

    private final CameraController controller;

    public ScaleDialog(Context context, CameraController controller) {
        super(context, "缩放", 0, controller.getMaxZoom(), controller.getZoom());
        this.controller = controller;
    }

    @Override
    void onValueChanged(int value) {
        controller.setZoom(value);
    }
}
