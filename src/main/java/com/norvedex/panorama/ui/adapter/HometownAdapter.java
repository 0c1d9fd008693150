/*
 * Keeps its own list of spots and inflates rows from a layout id chosen at construction,
 * item_hometown by default. The package-private constructor and listener field let
 * HomeScenicAdapter use its own row layout and set the listener later. Binding fills the title,
 * the VIP mark where the layout has one, and a click handler.
 */
package com.norvedex.panorama.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.net.common.vo.ScenicSpotVO;
import com.yuanfangtu.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of scenic spots (title, VIP mark where the row layout has one); a tap reports the spot.
 */
public class HometownAdapter extends RecyclerView.Adapter<HometownAdapter.ViewHolder> {

    public interface OnScenicClickListener {
        void onScenicClick(ScenicSpotVO scenicSpotVO);
    }

    private final List<ScenicSpotVO> data = new ArrayList<>();
    private final int layoutId;
    /**
     * Package-private so a same-package subclass can assign it after construction. It is read at
     * click time, so a later change also applies to rows already bound.
     */
    OnScenicClickListener listener;

    public HometownAdapter(OnScenicClickListener listener) {
        this(R.layout.item_hometown, listener);
    }

    HometownAdapter(int layoutId, OnScenicClickListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /**
     * append false replaces the list, true adds to its end.
     */
    public void setData(List<ScenicSpotVO> list, boolean append) {
        if (!append) {
            data.clear();
        }
        // A null list adds nothing: with append false the list ends up empty, and with append true
        // it is unchanged; both cases still notify.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScenicSpotVO vo = data.get(position);
        holder.tvTitle.setText(vo.getTitle());
        // tvVip is null when the row layout has no tvScenicVip view, and then the mark is skipped.
        if (holder.tvVip != null) {
            holder.tvVip.setVisibility(vo.isVip() ? View.VISIBLE : View.GONE);
        }
        // The handler captures the spot bound at this position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onScenicClick(vo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvVip;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvScenicTitle);
            tvVip = itemView.findViewById(R.id.tvScenicVip);
        }
    }
}
