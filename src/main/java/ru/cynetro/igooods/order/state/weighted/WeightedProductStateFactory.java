/*
 * Builds the WeightedProductState for a product. WeightedProductStateImpl computes all of its
 * values once in its constructor: the medium image URL or null, the name, the display weight, an
 * amount label, the line price, the text color and the Glide options from ImageOptions. The
 * getters only return them.
 */
package ru.cynetro.igooods.order.state.weighted;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.ui.image.ImageOptions;

public final class WeightedProductStateFactory {

    public final WeightedProductState createState(final Product product) {
        return new WeightedProductStateImpl(product);
    }

    private static final class WeightedProductStateImpl implements WeightedProductState {
        private final String imageUrl;
        private final String name;
        private final String amountText;
        private final String displayWeight;
        private final int textColor;
        private final String price;
        private final RequestOptions imageKey;

        public WeightedProductStateImpl(Product product) {
            ProductPicture picture = product.getPicture();
            String medium = picture == null ? null : picture.getMedium();
            String imageUrl = null;
            // An empty or missing medium URL leaves imageUrl null rather than empty.
            if (medium != null && medium.length() != 0) {
                ProductPicture currentPicture = product.getPicture();
                if (currentPicture != null) {
                    imageUrl = currentPicture.getMedium();
                }
            }

            this.imageUrl = imageUrl;
            this.name = product.getName();
            this.displayWeight = product.getDisplayWeight();
            this.amountText = this.formatAmountText(product);
            // The price is unit price times amount before formatting, so 40 times 2 gives 80; the
            // false flag matches the other product states, while the totals row passes true.
            this.price = PriceFormatter.INSTANCE.formatPriceWith(product.getPrice() * product.getAmount(), "rur", false);
            // Sale products are drawn in the discount price color and all others in black; the
            // color is resolved through App's instance when the state is built.
            this.textColor = ContextCompat.getColor(App.Companion.getInstance(), product.isSale() ? R.color.discount_price : R.color.black);
            ImageOptions imageOptions = ImageOptions.INSTANCE;
            this.imageKey = imageOptions.optionsFor(product);
        }

        /**
         * Uses the display weight for any non-piece product that has one, and the amount as a
         * number otherwise, so a weighed product with no display weight shows its amount. There is
         * no "0" branch here, but amount 0 on a piece product still prints "0".
         */
        private String formatAmountText(Product product) {
            return product.getType() != UnitType.PIECE && product.getDisplayWeight() != null
                    ? product.getDisplayWeight()
                    : String.valueOf(product.getAmount());
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getImageUrl() {
            return this.imageUrl;
        }

        @Override
        public String getPrice() {
            return this.price;
        }

        @Override
        public RequestOptions getImageKey() {
            return this.imageKey;
        }

        @Override
        public String getAmountText() {
            return this.amountText;
        }

        @Override
        public int getTextColor() {
            return this.textColor;
        }

        /**
         * Returns the display weight as given, even when getAmountText fell back to the amount.
         */
        @Override
        public String getSize() {
            return this.displayWeight;
        }
    }
}
