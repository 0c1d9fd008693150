/*
 * Colour filters applied to each pixel when a photo is saved; each returns a new ARGB int and
 * keeps the alpha.
 */
package com.elnorex.magicshow.core.filter.utils;

/**
 * The filters, each a colour transform of one ARGB pixel.
 */
public enum MagicFilterType {
    NONE, WARM, COOL, SEPIA, GRAY;

    public int filter(int color) {
        // Unsigned shift, so alpha comes out as 0..255 even when its top bit is set.
        int a = color >>> 24;
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        switch (this) {
            case WARM:
                // Channels can leave 0..255, so pack clamps them: r 240, g 100, b 20 becomes 255,
                // 110, 0.
                return pack(a, r + 30, g + 10, b - 30);
            case COOL:
                return pack(a, r - 30, g, b + 30);
            case SEPIA:
                // The weights sum to more than 1, so bright pixels clip: white gives about 344 red
                // before it is clamped to 255.
                return pack(a, (int) (0.393 * r + 0.769 * g + 0.189 * b),
                        (int) (0.349 * r + 0.686 * g + 0.168 * b), (int) (0.272 * r + 0.534 * g + 0.131 * b));
            case GRAY:
                int y = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                return pack(a, y, y, y);
            default:
                return color;
        }
    }

    private static int pack(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
