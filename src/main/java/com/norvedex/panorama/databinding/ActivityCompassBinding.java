package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_compass.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityCompassBinding {
    public final View root;
    public final FrameLayout content;

    private ActivityCompassBinding(View root) {
        this.root = root;
        content = root.findViewById(R.id.content);
    }

    public static ActivityCompassBinding bind(View root) {
        return new ActivityCompassBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
