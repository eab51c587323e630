/*
 * Builds the adapter items for a product detail screen and the OrderInfo states that drive its
 * ordering controls. Each public getter hands off to a private build method, which appends items
 * to a fresh list in a fixed order: picture card, sale-end row, name and price, then optional
 * extras. The two product view-state classes compute every value once in their constructors
 * through this mapper's helpers, so they reflect the product and the mapper's orderAmount at the
 * moment of creation. All of them read the same four constructor-supplied fields and keep no other
 * shared state.
 */
package ru.cynetro.igooods.product.detail.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.FullProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.product.adapter.data.ProductContentData;
import ru.cynetro.igooods.product.adapter.data.ProductInfoData;
import ru.cynetro.igooods.product.adapter.data.ProductParametersData;
import ru.cynetro.igooods.product.adapter.data.ProductPictureData;
import ru.cynetro.igooods.product.adapter.data.ProductStockData;
import ru.cynetro.igooods.product.adapter.item.ProductContentItem;
import ru.cynetro.igooods.product.adapter.item.ProductErrorItem;
import ru.cynetro.igooods.product.adapter.item.ProductInfoItem;
import ru.cynetro.igooods.product.adapter.item.ProductItem;
import ru.cynetro.igooods.product.adapter.item.ProductLoadingItem;
import ru.cynetro.igooods.product.adapter.item.ProductParametersItem;
import ru.cynetro.igooods.product.adapter.item.ProductPictureItem;
import ru.cynetro.igooods.product.adapter.item.ProductStockItem;
import ru.cynetro.igooods.product.adapter.item.ProductWidePictureItem;
import ru.cynetro.igooods.error.AppErrorType;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.util.DateUtils;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;
import ru.cynetro.igooods.util.format.cart.ProductLabelFormatter;

/**
 * Creates all adapter items for product details.
 */
public final class ProductItemMapper {
    /**
     * Amount the product already has in the order; canDecrement and actionText compare it with the
     * product's current amount.
     */
    private final int orderAmount;
    /**
     * Gives the strings and colors used for item titles, button labels and price spans.
     */
    private final ResourceProvider resourceManager;
    /**
     * Gives the weight label and price-per-kg text shown under the product name.
     */
    private final ProductLabelFormatter weightCalculator;
    /**
     * Turns an AppErrorType into the state held by the single error item.
     */
    private final ErrorStateFactory appErrorViewStates;

    /**
     * Holds its arguments as they are; no method here changes them afterwards, so orderAmount
     * stays fixed for this mapper's lifetime.
     */
    public ProductItemMapper(
            int orderAmount,
            ResourceProvider resourceManager,
            ProductLabelFormatter productWeightScreenCalculator,
            ErrorStateFactory appErrorViewStates) {
        this.orderAmount = orderAmount;
        this.resourceManager = resourceManager;
        this.weightCalculator = productWeightScreenCalculator;
        this.appErrorViewStates = appErrorViewStates;
    }

    /**
     * Result holds exactly one ProductErrorItem for the given type.
     */
    public List<ProductItem> getMessageItems(AppErrorType type) {
        return buildMessageItems(type);
    }

    /**
     * Returns a new blank state each time; it does not depend on any product.
     */
    public OrderInfo createEmptyState() {
        return new EmptyProductViewState();
    }

    /**
     * Used where the favorite toggle should be visible; unlike the basic list, a trailing loading
     * item is appended.
     */
    public List<ProductItem> getAvailableItems(FullProduct fullProduct) {
        return buildAvailableItems(fullProduct);
    }

    /**
     * Computes the same values as createViewState through the same helpers; the two differ only in
     * their concrete class.
     */
    public OrderInfo createAlternateState(FullProduct fullProduct) {
        return new AlternateProductViewState(fullProduct);
    }

    /**
     * Fullest list: the basic items followed by a nutrition row and composition, description and
     * manufacturer rows, each added only when it has data.
     */
    public List<ProductItem> getDetailItems(FullProduct fullProduct) {
        return buildDetailItems(fullProduct);
    }

    public OrderInfo createViewState(FullProduct fullProduct) {
        return new FullProductViewState(fullProduct);
    }

