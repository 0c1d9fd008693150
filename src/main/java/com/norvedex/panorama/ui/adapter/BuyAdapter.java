/*
 * Holds a copy of the plans and two separate selection values. selectedPosition decides which row
 * is drawn selected, while selectedProduct is what a tap reports and what getSelectedProduct
 * returns. A tap sets both, redraws every row and notifies the listener; each setter changes only
 * one of them.
 */
package com.norvedex.panorama.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.net.common.vo.ProductVO;
import com.yuanfangtu.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP plans in a row; the selected one is marked and a tap selects it and reports it.
 */
public class BuyAdapter extends RecyclerView.Adapter<BuyAdapter.ViewHolder> {

    public interface OnProductPicked {
        void onProductPicked(ProductVO vo);
    }

    private final Context context;
    private final List<ProductVO> products = new ArrayList<>();
    private ProductVO selectedProduct;
    /**
     * -1 means no row is marked.
     */
    private int selectedPosition = -1;
    private OnProductPicked onProductPickedListener;

    public BuyAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductVO> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen here.
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Neither redraws nor moves the marked row; pair it with setSelectedPosition to keep the two
     * in step.
     */
    public void setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnProductPickedListener(OnProductPicked listener) {
        this.onProductPickedListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductVO vo = products.get(position);
        holder.tvName.setText(vo.getName());
        // stripTrailingZeros plus toPlainString drops trailing zeros without scientific notation:
        // 29.90 shows as ¥29.9 and 30.00 as ¥30. A null price shows as empty text.
        holder.tvPrice.setText(vo.getPrice() == null ? "" : "¥" + vo.getPrice().stripTrailingZeros().toPlainString());
        holder.tvOldPrice.setText(vo.getOldPrice() == null ? "" : "¥" + vo.getOldPrice().stripTrailingZeros().toPlainString());
        // ORing the flag is idempotent, so a recycled row keeps the strike-through on rebind
        // without any other effect.
        holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, because the row may
            // have moved since.
            int pos = holder.getAdapterPosition();
            selectedPosition = pos;
            selectedProduct = products.get(pos);
            // A full redraw also clears the mark on the row that was selected before.
            notifyDataSetChanged();
            if (onProductPickedListener != null) {
                onProductPickedListener.onProductPicked(selectedProduct);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPrice;
        final TextView tvOldPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvProductPrice);
            tvOldPrice = itemView.findViewById(R.id.tvProductOldPrice);
        }
    }
}
