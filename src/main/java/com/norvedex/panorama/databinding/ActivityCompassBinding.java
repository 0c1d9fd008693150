package com.norvedex.panorama.databinding;

import android.view.View;

/**
 * View binding of activity_compass.xml (hand-written: the viewbinding library is not served).
 * CompassActivity reads no view through it.
 */
public final class ActivityCompassBinding {

    public static ActivityCompassBinding bind(View root) {
        return new ActivityCompassBinding();
    }
}
