/*
 * Resolves the scenic search screen's back control, keyword field, search button, result list and
 * empty notice by id under the root given to bind(View).
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_search_scenic.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivitySearchScenicBinding {
    public final TextView ivBack;
    public final EditText etKeyword;
    public final Button btnSearch;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    private ActivitySearchScenicBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        etKeyword = root.findViewById(R.id.etKeyword);
        // Read from id btn_search, and the view must be a Button, unlike the TextView search
        // controls bound on the tab and address screens.
        btnSearch = root.findViewById(R.id.btn_search);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }

    public static ActivitySearchScenicBinding bind(View root) {
        return new ActivitySearchScenicBinding(root);
    }
}
