package com.elnorex.magicshow.photo.bean;

/**
 * A photo written to the save folder.
 */
public class SavedPhoto {

    private final String path;

    public SavedPhoto(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
