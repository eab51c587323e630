/*
 * Builds snapshots of the shop selection screen for three situations: no shops yet, a list of
 * shops, and a list of shops followed by a description row. Each state is an inner class created
 * through the factory, because its constructor reads the factory's A/B repository, checkout model,
 * view mode and resource provider. Every value is computed once in the constructor and only
 * returned by getters afterwards, so a later change in the selected address or the A/B flag
 * appears only in a newly created state. Visibilities are View constants: View.GONE (8) hides a
 * block and View.VISIBLE (0) shows it.
 */
package ru.cynetro.igooods.screens.selectshop.state;

import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.selectshop.ShopViewMode;
import ru.cynetro.igooods.selectshop.adapter.item.SelectShopDescriptionItem;
import ru.cynetro.igooods.selectshop.adapter.item.SelectShopItem;
import ru.cynetro.igooods.selectshop.adapter.item.SelectShopItemBase;

public final class SelectShopStateFactory {
    /**
     * Consulted on every computeAbTestVisibility call: once when a DefaultState is built and three
     * times when either shop state is built.
     */
    private final ABTestRepository abTestRepository;
    /**
     * Source of the selected address, read through getSelectedDay, for both the shop address and
     * the error text.
     */
    private final CheckoutModel deliveryInfoRepository;
    /**
     * MAP hides the map block and suppresses the shop address; any other mode shows the map block
     * and lets the address be computed.
     */
    private final ShopViewMode fromType;
    /**
     * Resolves the text color in every state and the error string in DefaultState.
     */
    private final ResourceProvider resourceManager;

    /**
     * All four arguments must be non-null; checkNotNullParameter throws on a null one before any
     * field is set.
     */
    public SelectShopStateFactory(ShopViewMode fromType, CheckoutModel deliveryInfoRepository, ResourceProvider resourceManager, ABTestRepository abTestRepository) {
        Intrinsics.checkNotNullParameter(fromType, "fromType");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
        this.fromType = fromType;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.resourceManager = resourceManager;
        this.abTestRepository = abTestRepository;
    }

    /**
     * Returns a new DefaultState on each call, evaluated against the repositories at that moment.
     */
    public final SelectShopState createDefaultState() {
        return new DefaultState();
    }

    /**
     * Each Shop becomes one SelectShopItem, in input order; an empty list gives a state with no
     * items.
     */
    public final SelectShopState createShopsState(List<Shop> shops) {
        Intrinsics.checkNotNullParameter(shops, "shops");
        return new ShopsState(shops);
    }

    /**
     * Works like createShopsState, but the item list ends with one extra description item, so n
     * shops give n + 1 items.
     */
    public final SelectShopState createShopsWithDividersState(List<Shop> shops) {
        Intrinsics.checkNotNullParameter(shops, "shops");
        return new ShopsWithDividersState(shops);
    }

