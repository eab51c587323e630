/*
 * Supplies the rows of the merge-order dialog's list: one message row followed by one row per
 * product. Position 0 has view type 0 and uses a MessageViewHolder. Every later position has type
 * 1 and uses a ProductViewHolder that shows the product at position - 1. The repeatingOrder flag,
 * fixed at construction, picks the message text.
 */
package ru.cynetro.igooods.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.util.AbsoluteUrls;
import ru.cynetro.igooods.util.format.PriceFormatter;

public class MergeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private final boolean repeatingOrder;

    public MergeOrderAdapter(List<Product> products, boolean repeatingOrder) {
        this.products = products;
        this.repeatingOrder = repeatingOrder;
    }

    // Position 0 holds the message, products start at position 1.
    private Product getProduct(int position) {
        // Returns null for 0, but onBindViewHolder asks for a product only for type 1 rows, so the
        // message row never reaches here.
        return position == 0 ? null : products.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The extra row is the message, so an empty product list still shows one row.
        return products.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Types come from getItemViewType, so each cast matches the holder that onCreateViewHolder
        // made for that type.
        if (getItemViewType(position) == 1) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bindProduct(getProduct(position));
        } else if (getItemViewType(position) == 0) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            messageViewHolder.bindMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any type other than 0 gets the product layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_merge_order_text, parent, false);
            return new MessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_merge_order_product, parent, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;

        private TextView nameView;
        private TextView priceView;

        ProductViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.imageViewPicture);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            priceView = (TextView) itemView.findViewById(R.id.textViewPrice);
        }

        public void bindProduct(final Product product) {
            nameView.setText(product.getName());
            // The price is formatted with the currency code "rur" and the false flag exactly as
            // passed here.
            priceView.setText(PriceFormatter.INSTANCE.formatPriceWith(product.getPrice(), "rur", false));

            String pictureUrl = product.getPicture().getSmall();
            // The product's small picture path is made absolute before it is loaded.
            String url = AbsoluteUrls.toAbsoluteUrlWithSlash(pictureUrl);

            // Glide loads the image into this holder's view; if the load fails, the camera
            // placeholder is shown instead.
            Glide.with(this.itemView.getContext())
                    .load(url)
                    .apply(new RequestOptions().error(R.drawable.placeholder_camera))
                    .into(pictureView);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageView;

        MessageViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.textViewMissedProductsMessage);
        }

        public void bindMessage() {
            // A repeated order shows the missed-products text; otherwise the merge text is shown.
            messageView.setText(repeatingOrder ? R.string.order_repeat_missed_products_dialog : R.string.merge_order_content );
        }
    }
}
