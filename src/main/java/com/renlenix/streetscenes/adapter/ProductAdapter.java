/*
 * Shows purchasable products as price cards and keeps a single selection. A tap clears the checked
 * flag on every product, checks the tapped one, stores it as the selection, tells the listener and
 * redraws all rows. Binding then picks colours and the wrapper's selected state from each
 * product's checked flag. Setters return the adapter so calls can be chained. setSelectedProduct
 * only stores the reference; it doesn't change checked flags or redraw.
 */
package com.renlenix.streetscenes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.internet.Linq;
import com.renlenix.internet.common.vo.ProductVO;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductVO> products;
    private OnProductSelectedListener listener;
    private ProductVO selectedProduct;
    private Context context;

    public interface OnProductSelectedListener {
        void onProductSelected(ProductVO product);
    }

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public ProductAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
        return this;
    }

    /**
     * Keeps the given list itself and redraws every row; null gives zero rows.
     */
    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    public ProductAdapter setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        // stripTrailingZeros drops trailing zero digits from the price, so 12.50 shows as 12.5.
        viewHolder.priceView.setText(String.valueOf(product.getPrice().stripTrailingZeros()));
        // Checked cards use the first colour and others the second. The unit line uses the
        // inverted condition with the colours swapped, so both texts always get the same colour.
        viewHolder.priceView.setTextColor(Color.parseColor(product.isChecked() ? "#DFB876" : "#1B174C"));
        viewHolder.unitView.setTextColor(Color.parseColor(!product.isChecked() ? "#1B174C" : "#DFB876"));
        viewHolder.featuresView.setText(buildFeatureText(product));
        viewHolder.wrapperView.setSelected(product.isChecked());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the stored context rather than the parent's, with attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_product, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds one line per feature and joins the lines with newlines. A line holds the amount text
     * when the amount is limited, then the expiry length and unit text when expiry is limited, so
     * a feature limited both ways gets both on one line. A feature limited neither way gets the
     * fixed lifetime label instead.
     */
    private String buildFeatureText(ProductVO product) {
        return Linq.of(product.getProductFeatures()).map(feature -> {
            StringBuilder builder = new StringBuilder();
            if (feature.isLimitAmount()) {
                builder.append(feature.getAmountDesc());
            }
            if (feature.isLimitExpireTime()) {
                builder.append(feature.getExpireLength() + feature.getExpireUnit().getDesc());
            }
            if (!feature.isLimitAmount() && !feature.isLimitExpireTime()) {
                builder.append("终身");
            }
            return builder.toString();
        }).join("\n");
    }

    /**
     * Resets every product's checked flag so that at most one is checked after a tap.
     */
    private void clearChecked() {
        if (products != null) {
            for (ProductVO product : products) {
                product.setChecked(false);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView unitView;
        private View wrapperView;
        private TextView featuresView;
        private TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            unitView = itemView.findViewById(R.id.tvUnit);
            wrapperView = itemView.findViewById(R.id.ll_product_wrapper);
            featuresView = itemView.findViewById(R.id.tv_product_features);
            priceView = itemView.findViewById(R.id.tv_current_price);
            // The holder becomes the click handler only if the row view has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative adapter position means the row no longer maps to a data item, so the tap
            // is ignored.
            if (getAdapterPosition() < 0) return;
            clearChecked();
            selectedProduct = products.get(getAdapterPosition());
            selectedProduct.setChecked(true);
            if (listener != null) {
                listener.onProductSelected(selectedProduct);
            }
            // A full redraw is needed because the previously checked row changes appearance too.
            notifyDataSetChanged();
        }
    }
}
