/*
 * Holds the option screen's title, text input, commit button and ad container, each resolved by id
 * under the root passed to the static bind(View).
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_option.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityOptionBinding {
    public final TextView tvTitle;
    public final EditText etContent;
    public final Button btCommit;
    public final LinearLayout adContainer;

    /**
     * A missing id yields null, while a view of another type throws ClassCastException, because
     * findViewById's result is cast to the field's type on assignment.
     */
    private ActivityOptionBinding(View root) {
        tvTitle = root.findViewById(R.id.tvTitle);
        etContent = root.findViewById(R.id.etContent);
        btCommit = root.findViewById(R.id.btCommit);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityOptionBinding bind(View root) {
        return new ActivityOptionBinding(root);
    }
}
