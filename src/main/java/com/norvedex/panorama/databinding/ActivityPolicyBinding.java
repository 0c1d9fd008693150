package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.TextView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_policy.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityPolicyBinding {
    public final TextView tvTitle;

    private ActivityPolicyBinding(View root) {
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static ActivityPolicyBinding bind(View root) {
        return new ActivityPolicyBinding(root);
    }
}
