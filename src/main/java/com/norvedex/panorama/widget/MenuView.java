package com.norvedex.panorama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of menu items: every child view is one item, and a tap reports the item view and its
 * position among the children.
 */
public class MenuView extends LinearLayout {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int position);
    }

    private OnMenuItemClickListener mListener;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMenuItemClick(v, indexOfChild(v));
            }
        });
    }
}