    /**
     * Depends only on whether getDynamicPriceParticipating matches Boolean.TRUE, giving 8 in that
     * case and 0 otherwise. The same value feeds topVisibility in every state, and
     * abTestVisibility and errorImageVisibility in the shop states. Changing it moves all of them
     * together.
     */
    private final int computeAbTestVisibility() {
        // areEqual is null-safe, so a null flag counts as not participating and yields
        // View.VISIBLE.
        return Intrinsics.areEqual(this.abTestRepository.getDynamicPriceParticipating(), Boolean.TRUE) ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns null in MAP mode or when no address is selected; otherwise returns the address
     * formatted by buildAddressParts with both flags false.
     */
    private final String computeShopAddress() {
        Address address;
        // The assignment inside the condition runs only when fromType is not MAP, because || stops
        // at the first true operand, so in MAP mode the checkout model is never queried.
        if (this.fromType == ShopViewMode.MAP || (address = this.deliveryInfoRepository.getSelectedDay()) == null) {
            return null;
        }
        return AddressFormatterKt.buildAddressParts(address, false, false);
    }

    private final int computeMapVisibility() {
        // For example, fromType MAP gives 8 (View.GONE), and any other mode gives 0
        // (View.VISIBLE).
        return this.fromType == ShopViewMode.MAP ? View.GONE : View.VISIBLE;
    }

    /**
     * Unlike computeShopAddress, this ignores fromType: the error text is built in every mode, MAP
     * included, whenever an address is selected.
     */
    private final String computeErrorText() {
        Address address = this.deliveryInfoRepository.getSelectedDay();
        // Reads the selected address on its own, separately from computeShopAddress.
        String formattedAddress = address != null ? AddressFormatterKt.buildAddressParts(address, false, false) : null;
        // A null address and a null formatted result both lead to null text, so the resource
        // string is never filled with a missing value.
        if (formattedAddress == null) {
            return null;
        }
        // The formatted address is the single format argument of the
        // select_shop_loading_error_description resource.
        return this.resourceManager.getFormattedString(R.string.select_shop_loading_error_description, formattedAddress);
    }

    /**
     * State shown before any shops are available: no items, white text and most blocks hidden.
     */
    public final class DefaultState implements SelectShopState {
        private final int abTestVisibility;
        private final int bottomVisibility = View.GONE;
        private final int progressVisibility;
        private final int dividerVisibility;
        private final String errorText;
        private final int errorImageVisibility;
        private final int mapVisibility;
        private final String shopAddress;
        private final List<SelectShopItemBase> shopItems;
        /**
         * Never assigned, so it keeps the int default 0, which equals View.VISIBLE.
         */
        private int shimmerVisibility;
        private final int textColor;
        private final int topVisibility;

        /**
         * The factory helpers run during construction, so each field reflects the repositories at
         * the moment the state is created.
         */
        public DefaultState() {
            Intrinsics.checkNotNullParameter(SelectShopStateFactory.this, "this$0");
            // Top visibility follows the A/B flag, while the divider, A/B block, error image and
            // bottom views are all fixed at 8 here.
            this.topVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            this.progressVisibility = View.GONE;
            this.dividerVisibility = View.GONE;
            this.abTestVisibility = View.GONE;
            this.errorImageVisibility = View.GONE;
            // An empty list, never null, so callers can iterate it directly.
            this.shopItems = CollectionsKt.emptyList();
            this.mapVisibility = SelectShopStateFactory.this.computeMapVisibility();
            this.shopAddress = SelectShopStateFactory.this.computeShopAddress();
            // Only this state fills errorText; both shop states leave it null.
            this.errorText = SelectShopStateFactory.this.computeErrorText();
            // White here, while both shop states use gray_95.
            this.textColor = SelectShopStateFactory.this.resourceManager.getColor(R.color.white);
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public List<SelectShopItemBase> getShopItems() {
            return this.shopItems;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getErrorImageVisibility() {
            return this.errorImageVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getErrorText() {
            return this.errorText;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getMapVisibility() {
            return this.mapVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return this.shimmerVisibility;
        }

        @Override
        public int getProgressVisibility() {
            return this.progressVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getAbTestVisibility() {
            return this.abTestVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTextColor() {
            return this.textColor;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getShopAddress() {
            return this.shopAddress;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getDividerVisibility() {
            return this.dividerVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTopVisibility() {
            return this.topVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getBottomVisibility() {
            return this.bottomVisibility;
        }
    }

    /**
     * State for a loaded list of shops, with one item per shop and no trailing description.
     */
    public final class ShopsState implements SelectShopState {
        private final int abTestVisibility;
        /**
         * bottomVisibility, errorText, progressVisibility and dividerVisibility are never written,
         * so they keep the defaults 0 (View.VISIBLE) and null.
         */
        private int bottomVisibility;
        private String errorText;
        private final int errorImageVisibility;
        private final int mapVisibility;
        private final String shopAddress;
        private final List<SelectShopItemBase> shopItems;
        private final int textColor;
        private final int topVisibility;
        private int progressVisibility;
        private int dividerVisibility;
        /**
         * Fixed at View.GONE for this state, whatever the list holds.
         */
        private final int shimmerVisibility = View.GONE;

        /**
         * shops must be non-null; a null list throws from checkNotNullParameter before any field
         * is set.
         */
        public ShopsState(List<Shop> shops) {
            Intrinsics.checkNotNullParameter(SelectShopStateFactory.this, "this$0");
            Intrinsics.checkNotNullParameter(shops, "shops");
            // The repository is queried three separate times here, once for each field that
            // follows the A/B flag.
            this.topVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            this.abTestVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            this.errorImageVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            // collectionSizeOrDefault returns the size of any Collection, so the capacity equals
            // the number of shops; the 10 applies only to an iterable that is not a Collection.
            ArrayList<SelectShopItemBase> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shops, 10));
            for (Shop shop : shops) {
                // Each shop gets its own wrapper, so duplicate shops in the input give duplicate
                // items.
                arrayList.add(new SelectShopItem(shop));
            }
            // The list is built fresh for this state, so later changes to the caller's shops list
            // do not reach it.
            this.shopItems = arrayList;
            this.mapVisibility = SelectShopStateFactory.this.computeMapVisibility();
            this.shopAddress = SelectShopStateFactory.this.computeShopAddress();
            // The color is resolved once, at construction, through ResourceProvider.getColor.
            this.textColor = SelectShopStateFactory.this.resourceManager.getColor(R.color.gray_95);
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public List<SelectShopItemBase> getShopItems() {
            return this.shopItems;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getErrorImageVisibility() {
            return this.errorImageVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getErrorText() {
            return this.errorText;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getMapVisibility() {
            return this.mapVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return this.shimmerVisibility;
        }

        @Override
        public int getProgressVisibility() {
            return this.progressVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getAbTestVisibility() {
            return this.abTestVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTextColor() {
            return this.textColor;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getShopAddress() {
            return this.shopAddress;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getDividerVisibility() {
            return this.dividerVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTopVisibility() {
            return this.topVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getBottomVisibility() {
            return this.bottomVisibility;
        }
    }

    /**
     * Shop list state whose items end with a SelectShopDescriptionItem, and which hides progress
     * and shimmer explicitly.
     */
    public final class ShopsWithDividersState implements SelectShopState {
        private final int abTestVisibility;
        /**
         * bottomVisibility, dividerVisibility and errorText are never written, so they keep the
         * defaults 0 (View.VISIBLE) and null.
         */
        private int bottomVisibility;
        private final int progressVisibility;
        private int dividerVisibility;
        private String errorText;
        private final int errorImageVisibility;
        private final int mapVisibility;
        private final String shopAddress;
        private final List<SelectShopItemBase> shopItems;
        private final int shimmerVisibility;
        private final int textColor;
        private final int topVisibility;

        public ShopsWithDividersState(List<Shop> shops) {
            List items;
            Intrinsics.checkNotNullParameter(SelectShopStateFactory.this, "this$0");
            Intrinsics.checkNotNullParameter(shops, "shops");
            this.topVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            // Progress is set explicitly here, whereas ShopsState leaves it at 0.
            this.progressVisibility = View.GONE;
            this.shimmerVisibility = View.GONE;
            this.abTestVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            this.errorImageVisibility = SelectShopStateFactory.this.computeAbTestVisibility();
            // The capacity covers only the shops; the description item is added afterwards by
            // building another list.
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shops, 10));
            for (Shop shop : shops) {
                collection.add(new SelectShopItem(shop));
            }
            // the shop items followed by one trailing item
            items = CollectionsKt.plus(collection, new SelectShopDescriptionItem(0L));
            // For example, three shops give a four-item list of three SelectShopItem entries
            // followed by SelectShopDescriptionItem(0L); no shops give a one-item list holding
            // only the description item.
            this.shopItems = items;
            this.mapVisibility = SelectShopStateFactory.this.computeMapVisibility();
            // The address is null in MAP mode, as in the other states.
            this.shopAddress = SelectShopStateFactory.this.computeShopAddress();
            this.textColor = SelectShopStateFactory.this.resourceManager.getColor(R.color.gray_95);
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public List<SelectShopItemBase> getShopItems() {
            return this.shopItems;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getErrorImageVisibility() {
            return this.errorImageVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getErrorText() {
            return this.errorText;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getMapVisibility() {
            return this.mapVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return this.shimmerVisibility;
        }

        @Override
        public int getProgressVisibility() {
            return this.progressVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getAbTestVisibility() {
            return this.abTestVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTextColor() {
            return this.textColor;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public String getShopAddress() {
            return this.shopAddress;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getDividerVisibility() {
            return this.dividerVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getTopVisibility() {
            return this.topVisibility;
        }

        @Override // ru.cynetro.igooods.screens.selectshop.state.SelectShopState
        public int getBottomVisibility() {
            return this.bottomVisibility;
        }
    }
}