    /**
     * Picture with the favorite toggle hidden, sale-end row, and name and price, with nothing else
     * after them.
     */
    public List<ProductItem> getBasicItems(FullProduct fullProduct) {
        return buildBasicItems(fullProduct);
    }

    private void addMessage(AppErrorType errorType, List<ProductItem> list) {
        // Appended as the only item by buildMessageItems.
        list.add(new ProductErrorItem(appErrorViewStates.stateFor(errorType)));
    }

    private void addSpacer(List<ProductItem> list) {
        // Takes the fixed id 0, like most single items built here.
        list.add(new ProductLoadingItem(0L));
    }

    /**
     * Name, formatted label and price per kg are gathered into one content item with id 0.
     */
    private void addNameAndPrice(Product product, List<ProductItem> list) {
        list.add(new ProductContentItem(new ProductContentData(
                0L,
                product.getName(),
                weightCalculator.formatLabel(product),
                weightCalculator.formatPricePerKg(product))));
    }

    /**
     * Up to three ProductInfoItems are appended, with ids 0, 1 and 2 for composition, description
     * and manufacturer, so each row keeps its own id whichever others are skipped.
     */
    private void addCompositionAndInfo(FullProduct fullProduct, List<ProductItem> list) {
        List<String> compositionList = fullProduct.getProduct().getCompositionList();
        // A null or empty composition list adds no row.
        if (compositionList != null && !compositionList.isEmpty()) {
            list.add(new ProductInfoItem(new ProductInfoData(
                    0L,
                    resourceManager.getString(R.string.product_composition),
                    bulletedList(compositionList))));
        }
        // Description and manufacturer are skipped when null or when StringsKt.isBlank accepts
        // them.
        String info = fullProduct.getInfo();
        boolean isEmpty = info == null || StringsKt.isBlank(info);
        if (!isEmpty) {
            list.add(new ProductInfoItem(new ProductInfoData(
                    1L,
                    resourceManager.getString(R.string.product_description),
                    fullProduct.getInfo())));
        }
        String manufacturer = fullProduct.getManufacturer();
        boolean isEmpty1 = manufacturer == null || StringsKt.isBlank(manufacturer);
        if (!isEmpty1) {
            list.add(new ProductInfoItem(new ProductInfoData(
                    2L,
                    resourceManager.getString(R.string.product_manufacturer),
                    fullProduct.getManufacturer())));
        }
    }

    /**
     * A parameters row is added when at least one of the four values is non-null; with all four
     * null nothing is appended.
     */
    private void addNutrition(FullProduct fullProduct, List<ProductItem> list) {
        if (fullProduct.getCalories() != null
                || fullProduct.getProteins() != null
                || fullProduct.getFats() != null
                || fullProduct.getCarbohydrates() != null) {
            // Each value goes through formatAmount; a null result is shown as an em dash, so a
            // product with only calories set shows three dashes for the others.
            PriceFormatter formatter = PriceFormatter.INSTANCE;
            String calories2 = formatter.formatAmount(fullProduct.getCalories());
            String caloriesText = calories2 == null ? "—" : calories2;
            String proteins = formatter.formatAmount(fullProduct.getProteins());
            String proteinsText = proteins == null ? "—" : proteins;
            String fats = formatter.formatAmount(fullProduct.getFats());
            String fatsText = fats == null ? "—" : fats;
            String carbohydrates = formatter.formatAmount(fullProduct.getCarbohydrates());
            String carbohydratesText = carbohydrates == null ? "—" : carbohydrates;
            ProductParametersData parametersData = new ProductParametersData(
                    0L,
                    caloriesText,
                    proteinsText,
                    fatsText,
                    carbohydratesText);
            list.add(new ProductParametersItem(parametersData));
        }
    }

    /**
     * Wide pictures get ProductWidePictureItem and others ProductPictureItem; both are built from
     * the same ProductPictureData.
     */
    private void addProductCard(Product product, List<ProductItem> list, boolean favoriteVisible) {
        if (product.isWidePicture()) {
            list.add(new ProductWidePictureItem(toProductCardData(product, favoriteVisible)));
        } else {
            list.add(new ProductPictureItem(toProductCardData(product, favoriteVisible)));
        }
    }

