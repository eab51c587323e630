/*
 * Binds one product to a ProductView by choosing one of three view-state classes and attaching a
 * click callback and a viewing callback. bind first runs the product through the cart text
 * formatter. It then picks the unavailable state, the default state (for compact holders or a zero
 * amount), or the active state (for an available product with a positive amount). Each state
 * computes its fields once in its constructor from the shared helpers for picture, padding, styled
 * price and weight text and old price, and the view reads them through the ProductViewState
 * getters. Colors are resolved through the application instance.
 */
package ru.cynetro.igooods.ui.products.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.request.RequestOptions;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.productlist.PositionListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;
import ru.cynetro.igooods.util.ui.image.ImageOptions;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * When true, an available product always gets the default state, even with a positive amount.
     */
    private final boolean compactMode;

    public ProductViewHolder(View itemView, boolean compactMode) {
        super(itemView);
        this.compactMode = compactMode;
    }

    // Uses false for compactMode when bit 2 of the mask is set.
    public ProductViewHolder(View itemView, boolean compactMode, int mask, DefaultConstructorMarker marker) {
        this(itemView, (mask & 2) != 0 ? false : compactMode);
    }

    // Uses no position listener when bit 16 of the mask is set.
    public static void bindWithDefaults(ProductViewHolder productViewHolder, Product product, int position, ProductListener productListener, ProductViewingListener viewingListener, PositionListener positionListener, int i, Object obj) {
        if ((i & 16) != 0) {
            positionListener = null;
        }
        productViewHolder.bind(product, position, productListener, viewingListener, positionListener);
    }

    /**
     * State for an available product with a positive amount in a non-compact holder. The price
     * line shows the total for the amount, the title is the display weight, the amount text is the
     * styled weight, and the buttons use the white tint on the active background.
     */
    public final class ActiveProductItem implements ProductViewState {
        private final String pictureUrl;
        private final int regularMargin;
        private final int widePictureMargin;
        private final RequestOptions pictureOptions;
        private final SpannableString priceText;
        private final String description;
        private final String displayWeight;
        private final SpannableString weightSpan;
        private final float priceSize;
        private final int placeholderRes;
        private final int buttonColor;
        /**
         * This field is not assigned in the constructor, so it stays 0, which equals View.VISIBLE.
         */
        private int incrementVisibility;
        /**
         * This field is not assigned either, so the decrement frame visibility is also 0.
         */
        private int spacing;
        private final int endMargin;
        private final int rightMargin;
        /**
         * This field is not assigned in this state, so getSubtitle returns null.
         */
        private String selectedWeight;
        private final String oldPriceText;
        private final int cornerRadius;
        private final int oldPriceVisibility;
        private final boolean canAddToOrder;

        @Override
        public String getImageUrl() {
            return pictureUrl;
        }

        @Override
        public int getPictureBottomPadding() {
            return widePictureMargin;
        }

        @Override
        public RequestOptions getImageRequestOptions() {
            return pictureOptions;
        }

        @Override
        public SpannableString getPriceText() {
            return priceText;
        }

        @Override
        public SpannableString getAmountText() {
            return weightSpan;
        }

        @Override
        public String getTitle() {
            return displayWeight;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public float getTextSize() {
            return priceSize;
        }

        @Override
        public int getPicturePadding() {
            return regularMargin;
        }

        @Override
        public int getPictureBackgroundRes() {
            return placeholderRes;
        }

        @Override
        public int getIncrementVisibility() {
            return incrementVisibility;
        }

        @Override
        public int getFrameDecrementVisibility() {
            return spacing;
        }

        @Override
        public int getFrameIncrementVisibility() {
            return endMargin;
        }

        @Override
        public int getTextVisibility() {
            return rightMargin;
        }

        @Override
        public int getIconTint() {
            return buttonColor;
        }

        @Override
        public String getSubtitle() {
            return selectedWeight;
        }

        @Override
        public String getOldPriceText() {
            return oldPriceText;
        }

        @Override
        public int getPaintFlags() {
            // Returns the constant 16 that the constructor stores in cornerRadius; all three
            // states use this same value.
            return cornerRadius;
        }

        @Override
        public int getPriceVisibility() {
            return oldPriceVisibility;
        }

        @Override
        public boolean isDetailsEnabled() {
            return canAddToOrder;
        }

        public ActiveProductItem(Product product) {
            Intrinsics.checkNotNullParameter(product, "product");
            pictureUrl = pictureUrl(product);
            regularMargin = regularMargin(product);
            widePictureMargin = widePictureMargin(product);
            pictureOptions = pictureOptions(product);
            // The price is the unit price multiplied by the amount. For example, a price of 120
            // and an amount of 3 give 360, formatted with the "rur" argument. The sale flag
            // switches both parts of the price to the discount color.
            priceText = buildPriceSpan(PriceFormatter.INSTANCE.formatPriceWith(product.getPrice() * product.getAmount(), "rur", false), product.isSale());
            description = productName(product);
            displayWeight = product.getDisplayWeight();
            weightSpan = buildWeightSpan(product);
            // Piece products get a larger price text size (20) than weighed products (16).
            priceSize = product.getType() == UnitType.PIECE ? 20f : 16f;
            placeholderRes = R.drawable.bg_change_product_active;
            buttonColor = resolveColor(R.color.white);
            endMargin = 8;
            // The old price is scaled to the same amount as the total price shown above it.
            oldPriceText = oldPriceTotal(product);
            cornerRadius = 16;
            // The old price line is shown only for a positive old price; zero or a negative value
            // hides it.
            oldPriceVisibility = !(product.getOldPrice() > 0) ? View.GONE : View.VISIBLE;
            rightMargin = 8;
            canAddToOrder = product.getCanAddInOrder();
        }
    }

    /**
     * State for an available product that has no amount or sits in a compact holder. The price is
     * per piece or per kg rather than a total, the subtitle is the display weight, and the buttons
     * use the regular background and tint. weightSpan, priceSize, leftMargin and selectedWeight
     * are not assigned, so the amount text and title are null, the text size is 0 and the
     * increment visibility is 0.
     */
    public class DefaultProductItem implements ProductViewState {
        private final String pictureUrl;
        private final int regularMargin;
        private final int widePictureMargin;
        private final RequestOptions pictureOptions;
        private final SpannableString priceText;
        private final String description;
        private final String displayWeight;
        private SpannableString weightSpan;
        private float priceSize;
        private final int placeholderRes;
        private final int buttonColor;
        private final int spacing;
        private final int endMargin;
        /**
         * This field stays 0 (View.VISIBLE) because the constructor never sets it.
         */
        private int leftMargin;
        private final int rightMargin;
        private String selectedWeight;
        private final String oldPriceText;
        private final int cornerRadius;
        private final int oldPriceVisibility;
        private final boolean canAddToOrder;

        @Override
        public String getImageUrl() {
            return pictureUrl;
        }

        @Override
        public int getPictureBottomPadding() {
            return widePictureMargin;
        }

        @Override
        public RequestOptions getImageRequestOptions() {
            return pictureOptions;
        }

        @Override
        public SpannableString getPriceText() {
            return priceText;
        }

        @Override
        public SpannableString getAmountText() {
            return weightSpan;
        }

        @Override
        public String getTitle() {
            return selectedWeight;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public float getTextSize() {
            return priceSize;
        }

        @Override
        public int getPicturePadding() {
            return regularMargin;
        }

        @Override
        public int getPictureBackgroundRes() {
            return placeholderRes;
        }

        @Override
        public int getIncrementVisibility() {
            return leftMargin;
        }

        @Override
        public int getFrameDecrementVisibility() {
            return spacing;
        }

        @Override
        public int getFrameIncrementVisibility() {
            return endMargin;
        }

        @Override
        public int getTextVisibility() {
            return rightMargin;
        }

        @Override
        public int getIconTint() {
            return buttonColor;
        }

        @Override
        public String getSubtitle() {
            return displayWeight;
        }

        @Override
        public String getOldPriceText() {
            return oldPriceText;
        }

        @Override
        public int getPaintFlags() {
            return cornerRadius;
        }

        @Override
        public int getPriceVisibility() {
            return oldPriceVisibility;
        }

        @Override
        public boolean isDetailsEnabled() {
            return canAddToOrder;
        }

        public DefaultProductItem(Product product) {
            Intrinsics.checkNotNullParameter(product, "product");
            pictureUrl = pictureUrl(product);
            regularMargin = regularMargin(product);
            widePictureMargin = widePictureMargin(product);
            pictureOptions = pictureOptions(product);
            // Piece products show the price of one piece and weighed products the price per kg;
            // neither is multiplied by the amount.
            priceText = buildPriceSpan(PriceFormatter.INSTANCE.formatPriceWith(product.getType() == UnitType.PIECE ? product.getPrice() : product.getPricePerKg(), "rur", false), product.isSale());
            description = productName(product);
            displayWeight = product.getDisplayWeight();
            spacing = 4;
            placeholderRes = R.drawable.bg_change_product;
            buttonColor = resolveColor(R.color.button_new_design_background);
            endMargin = 8;
            // Unlike the active state, the old price here is the plain old price, not scaled by
            // weight or amount.
            oldPriceText = oldPriceText(product);
            cornerRadius = 16;
            oldPriceVisibility = !(product.getOldPrice() > 0) ? View.GONE : View.VISIBLE;
            // In this state the text visibility follows the advertising flag, whereas the other
            // two states use the constant 8.
            rightMargin = advertisingVisibility(product);
            canAddToOrder = product.getCanAddInOrder();
        }
    }

    /**
     * State for an unavailable product. Only the picture fields, name, a few constants, old price
     * visibility and the add-to-order flag are set. Price text, amount text, title, subtitle and
     * old price text stay null, the text size is 0, and the background resource, icon tint and
     * increment frame visibility are 0.
     */
    public final class UnavailableProductItem implements ProductViewState {
        private final String pictureUrl;
        private final int regularMargin;
        private final int widePictureMargin;
        private final RequestOptions pictureOptions;
        private final String description;
        private SpannableString weightSpan;
        private float priceSize;
        private int placeholderRes;
        private int buttonColor;
        private final int spacing;
        private int endMargin;
        private final int leftMargin;
        private final int rightMargin;
        private String selectedWeight;
        private String displayWeight;
        private String oldPriceText;
        private final int cornerRadius;
        private final int oldPriceVisibility;
        private SpannableString priceText;
        private final boolean canAddToOrder;

        public UnavailableProductItem(Product product) {
            Intrinsics.checkNotNullParameter(product, "product");
            pictureUrl = pictureUrl(product);
            regularMargin = regularMargin(product);
            widePictureMargin = widePictureMargin(product);
            pictureOptions = pictureOptions(product);
            description = productName(product);
            spacing = 4;
            leftMargin = 4;
            cornerRadius = 16;
            // This is the same rule as in the other states, written the other way round: a
            // positive old price makes the line visible.
            oldPriceVisibility = product.getOldPrice() > 0 ? View.VISIBLE : View.GONE;
            rightMargin = 8;
            canAddToOrder = product.getCanAddInOrder();
        }

        @Override
        public String getImageUrl() {
            return pictureUrl;
        }

        @Override
        public int getPictureBottomPadding() {
            return widePictureMargin;
        }

        @Override
        public RequestOptions getImageRequestOptions() {
            return pictureOptions;
        }

        @Override
        public SpannableString getPriceText() {
            return priceText;
        }

        @Override
        public SpannableString getAmountText() {
            return weightSpan;
        }

        @Override
        public String getTitle() {
            return displayWeight;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public float getTextSize() {
            return priceSize;
        }

        @Override
        public int getPicturePadding() {
            return regularMargin;
        }

        @Override
        public int getPictureBackgroundRes() {
            return placeholderRes;
        }

        @Override
        public int getIncrementVisibility() {
            return leftMargin;
        }

        @Override
        public int getFrameDecrementVisibility() {
            return spacing;
        }

        @Override
        public int getFrameIncrementVisibility() {
            return endMargin;
        }

        @Override
        public int getTextVisibility() {
            return rightMargin;
        }

        @Override
        public int getIconTint() {
            return buttonColor;
        }

        @Override
        public String getSubtitle() {
            return selectedWeight;
        }

        @Override
        public String getOldPriceText() {
            return oldPriceText;
        }

        @Override
        public int getPaintFlags() {
            return cornerRadius;
        }

        @Override
        public int getPriceVisibility() {
            return oldPriceVisibility;
        }

        @Override
        public boolean isDetailsEnabled() {
            return canAddToOrder;
        }

    }

    private final RequestOptions pictureOptions(Product product) {
        return ImageOptions.INSTANCE.optionsFor(product);
    }

    /**
     * Narrow pictures get 8 dp of padding and wide pictures none. widePictureMargin does the
     * reverse (6 dp for wide, 0 otherwise), so exactly one of the two values is non-zero.
     */
    private final int regularMargin(Product product) {
        return product.isWidePicture() ? 0 : ViewExtensionsKt.dpToPx(8);
    }

    private final int widePictureMargin(Product product) {
        return product.isWidePicture() ? ViewExtensionsKt.dpToPx(6) : 0;
    }

    // Weighed products show "<number> <unit>" with a smaller gray unit part; piece products show the amount.
    private final SpannableString buildWeightSpan(Product product) {
        // Piece products, and weighed products without a display weight, show the plain amount;
        // for example, an amount of 3 becomes "3".
        if (product.getType() == UnitType.PIECE || product.getDisplayWeight() == null) {
            return new SpannableString(String.valueOf(product.getAmount()));
        }
        SpannableString spannableString = new SpannableString(product.getDisplayWeight());
        ForegroundColorSpan black = new ForegroundColorSpan(resolveColor(R.color.black));
        ForegroundColorSpan gray = new ForegroundColorSpan(resolveColor(R.color.gray_70));

        // Precondition: the display weight contains a space. For "500 g" the index is 3, so "500"
        // is drawn in black and " g" in gray at 75% size.
        int spaceIndex = StringsKt.indexOf((CharSequence) product.getDisplayWeight(), " ", 0, false);
        spannableString.setSpan(black, 0, spaceIndex, 33);
        spannableString.setSpan(gray, spaceIndex, product.getDisplayWeight().length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), spaceIndex, product.getDisplayWeight().length(), 33);
        return spannableString;
    }

    // The fractional part after the comma is drawn smaller.
    private final SpannableString buildPriceSpan(String price, boolean isDiscountPrice) {
        SpannableString spannableString = new SpannableString(price);
        // A normal price uses black for the integer part and gray for the fraction, while a
        // discount price uses the discount color for both parts.
        ForegroundColorSpan dimenColor1 = new ForegroundColorSpan(resolveColor(isDiscountPrice ? R.color.discount_price : R.color.black));
        ForegroundColorSpan dimenColor2 = new ForegroundColorSpan(resolveColor(!isDiscountPrice ? R.color.gray_70 : R.color.discount_price));

        // Precondition: the formatted price contains a comma. For a string like "360,00" the split
        // is at index 3, so ",00" gets the second color at 70% size.
        int commaIndex = StringsKt.indexOf((CharSequence) price, ",", 0, false);
        spannableString.setSpan(dimenColor1, 0, commaIndex, 33);
        spannableString.setSpan(dimenColor2, commaIndex, price.length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), commaIndex, price.length(), 33);
        return spannableString;
    }

    private final int advertisingVisibility(Product product) {
        return product.isAdvertising() ? View.VISIBLE : View.GONE;
    }

    private final int resolveColor(int colorRes) {
        // Colors are resolved against the context of the application instance returned by App, not
        // the holder's item view.
        return ContextCompat.getColor(App.Companion.getInstance(), colorRes);
    }

    private final String productName(Product product) {
        return product.getName();
    }

    /**
     * Returns null when there is no positive old price, which matches the hidden old price line.
     */
    private final String oldPriceText(Product product) {
        if (product.getOldPrice() > 0) {
            return PriceFormatter.INSTANCE.formatPriceWith(product.getOldPrice(), "rur", false);
        }
        return null;
    }

    private final String oldPriceTotal(Product product) {
        if (product.getOldPrice() > 0) {
            PriceFormatter formatter = PriceFormatter.INSTANCE;
            // For weighed products the old price is scaled by the item weight divided by 1000. The
            // double cast keeps, for example, 250 / 1000 at 0.25 instead of an integer 0. For
            // example, an old price of 400 and an item weight of 250 give 100, and an amount of 2
            // then gives 200.
            double d = Intrinsics.areEqual(product.getType(), UnitType.PIECE) ? product.getOldPrice() : product.getOldPrice() * ((double) product.getItemWeight() / 1000);
            return formatter.formatPriceWith(d * product.getAmount(), "rur", false);
        }
        return null;
    }

    private final String pictureUrl(Product product) {
        ProductPicture picture = product.getPicture();
        String medium = picture != null ? picture.getMedium() : null;

        // An empty medium URL is treated like a missing picture and yields null.
        if (medium == null || medium.length() == 0) {
            return null;
        }

        ProductPicture currentPicture = product.getPicture();
        return currentPicture != null ? currentPicture.getMedium() : null;
    }

    public final void bind(Product product, int position, ProductListener productListener, ProductViewingListener viewingListener, PositionListener positionListener) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(productListener, "productClickListener");
        Intrinsics.checkNotNullParameter(viewingListener, "productViewingListener");

        View view = this.itemView;
        // Only item views that are a ProductView get bound; any other view is left as it was.
        if (view instanceof ProductView) {
            // The product returned by the formatter, not the one passed in, is what the state and
            // both callbacks receive.
            Product formattedProduct = CartTextFormatter.withDisplayText(product);
            ProductView productView = (ProductView) view;
            // Availability is checked first, so an unavailable product with an amount still gets
            // the unavailable state. For example, an available product in a non-compact holder
            // with amount 2 gets ActiveProductItem, and with amount 0 it gets DefaultProductItem.
            productView.setViewState(
                    !formattedProduct.isAvailable()
                            ? new UnavailableProductItem(formattedProduct)
                            : compactMode
                            ? new DefaultProductItem(formattedProduct)
                            : formattedProduct.getAmount() > 0
                            ? new ActiveProductItem(formattedProduct)
                            : new DefaultProductItem(formattedProduct));
            // Fresh callbacks are created on each bind, so a recycled holder reports the product
            // and position of its latest bind.
            productView.setCallback(new ProductActionCallback(productListener, formattedProduct, positionListener, position));
            productView.setProductViewingCallback(new ProductViewingAction(viewingListener, formattedProduct));
        }
    }
}
