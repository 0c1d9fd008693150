/*
 * Lists filter types as rows with a thumbnail, a name on a filter-specific background color, and
 * an overlay on the single selected row. A tap on another row moves the selected index, rebinds
 * the old and new rows, and passes the chosen MagicFilterType to the listener. resetSelection puts
 * the highlight back on the first filter and rebinds every row. Thumbnails, names and colors all
 * come from FilterResUtils, keyed by filter type.
 */
package com.elnorex.magicshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorex.magicshow.R;
import com.elnorex.magicshow.common.utils.FilterResUtils;
import com.elnorex.magicshow.core.filter.utils.MagicFilterType;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private Context context;
    private MagicFilterType[] filters;
    /**
     * Starts at 0, so the first filter is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private OnFilterSelectedListener filterListener;

    public FilterAdapter(Context context, MagicFilterType[] filterTypes) {
        this.filters = filterTypes;
        this.context = context;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        // Child views are looked up once here and cached on the holder, so binding does no view
        // searches.
        FilterViewHolder vh = new FilterViewHolder(view);
        vh.thumbImage = view.findViewById(R.id.filter_thumb_image);
        vh.nameText = view.findViewById(R.id.filter_thumb_name);
        vh.rootLayout = view.findViewById(R.id.filter_root);
        vh.selectedFrame = view.findViewById(R.id.filter_thumb_selected);
        vh.selectedBg = view.findViewById(R.id.filter_thumb_selected_bg);
        return vh;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int boundPosition) {
        // The index is taken from the holder, not the parameter, and the click handler below
        // captures this value.
        final int position = holder.getAdapterPosition();
        holder.thumbImage.setImageResource(FilterResUtils.getThumbResId(filters[position]));

        holder.nameText.setText(FilterResUtils.getFilterName(filters[position]));
        holder.nameText.setBackgroundColor(context.getResources().getColor(FilterResUtils.getColorResId(filters[position])));

        if (position == selectedPosition) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
            // The overlay uses the same color as the name background, drawn at 70% opacity.
            holder.selectedBg.setBackgroundColor(context.getResources().getColor(FilterResUtils.getColorResId(filters[position])));
            holder.selectedBg.setAlpha(0.7f);
        } else {
            // Hiding the frame on unselected rows clears what a recycled holder showed before.
            holder.selectedFrame.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row does nothing and does not notify the listener.
                if (selectedPosition == position) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previous);
                notifyItemChanged(position);
                // Called after the highlight moves. There is no null check, so
                // setOnFilterSelectedListener must be called before any tap reaches here.
                filterListener.onFilterSelected(filters[position]);
            }
        });

    }

    public void resetSelection() {
        // Moves the highlight without calling the listener. Every row is rebound because the
        // previous index is not kept.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows rather than failing on length.
        if (filters == null) {
            return 0;
        }
        return filters.length;
    }


    class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        TextView nameText;
        FrameLayout rootLayout;
        FrameLayout selectedFrame;
        View selectedBg;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(MagicFilterType filterType);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        filterListener = listener;
    }
}
