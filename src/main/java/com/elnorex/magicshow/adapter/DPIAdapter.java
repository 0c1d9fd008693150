/*
 * Shows camera picture sizes as single-choice rows with a checkbox and reports a tap through
 * OnSizeSelectedListener. selectedSize holds the chosen dimensions and selectedPosition the
 * checked row. Binding checks a row when its width and height match selectedSize. A tap moves both
 * fields and rebinds only the old and new rows.
 */
package com.elnorex.magicshow.adapter;

import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.net.util.SharePreferenceUtils;
import com.elnorex.magicshow.R;

import java.util.List;

public class DPIAdapter extends RecyclerView.Adapter<DPIAdapter.DpiViewHolder> {

    private Context context;
    private List<Camera.Size> sizes;
    private int selectedPosition = 0;
    private Camera.Size selectedSize;
    public OnSizeSelectedListener sizeListener;

    public DPIAdapter(Context context, List<Camera.Size> sizes, Camera.Size dpi) {
        this.context = context;
        // Must not be null, since onBindViewHolder reads its width for every row.
        this.selectedSize = dpi;
        this.sizes = sizes;
        // The row of the current size, so a tap elsewhere moves the check before that row is bound.
        this.selectedPosition = sizes == null ? 0 : Math.max(0, sizes.indexOf(dpi));
        int width = (int) SharePreferenceUtils.get("key_picture_width", 0);
        int height = (int) SharePreferenceUtils.get("key_picture_height", 0);
    }

    @Override
    public DpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_api_dialog,
                parent, false);
        return new DpiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DpiViewHolder holder, final int position) {

        final Camera.Size size = sizes.get(position);
        String dpiText = "" + size.width + " x " + size.height;
        holder.dpiText.setText(dpiText);

        // selectedPosition is also set during binding, so the tap handler knows which row to uncheck.
        if (selectedSize.width == 0 && position == 0) {
            // A selected width of 0 counts as no choice, so row 0 is checked.
            selectedPosition = position;
            holder.checkBox.setChecked(true);
        } else if (selectedSize.width == size.width && selectedSize.height == size.height) {
            selectedPosition = position;
            holder.checkBox.setChecked(true);
        } else {
            // Non-matching rows are unchecked explicitly because a recycled holder keeps its last
            // checkbox state.
            holder.checkBox.setChecked(false);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the checked row returns early, so the listener fires only on a
                // change.
                if (selectedPosition == position) {
                    return;
                }
                // For example, moving from row 2 to row 5 stores 5 and the new size, then rebinds
                // row 2 unchecked and row 5 checked.
                int previous = selectedPosition;
                selectedPosition = position;
                selectedSize = size;
                notifyItemChanged(previous);
                notifyItemChanged(position);

                // The listener is optional; without one, only the check mark moves.
                if (sizeListener != null) {
                    sizeListener.onSizeSelected(size, position);
                }

            }
        });
    }

    public void setOnSizeSelectedListener(OnSizeSelectedListener listener) {
        sizeListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing in size().
        if (sizes == null) {
            return 0;
        }
        return sizes.size();
    }


    /**
     * Holds the row's click target, checkbox and label, looked up once when the row is inflated.
     */
    class DpiViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout root;
        private AppCompatCheckBox checkBox;
        private TextView dpiText;

        public DpiViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.dpiRoot);
            checkBox = itemView.findViewById(R.id.cbCheckBox);
            dpiText = itemView.findViewById(R.id.tvDPI);
        }
    }

    public interface OnSizeSelectedListener {
        void onSizeSelected(Camera.Size size, int position);
    }
}
