package com.norvedex.panorama.utils;

public class StringUtils {
    /**
     * True for null, empty, or only blanks.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
