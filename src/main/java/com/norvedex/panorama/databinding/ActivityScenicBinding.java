/*
 * Resolves the scenic page's back control, title and web view by id under the root given to
 * bind(View).
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.TextView;
import com.norvedex.panorama.bean.LollipopFixedWebView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_scenic.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityScenicBinding {
    public final TextView ivBack;
    public final TextView tvTitle;
    /**
     * The view under the webView id must be a LollipopFixedWebView or a subclass, or the cast at
     * lookup throws ClassCastException.
     */
    public final LollipopFixedWebView webView;

    private ActivityScenicBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        webView = root.findViewById(R.id.webView);
    }

    public static ActivityScenicBinding bind(View root) {
        return new ActivityScenicBinding(root);
    }
}
