/*
 * Shows ProductVO items in a RecyclerView and lets the user pick one of them. setProducts replaces
 * the list and redraws every row. onBindViewHolder colors each row by its product's checked flag
 * and fills in the price and a feature summary. A tap in ViewHolder clears all checked flags,
 * stores the tapped product in selected, checks it and redraws everything. The selected field and
 * the checked flags are shared state, but setSelected changes only the field.
 */
package com.ly.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tool.R;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.util.FluentList;

import java.util.List;

/**
 * <p>商品适配器</p>
 */

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Set by a tap or by setSelected; only a tap also updates the products' checked flags.
     */
    private ProductVO selected;
    private List<ProductVO> products;
    private SelectionListener listener;

    public ProductAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void clearSelection() {
        if (products != null) {
            for (ProductVO x : products){
                x.setChecked(false);
            }
        }
    }

    /**
     * Builds one line per product feature and joins the lines with newlines. A feature with both
     * limits shows the count, then the duration: amount 10 and length 30 give "10次30" followed by
     * the unit's description. A feature with neither limit reads 永久会员.
     */
    private String formatFeatures(ProductVO info) {
        return FluentList.of( info.getProductFeatures() ).map( x -> {
            StringBuilder sb = new StringBuilder();

            if (x.isLimitAmount()) sb.append( x.getAmountDesc() + "次" );
            if (x.isLimitExpireTime()) sb.append( x.getExpireLength() + x.getExpireUnit().getDesc() );

            if (!x.isLimitAmount() && !x.isLimitExpireTime()) sb.append( "永久会员" );

            return sb.toString();
        } ).join( "\n" );
    }

    @Override
    public int getItemCount() {
        // A null list, as before setProducts is first called, counts as empty.
        return products == null? 0 : products.size();
    }

    public ProductVO getSelected() {
        return selected;
    }

    public ProductAdapter setSelected(ProductVO selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later taps set checked flags on those same product
     * objects.
     */
    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ProductVO info = products.get(position);
        // Background and both text colors all follow the checked flag, so a recycled row is fully
        // reset each time it is bound.
        vh.itemRoot.setBackgroundResource(info.getChecked() ? R.drawable.item_pay_selected : R.drawable.item_pay_default);
        vh.moneyText.setTextColor(info.getChecked() ? Color.parseColor("#F4C31F") : Color.parseColor("#7161EF"));
        vh.unitText.setTextColor(info.getChecked() ? Color.parseColor("#F4C31F") : Color.parseColor("#7161EF"));

        String features = formatFeatures(info);
        vh.timeText.setText(features);
        // stripTrailingZeros with toPlainString shows 30.00 as "30" and avoids scientific output
        // such as "3E+1".
        vh.moneyText.setText(info.getPrice().stripTrailingZeros().toPlainString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent only for layout params and does not attach the view, because
        // RecyclerView adds it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    public interface SelectionListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View itemRoot;
        private TextView timeText;
        private TextView moneyText;
        private TextView unitText;

        public ViewHolder(View itemView) {
            super(itemView);

            itemRoot = itemView.findViewById(R.id.itemRoot);
            timeText = itemView.findViewById(R.id.tvTime);
            moneyText = itemView.findViewById(R.id.tvMoney);
            unitText = itemView.findViewById(R.id.tvUnit);

            // Registers this holder as the click handler only when the inflated view has no
            // handler yet.
            if (!itemView.hasOnClickListeners()) itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unchecks every product first so only the tapped one stays checked. The full refresh
            // then redraws the row that was checked before. A tap before that relayout has no
            // position yet and is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            clearSelection();
            selected = products.get(position);
            selected.setChecked(true);
            notifyDataSetChanged();
        }
    }

}
