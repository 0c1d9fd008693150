/*
 * Slider from 0 to MAX_BEAUTY_LEVEL that starts at the controller's current level.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.elnorex.magicshow.camera.CameraController;

/**
 * Sets the beauty level (0 off) the controller applies to photos.
 */
public class BeautyDialog extends SeekDialog {

    private final CameraController controller;
    private BeautyListener beautyListener;

    public BeautyDialog(Context context, CameraController controller) {
        super(context, "美颜", 0, CameraController.MAX_BEAUTY_LEVEL, controller.getBeautyLevel());
        this.controller = controller;
    }

    public void setBeautyListener(BeautyListener beautyListener) {
        this.beautyListener = beautyListener;
    }

    @Override
    void onValueChanged(int value) {
        // Takes effect from the next photo saved, since saveBitmap reads the level when a save
        // starts; the listener then gets the same value.
        controller.setBeautyLevel(value);
        if (beautyListener != null) {
            beautyListener.onBeautyChanged(value);
        }
    }

    public interface BeautyListener {
        void onBeautyChanged(int progress);
    }
}