    private ProductPictureData toProductCardData(Product product, boolean favoriteVisible) {
        // Id 0, the chosen picture URL (may be null), favorite state, whether the favorite toggle
        // is shown, and availability.
        return new ProductPictureData(
                0L,
                pictureUrl(product),
                product.isFavorite(),
                favoriteVisible,
                product.isAvailable());
    }

    private ImageView.ScaleType scaleType(Product product) {
        // Wide pictures fill the view and are cropped; other pictures are scaled to fit whole
        // inside it.
        return product.isWidePicture() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
    }

    /**
     * Picture sizes are tried from biggest to large to medium. A size is used only when it is
     * non-null and StringsKt.isBlank rejects it. The result is null when there is no picture or no
     * size qualifies.
     */
    private String pictureUrl(Product product) {
        // Stays true until some size passes the check; the first size that passes is returned at
        // once, so the flag never has to be reset.
        boolean isEmpty = true;
        if (product.getPicture() == null) {
            return null;
        }
        // For example, a blank biggest with a non-blank large returns large without reading
        // medium.
        if (product.getPicture().getBiggest() != null) {
            ProductPicture pic = product.getPicture();
            String biggest = pic.getBiggest();
            if (biggest != null && !StringsKt.isBlank(biggest)) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            ProductPicture pic = product.getPicture();
            return pic.getBiggest();
        }
        if (product.getPicture().getLarge() != null) {
            ProductPicture pic = product.getPicture();
            String large = pic.getLarge();
            if (large != null && !StringsKt.isBlank(large)) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            ProductPicture pic = product.getPicture();
            return pic.getLarge();
        }
        if (product.getPicture().getMedium() != null) {
            ProductPicture pic = product.getPicture();
            String medium = pic.getMedium();
            if (medium != null && !StringsKt.isBlank(medium)) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            ProductPicture pic = product.getPicture();
            return pic.getMedium();
        }
        return null;
    }

    private void addSaleDate(Product product, List<ProductItem> list) {
        // The stock item is appended even when saleEndText gives null, so every list but the error
        // one holds it in second place.
        list.add(new ProductStockItem(new ProductStockData(0L, saleEndText(product))));
    }

    private boolean isKilogramOrMore(int weight) {
        // Inclusive threshold: exactly 1000 counts; amountText passes itemWeight here to choose
        // the unit label.
        return weight >= 1000;
    }

