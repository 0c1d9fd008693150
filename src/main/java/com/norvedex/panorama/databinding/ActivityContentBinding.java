package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_content.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityContentBinding {
    public final LinearLayout adContainer;

    private ActivityContentBinding(View root) {
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityContentBinding bind(View root) {
        return new ActivityContentBinding(root);
    }
}
