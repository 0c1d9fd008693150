/*
 * Looks up the buy-VIP screen's seven views once, by id, in the root view given to bind, and
 * exposes them as final fields; any id absent from that root leaves its field null.
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_buy_vip.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityBuyVipBinding {
    public final Button btWechat;
    public final Button btAliy;
    public final TextView tvVipPrivacy;
    public final RecyclerView rvProducts;
    public final TextView tvAveragePrice;
    public final TextView tvVipDes;
    public final CheckBox cbAgree;

    /**
     * Private, so bind is the only way to build it; each findViewById searches the root's whole
     * subtree.
     */
    private ActivityBuyVipBinding(View root) {
        btWechat = root.findViewById(R.id.btWechat);
        btAliy = root.findViewById(R.id.btAliy);
        tvVipPrivacy = root.findViewById(R.id.tvVipPrivacy);
        rvProducts = root.findViewById(R.id.rvProducts);
        tvAveragePrice = root.findViewById(R.id.tvAveragePrice);
        tvVipDes = root.findViewById(R.id.tvVipDes);
        cbAgree = root.findViewById(R.id.cbAgree);
    }

    public static ActivityBuyVipBinding bind(View root) {
        return new ActivityBuyVipBinding(root);
    }
}