    private String saleEndText(Product product) {
        // Expected in yyyy-MM-dd form; a missing date yields null.
        String saleEndDate = product.getSaleEndDate();
        if (saleEndDate == null) {
            return null;
        }
        // Any parse or resource failure falls to the catch block and yields null instead of
        // throwing.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date endDate = dateFormat.parse(saleEndDate);
            Date currentDate = new Date();
            // A null result from DateUtils.daysBetween also yields null.
            Integer daysBetween = DateUtils.daysBetween(currentDate, endDate);
            if (daysBetween == null) {
                return null;
            }
            // Zero days selects the fixed last-day string rather than a plural.
            if (daysBetween == 0) {
                return resourceManager.getString(R.string.product_last_sale_date);
            } else {
                App.AppCompanion companion = App.Companion;
                // A copy of the app configuration is changed, so the app's own configuration is
                // not altered.
                Configuration configuration = new Configuration(companion.getInstance().getResources().getConfiguration());
                // Plurals are always resolved with Russian rules
                configuration.setLocale(new Locale("ru"));
                Context context = companion.getInstance().createConfigurationContext(configuration);
                // The plural is chosen and filled with daysBetween + 1, so a result of 2 formats
                // with the count 3.
                String actionText = context.getResources().getQuantityString(R.plurals.product_sale_period, daysBetween + 1, daysBetween + 1);
                return actionText;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Same result as isAvailable; it sets isActionEnabled on the view states.
     */
    private boolean isOrderable(FullProduct fullProduct) {
        return isAvailable(fullProduct);
    }

    /**
     * Needs the product to be available, and is false in two more cases: no amount yet in the
     * order with one unit chosen (orderAmount 0, amount 1), or an existing order line already
     * reduced to zero (orderAmount 2, amount 0).
     */
    private boolean canDecrement(FullProduct fullProduct) {
        return isAvailable(fullProduct)
                && !(orderAmount == 0 && fullProduct.getProduct().getAmount() == 1)
                && !(orderAmount > 0 && fullProduct.getProduct().getAmount() == 0);
    }

    private boolean canIncrement(FullProduct fullProduct) {
        // Only availability matters; no upper limit is checked.
        return isAvailable(fullProduct);
    }

    private int decrementIcon(FullProduct fullProduct) {
        // Black when canDecrement is true, gray otherwise, so the icon always matches
        // isDecrementEnabled.
        return canDecrement(fullProduct) ? R.drawable.ic_decrement_black : R.drawable.ic_decrement_gray;
    }

    private int incrementIcon(FullProduct fullProduct) {
        // Uses isAvailable directly, which matches canIncrement.
        return isAvailable(fullProduct) ? R.drawable.ic_increment_black : R.drawable.ic_increment_gray;
    }

    private SpannableString priceSpannable(FullProduct fullProduct) {
        Product product = fullProduct.getProduct();
        // A price of exactly 0.0 shows the no-price text, black and bold over its whole length,
        // instead of a number.
        if (product.getPrice() == 0.0) {
            String noPriceText = resourceManager.getString(R.string.product_no_price);
            SpannableString spannable = new SpannableString(noPriceText);
            spannable.setSpan(new ForegroundColorSpan(resourceManager.getColor(R.color.black)),
                    0,
                    noPriceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    noPriceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            double price = product.getPrice();
            // A zero amount counts as one unit, so an item with price 50 and amount 0 shows the
            // price for one unit, 50.
            int quantity = product.getAmount() != 0 ? product.getAmount() : 1;
            PriceFormatter formatter = PriceFormatter.INSTANCE;
            String priceText = formatter.formatPriceWith(price * quantity, "rur", false);
            return createPriceSpannable(priceText, product.isSale());
        }
    }

    /**
     * Returns null when the old price is not above zero; the view states store that null as is.
     */
    private String oldPriceText(FullProduct fullProduct) {
        Product product = fullProduct.getProduct();
        double price = product.getOldPrice();
        if (price > 0.0) {
            // Unlike priceSpannable, any amount not above zero, negatives included, is counted as
            // one unit.
            int quantity = product.getAmount() > 0 ? product.getAmount() : 1;
            // For types other than PIECE the old price is scaled by itemWeight / 1000: old price
            // 200, itemWeight 500, amount 3 gives 200 × 0.5 × 3 = 300.
            double prwer = product.getType() != UnitType.PIECE
                ? price * ((double) product.getItemWeight() / 1000.0)
                : price;
            prwer *= quantity;

            PriceFormatter formatter = PriceFormatter.INSTANCE;
            String priceText = formatter.formatPriceWith(prwer, "rur", false);
            return priceText;
        }
        return null;
    }

    private int textColor(FullProduct fullProduct) {
        // White label on available products, gray_80 on unavailable ones.
        return resourceManager.getColor(isAvailable(fullProduct) ? R.color.white : R.color.gray_80);
    }

    private String actionText(FullProduct fullProduct) {
        String actionText;
        // Unavailable products always get the removed-status label; for available ones the first
        // matching check wins, in the order listed.
        if (isAvailable(fullProduct)) {
            Product product = fullProduct.getProduct();
            if (product.getAmount() == 0) {
                actionText = resourceManager.getString(R.string.product_action_remove);
            } else if (product.getAmount() == orderAmount) {
                actionText = resourceManager.getString(R.string.product_action_close);
            } else if (orderAmount > 0) {
                actionText = resourceManager.getString(R.string.product_action_save);
            } else if (product.getCanAddInOrder()) {
                actionText = resourceManager.getString(R.string.product_action_add);
            } else {
                actionText = resourceManager.getString(R.string.product_action_to_cart);
            }
        } else {
            actionText = resourceManager.getString(R.string.order_product_status_removed);
        }
        return actionText;
    }

    private String amountText(FullProduct fullProduct) {
        Product product = fullProduct.getProduct();
        // With a zero amount only WEIGHT and PACK products show a unit after the zero; every other
        // type shows a bare "0".
        if (product.getAmount() == 0) {
            if (product.getType() != UnitType.WEIGHT && product.getType() != UnitType.PACK) {
                return "0";
            }
            return "0 " + CartTextFormatter.unitLabel(product, isKilogramOrMore(product.getItemWeight()));
        }
        // PIECE shows the plain count; other types show the display weight from CartTextFormatter,
        // and requireNonNull throws if that weight is null.
        return product.getType() == UnitType.PIECE
                ? String.valueOf(product.getAmount())
                : Objects.requireNonNull(CartTextFormatter.withDisplayText(product).getDisplayWeight());
    }

    /**
     * Each entry is passed through ShopRepository.formatter.formatGroup and prefixed with a
     * bullet; lines are joined by newlines with none after the last, so two entries give "• a\n•
     * b".
     */
    private String bulletedList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (Object item : list) {
            int i = index + 1;
            String displayText = ShopRepository.formatter.formatGroup((String) item);
            builder.append("• ");
            builder.append(displayText);
            // Compares the position before increment with the last index to leave the final line
            // without a newline.
            if (index != list.size() - 1) {
                builder.append("\n");
            }
            index = i;
        }
        String string = builder.toString();
        return string;
    }

    private int backgroundRes(FullProduct fullProduct) {
        Product product = fullProduct.getProduct();
        // Unavailable gives the neutral background; available with amount 0 gives the negative
        // one, matching the remove label from actionText; otherwise positive.
        return isAvailable(fullProduct)
                ? product.getAmount() == 0 ? R.drawable.bg_negative_button_dialog
                : R.drawable.bg_positive_button_dialog
                : R.drawable.bg_neutral_button_dialog;
    }

    /**
     * Every availability check in this mapper goes through this method.
     */
    private boolean isAvailable(FullProduct fullProduct) {
        return fullProduct.getProduct().isAvailable();
    }

    private SpannableString createPriceSpannable(String priceText, boolean isDiscount) {
        SpannableString spannable = new SpannableString(priceText);
        // Sale prices use discount_price for both parts; regular prices use black for the whole
        // part and gray_70 for the decimals.
        ForegroundColorSpan priceColor = new ForegroundColorSpan(resourceManager.getColor(isDiscount
                ? R.color.discount_price
                : R.color.black));
        ForegroundColorSpan decimalColor = new ForegroundColorSpan(resourceManager.getColor(isDiscount
                ? R.color.discount_price
                : R.color.gray_70));
        // The text splits at the first comma: for "12,50" the range 0 to 2 is colored and bold,
        // and 2 to 5, comma included, is colored and shown at 70% size.
        int priceTextLength = StringsKt.indexOf(priceText, ",", 0, false);
        spannable.setSpan(priceColor, 0, priceTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                priceTextLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(decimalColor, priceTextLength, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.7F),
                priceTextLength,
                priceText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private List<ProductItem> buildMessageItems(AppErrorType errorType) {
        // A new list is made on each call, so callers may keep or change it.
        List<ProductItem> items = new ArrayList<>();
        addMessage(errorType, items);
        return items;
    }

    private List<ProductItem> buildAvailableItems(FullProduct fullProduct) {
        List<ProductItem> items = new ArrayList<>();
        // Favorite toggle is visible in this list only.
        addProductCard(fullProduct.getProduct(), items, true);
        addSaleDate(fullProduct.getProduct(), items);
        addNameAndPrice(fullProduct.getProduct(), items);
        addSpacer(items);
        return items;
    }

    private List<ProductItem> buildBasicItems(FullProduct fullProduct) {
        List<ProductItem> items = new ArrayList<>();
        addProductCard(fullProduct.getProduct(), items, false);
        addSaleDate(fullProduct.getProduct(), items);
        addNameAndPrice(fullProduct.getProduct(), items);
        return items;
    }

    private List<ProductItem> buildDetailItems(FullProduct fullProduct) {
        // Nutrition comes before the text rows so the numeric row sits right after name and price.
        List<ProductItem> items = new ArrayList<>();
        addProductCard(fullProduct.getProduct(), items, false);
        addSaleDate(fullProduct.getProduct(), items);
        addNameAndPrice(fullProduct.getProduct(), items);
        addNutrition(fullProduct, items);
        addCompositionAndInfo(fullProduct, items);
        return items;
    }
    /**
     * Holds ordering-control values for one product, all worked out once at construction.
     */
    public final class FullProductViewState implements OrderInfo {
        private final ImageView.ScaleType scaleType;
        private final String pictureUrl;
        private final boolean canDecrement;
        private final boolean canIncrement;
        private final int decrementIcon;
        private final int incrementIcon;
        private final String amountText;
        private final String oldPriceText;
        private final SpannableString priceText;
        private final String actionText;
        private final int textColor;
        private final int backgroundRes;
        private final boolean isOrderable;
        private int quantity;

        /**
         * Each value comes from the enclosing mapper, so it also depends on that mapper's
         * orderAmount; later changes to the product are not seen.
         */
        public FullProductViewState(FullProduct fullProduct) {
            this.scaleType = ProductItemMapper.this.scaleType(fullProduct.getProduct());
            this.pictureUrl = ProductItemMapper.this.pictureUrl(fullProduct.getProduct());
            this.canDecrement = ProductItemMapper.this.canDecrement(fullProduct);
            this.canIncrement = ProductItemMapper.this.canIncrement(fullProduct);
            this.decrementIcon = ProductItemMapper.this.decrementIcon(fullProduct);
            this.incrementIcon = ProductItemMapper.this.incrementIcon(fullProduct);
            this.amountText = ProductItemMapper.this.amountText(fullProduct);
            this.oldPriceText = ProductItemMapper.this.oldPriceText(fullProduct);
            this.priceText = ProductItemMapper.this.priceSpannable(fullProduct);
            this.actionText = ProductItemMapper.this.actionText(fullProduct);
            this.textColor = ProductItemMapper.this.textColor(fullProduct);
            this.backgroundRes = ProductItemMapper.this.backgroundRes(fullProduct);
            this.isOrderable = ProductItemMapper.this.isOrderable(fullProduct);
        }

        @Override
        public ImageView.ScaleType getScaleType() {
            return this.scaleType;
        }

        @Override
        public String getPictureUrl() {
            return this.pictureUrl;
        }

        @Override
        public boolean isIncrementEnabled() {
            return this.canIncrement;
        }

        @Override
        public boolean isDecrementEnabled() {
            return this.canDecrement;
        }

        @Override
        public int getDecrementIcon() {
            return this.decrementIcon;
        }

        @Override
        public int getIncrementIcon() {
            return this.incrementIcon;
        }

        @Override
        public String getAmountText() {
            return this.amountText;
        }

        @Override
        public String getOldPriceText() {
            return this.oldPriceText;
        }

        @Override
        public SpannableString getPriceText() {
            return this.priceText;
        }

        @Override
        public String getActionText() {
            return this.actionText;
        }

        /**
         * Returns the quantity field, which this constructor does not assign.
         */
        @Override
        public int getVisibility() {
            return this.quantity;
        }

        @Override
        public int getActionTextColor() {
            return this.textColor;
        }

        @Override
        public int getActionBackground() {
            return this.backgroundRes;
        }

        @Override
        public boolean isActionEnabled() {
            return this.isOrderable;
        }
    }
    /**
     * Same set of values and same helper calls as FullProductViewState, under a separate class.
     */
    public final class AlternateProductViewState implements OrderInfo {
        private final ImageView.ScaleType scaleType;
        private final String pictureUrl;
        private final boolean canDecrement;
        private final boolean canIncrement;
        private final int decrementIcon;
        private final int incrementIcon;
        private final String amountText;
        private final String oldPriceText;
        private final SpannableString priceText;
        private final String actionText;
        private final int textColor;
        private final int backgroundRes;
        private final boolean isOrderable;
        private int quantity;

        /**
         * Filled in the same order and from the same helpers as FullProductViewState's
         * constructor.
         */
        public AlternateProductViewState(FullProduct fullProduct) {
            this.scaleType = ProductItemMapper.this.scaleType(fullProduct.getProduct());
            this.pictureUrl = ProductItemMapper.this.pictureUrl(fullProduct.getProduct());
            this.canDecrement = ProductItemMapper.this.canDecrement(fullProduct);
            this.canIncrement = ProductItemMapper.this.canIncrement(fullProduct);
            this.decrementIcon = ProductItemMapper.this.decrementIcon(fullProduct);
            this.incrementIcon = ProductItemMapper.this.incrementIcon(fullProduct);
            this.amountText = ProductItemMapper.this.amountText(fullProduct);
            this.oldPriceText = ProductItemMapper.this.oldPriceText(fullProduct);
            this.priceText = ProductItemMapper.this.priceSpannable(fullProduct);
            this.actionText = ProductItemMapper.this.actionText(fullProduct);
            this.textColor = ProductItemMapper.this.textColor(fullProduct);
            this.backgroundRes = ProductItemMapper.this.backgroundRes(fullProduct);
            this.isOrderable = ProductItemMapper.this.isOrderable(fullProduct);
        }

        @Override
        public ImageView.ScaleType getScaleType() {
            return this.scaleType;
        }

        @Override
        public String getPictureUrl() {
            return this.pictureUrl;
        }

        @Override
        public boolean isIncrementEnabled() {
            return this.canIncrement;
        }

        @Override
        public boolean isDecrementEnabled() {
            return this.canDecrement;
        }

        @Override
        public int getDecrementIcon() {
            return this.decrementIcon;
        }

        @Override
        public int getIncrementIcon() {
            return this.incrementIcon;
        }

        @Override
        public String getAmountText() {
            return this.amountText;
        }

        @Override
        public String getOldPriceText() {
            return this.oldPriceText;
        }

        @Override
        public SpannableString getPriceText() {
            return this.priceText;
        }

        @Override
        public String getActionText() {
            return this.actionText;
        }

        /**
         * Returns the quantity field, which this constructor does not assign.
         */
        @Override
        public int getVisibility() {
            return this.quantity;
        }

        @Override
        public int getActionTextColor() {
            return this.textColor;
        }

        @Override
        public int getActionBackground() {
            return this.backgroundRes;
        }

        @Override
        public boolean isActionEnabled() {
            return this.isOrderable;
        }
    }
    /**
     * Static, so it needs no mapper; used where there is no product to show.
     */
    public static final class EmptyProductViewState implements OrderInfo {
        private final int spacing;
        private final ImageView.ScaleType scaleType;
        private final String amountText;
        private final SpannableString priceText;
        private final String actionText;
        private String name;
        private boolean canDecrement;
        private boolean canIncrement;
        private int decrementIcon;
        private int incrementIcon;
        private String oldPriceText;
        private int textColor;
        private int backgroundRes;
        private boolean isOrderable;

        /**
         * Only spacing, scale type and the blank texts are set; every other field keeps its Java
         * default (false, 0 or null).
         */
        public EmptyProductViewState() {
            this.spacing = 8;
            this.scaleType = ImageView.ScaleType.FIT_CENTER;
            this.amountText = "";
            this.priceText = new SpannableString("");
            this.actionText = "";
        }

        @Override
        public ImageView.ScaleType getScaleType() {
            return this.scaleType;
        }

        /**
         * Returns the name field, which stays null here.
         */
        @Override
        public String getPictureUrl() {
            return this.name;
        }

        @Override
        public boolean isIncrementEnabled() {
            return this.canIncrement;
        }

        @Override
        public boolean isDecrementEnabled() {
            return this.canDecrement;
        }

        @Override
        public int getDecrementIcon() {
            return this.decrementIcon;
        }

        @Override
        public int getIncrementIcon() {
            return this.incrementIcon;
        }

        @Override
        public String getAmountText() {
            return this.amountText;
        }

        @Override
        public String getOldPriceText() {
            return this.oldPriceText;
        }

        @Override
        public SpannableString getPriceText() {
            return this.priceText;
        }

        @Override
        public String getActionText() {
            return this.actionText;
        }

        /**
         * Returns spacing, which the constructor sets to 8.
         */
        @Override
        public int getVisibility() {
            return this.spacing;
        }

        @Override
        public int getActionTextColor() {
            return this.textColor;
        }

        @Override
        public int getActionBackground() {
            return this.backgroundRes;
        }

        @Override
        public boolean isActionEnabled() {
            return this.isOrderable;
        }
    }

}
