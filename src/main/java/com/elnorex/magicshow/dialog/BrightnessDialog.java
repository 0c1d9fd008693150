/*
 * Slider over the open camera's exposure compensation range, starting at its current value; with
 * no camera open, all three values are 0.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.elnorex.magicshow.camera.CameraController;

/**
 * Sets the camera's exposure compensation.
 */
public class BrightnessDialog extends SeekDialog {

    private final CameraController controller;

    public BrightnessDialog(Context context, CameraController controller) {
        super(context, "亮度", controller.getMinExposure(), controller.getMaxExposure(), controller.getExposure());
        this.controller = controller;
    }

    @Override
    void onValueChanged(int value) {
        // setExposure clamps the value, and does nothing when no camera is open.
        controller.setExposure(value);
    }
}
