/*
 * Resolves the address search screen's views by id under one root. These are the city switch, the
 * keyword input with its clear and search controls, and the domestic-only and nearby options. They
 * also include the hint block with its hometown list and the result list inside a
 * SmartRefreshLayout. A missing id leaves its field null.
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_search_address.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivitySearchAddressBinding {
    public final TextView ivBack;
    /**
     * llChangeCity, llChange, llDomesticOnly and layoutHint are typed as plain View, so their
     * layout views can be any class; only View methods are reachable through them.
     */
    public final View llChangeCity;
    public final TextView tvCity;
    public final EditText etKeyword;
    public final TextView ivClear;
    public final TextView btnSearch;
    public final View llChange;
    public final TextView tvChange;
    public final View llDomesticOnly;
    public final CheckBox cbNearby;
    public final View layoutHint;
    public final RecyclerView recyclerHometown;
    public final TextView tvResultTitle;
    /**
     * The view under refreshLayout must be a SmartRefreshLayout, or the implicit cast in
     * findViewById throws.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerSearch;
    public final LinearLayout adContainer;

    private ActivitySearchAddressBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        llChangeCity = root.findViewById(R.id.llChangeCity);
        tvCity = root.findViewById(R.id.tvCity);
        etKeyword = root.findViewById(R.id.etKeyword);
        // ivClear and btnSearch map to the snake_case ids iv_clear and btn_search; every other
        // field here shares its id's name.
        ivClear = root.findViewById(R.id.iv_clear);
        btnSearch = root.findViewById(R.id.btn_search);
        llChange = root.findViewById(R.id.llChange);
        tvChange = root.findViewById(R.id.tvChange);
        llDomesticOnly = root.findViewById(R.id.llDomesticOnly);
        cbNearby = root.findViewById(R.id.cbNearby);
        layoutHint = root.findViewById(R.id.layoutHint);
        recyclerHometown = root.findViewById(R.id.recyclerHometown);
        tvResultTitle = root.findViewById(R.id.tvResultTitle);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerSearch = root.findViewById(R.id.recyclerSearch);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivitySearchAddressBinding bind(View root) {
        return new ActivitySearchAddressBinding(root);
    }
}
