package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.TextView;
import com.norvedex.panorama.bean.LollipopFixedWebView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_policy.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityPolicyBinding {
    public final View root;
    public final TextView tvTitle;
    public final LollipopFixedWebView webView;

    private ActivityPolicyBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        webView = root.findViewById(R.id.webView);
    }

    public static ActivityPolicyBinding bind(View root) {
        return new ActivityPolicyBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
