package com.norvedex.panorama.ui.adapter;

import android.content.Context;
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
 * Rows of scenic spots (poster placeholder and title); a tap reports the row's spot.
 */
public class HomeScenicAdapter extends RecyclerView.Adapter<HomeScenicAdapter.ViewHolder> {
    public interface OnScenicClickListener {
        void onScenicClick(ScenicSpotVO scenicSpotVO);
    }

    private final Context mContext;
    private final List<ScenicSpotVO> mData = new ArrayList<>();
    private OnScenicClickListener mListener;

    public HomeScenicAdapter(Context context) {
        mContext = context;
    }

    public void setOnScenicClickListener(OnScenicClickListener listener) {
        mListener = listener;
    }

    public void setData(List<ScenicSpotVO> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_scenic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScenicSpotVO spot = mData.get(position);
        holder.tvTitle.setText(spot.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onScenicClick(spot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvScenicTitle);
        }
    }
}
