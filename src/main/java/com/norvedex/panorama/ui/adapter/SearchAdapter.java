/*
 * Shows place search results as rows of name and address, and passes the tapped PoiBean to the
 * listener given at construction. The adapter owns its row list. setData empties it and then goes
 * through addData, so replacing and appending share one path, and each of them redraws every row.
 */
package com.norvedex.panorama.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.panorama.bean.PoiBean;
import com.yuanfangtu.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search results (name, address); a tap reports the place.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PoiBean bean);
    }

    /**
     * Filled by addAll, so later changes to a caller's list do not show until setData or addData
     * runs again.
     */
    private final List<PoiBean> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PoiBean> beans) {
        data.clear();
        addData(beans);
    }

    public void addData(List<PoiBean> beans) {
        data.addAll(beans);
        // Redraws all rows rather than only the appended range, so every row is rebound after each
        // append.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvAddress.setText(bean.getAddress());
        // The lambda captures the bean bound at this position, so a recycled holder reports the
        // bean it was last bound to.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPoiName);
            tvAddress = itemView.findViewById(R.id.tvPoiAddress);
        }
    }
}
