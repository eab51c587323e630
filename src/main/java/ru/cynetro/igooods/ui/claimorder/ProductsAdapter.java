/*
 * Lists an order's products with checkboxes for choosing which ones the claim is about. Selection
 * is kept by product id in a SparseBooleanArray, apart from the product list, so it survives
 * setProducts. A tap on the row or on the checkbox toggles the id and redraws that row.
 * getSelectedIds collects the ticked ids for the claim screen.
 */
package ru.cynetro.igooods.ui.claimorder;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.util.AbsoluteUrls;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.format.WeightFormatter;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

    private SparseBooleanArray selectedIds = new SparseBooleanArray();
    private List<Product> products = new ArrayList<>();

    /**
     * A linear search by id. It returns 0 when no product matches, so the first row is redrawn in
     * that case.
     */
    private int indexOfProduct(Product product) {
        for (int i = 0; i < products.size(); i++) {
            if (product.getId() == products.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    public void toggleSelection(Product product) {
        // SparseBooleanArray.get returns false for an id never seen, so the first toggle stores
        // true.
        boolean isChecked = selectedIds.get((int) product.getId());
        // append acts like put for a key that is already present, so a second toggle replaces true
        // with false.
        selectedIds.append((int) product.getId(), !isChecked);
        notifyItemChanged(indexOfProduct(product));
    }

    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> result = new ArrayList<>();
        // SparseBooleanArray keeps its keys in ascending order, so ids come out sorted: ticking 40
        // and then 12 gives [12, 40].
        for (int i = 0; i < selectedIds.size(); i++) {
            // unchecked products keep their key with a false value
            if (selectedIds.valueAt(i)) {
                result.add(selectedIds.keyAt(i));
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(getProduct(position));
    }

    public Product getProduct(int position) {
        return products.get(position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_to_claim, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView;
        private TextView priceView;
        private TextView weightView;
        private TextView nameView;
        private TextView quantityView;
        private CheckBox checkBox;

        public ProductViewHolder(View view) {
            super(view);
            imageView = (AppCompatImageView) view.findViewById(R.id.imageViewPhoto);
            priceView = (TextView) view.findViewById(R.id.textViewPrice);
            weightView = (TextView) view.findViewById(R.id.textViewWeight);
            nameView = (TextView) view.findViewById(R.id.textViewName);
            quantityView = (TextView) view.findViewById(R.id.textViewQuantity);
            checkBox = (CheckBox) view.findViewById(R.id.checkboxProductSelect);
        }

        public void bind(Product product) {
            Glide.with(itemView.getContext())
                    .load(AbsoluteUrls.toAbsoluteUrlWithSlash(product.getPicture().getMedium()))
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(2131165535)
                    )
                    .into(imageView);

            nameView.setText(product.getName());

            // The price is unit price times amount, for example 2 × 50 = 100, formatted in "rur"
            // with a "~" in front for pack-type products.
            String priceText = (product.isPackType() ? "~" : "") +
                    PriceFormatter.INSTANCE.formatPriceWith(
                            product.getPrice() * product.getAmount(),
                            "rur",
                            false);
            priceView.setText(priceText);
            weightView.setText(product.getDisplayWeight());
            int amount = product.getAmount();
            String quantityText;
            // Weight and pack types with a positive amount show their formatted weight, pack types
            // with "~". Everything else shows the count and a unit label, for example "3 " and the
            // label.
            if (product.isWeightOrPackType() && amount > 0) {

                quantityText =
                        (!product.isPackType() ? "" : "~")
                                +
                                WeightFormatter.formatWeightWithResources(itemView.getResources(), product.getWeight());
            } else
                quantityText = amount + " " + WeightFormatter.getUnitLabel(itemView.getResources(), product.getType());

            quantityView.setText(quantityText);
            // Set again on every bind because holders are reused for other products.
            itemView.setOnClickListener(view -> onItemClick(product, view));

            // The checkbox takes its state from selectedIds, not from its own click. After a
            // toggle, notifyItemChanged rebinds the row to the stored value.
            boolean isChecked = selectedIds.get((int) product.getId());
            checkBox.setChecked(isChecked);

            checkBox.setOnClickListener(v -> onCheckClick(product, v));
        }

        private void onItemClick(Product product, View view) {
            toggleSelection(product);
        }

        private void onCheckClick(Product product, View view) {
            toggleSelection(product);
        }
    }
}
