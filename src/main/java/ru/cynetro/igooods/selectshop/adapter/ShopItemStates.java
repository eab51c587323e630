/*
 * Turns a Shop into the precomputed texts and flags that a shop row displays. createItemState
 * wraps each call in a ShopItemState. ShopItemState is an inner class, so its formatters can reach
 * the shared ResourceProvider. Every value is worked out once in the constructor, from the shop's
 * logo, group, delivery zone price and time slot, and from whether its id equals the selected shop
 * id. The getters only return these stored values.
 */
package ru.cynetro.igooods.selectshop.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.model.delivery.DeliveryZone;
import ru.cynetro.igooods.model.delivery.Logo;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.model.delivery.ZoneServiceInfo;
import ru.cynetro.igooods.util.format.PriceFormatter;

public final class ShopItemStates {
    private final ResourceProvider resourceManager;

    public ShopItemStates(ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.resourceManager = resourceManager;
    }

    public final ShopItemViewState createItemState(Shop shop, Long selectedShopId, int position) {
        Intrinsics.checkNotNullParameter(shop, "shop");

        return new ShopItemState(shop, selectedShopId, position);
    }

    public final class ShopItemState implements ShopItemViewState {
        private final String logoUrl;
        private final String groupName;
        private final Shop shop;
        private final Long selectedShopId;
        private final String deliveryPriceText;
        private final String timeSlotText;
        private final int visibility;
        /**
         * Receives the constructor's position argument, which the adapter fills with its selected
         * position.
         */
        private final int index;
        private final int position;

        public ShopItemState(Shop shop, Long selectedShopId, int position) {
            Intrinsics.checkNotNullParameter(shop, "shop");

            // shop and selectedShopId must be assigned before the format and visibility helpers
            // run, because those helpers read these fields.
            this.shop = shop;
            this.selectedShopId = selectedShopId;
            this.index = position;
            Logo logo = shop.getLogo();
            // Null when the shop has no logo.
            this.logoUrl = logo == null ? null : logo.getSquareLogo();
            this.groupName = ShopRepository.formatter.formatGroup(shop.getGroup());
            this.deliveryPriceText = formatDeliveryPrice();
            this.timeSlotText = formatTimeSlot();
            this.visibility = computeVisibility();
            this.position = position;
        }

        @Override
        public String getLogoUrl() {
            return logoUrl;
        }

        @Override
        public String getGroupName() {
            return groupName;
        }

        @Override
        public String getDeliveryPriceText() {
            return deliveryPriceText;
        }

        @Override
        public String getTimeSlotText() {
            return timeSlotText;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getIndex() {
            return index;
        }

        /**
         * Returns null when the shop has no delivery zone or the zone has no service info, and the
         * row then gets no price text. Otherwise the zone price goes through PriceFormatter with
         * the "rur" currency code.
         */
        private String formatDeliveryPrice() {
            String result = null;
            DeliveryZone deliveryZone = shop.getDeliveryZone();
            if (deliveryZone != null) {
                ZoneServiceInfo zoneServiceInfo = deliveryZone.getServiceInfo();
                if (zoneServiceInfo != null) {
                    double price = zoneServiceInfo.getPrice();
                    result = PriceFormatter.INSTANCE.formatPriceWith(price, "rur", true);
                }
            }
            return result;
        }

        /**
         * Never returns null. A missing zone, a missing time slot or a null description from the
         * formatter all fall back to the time-slots-unavailable string.
         */
        private String formatTimeSlot() {
            String result = null;
            DeliveryZone deliveryZone = shop.getDeliveryZone();
            if (deliveryZone != null) {
                TimeSlot timeSlot = deliveryZone.getTimeSlot();
                if (timeSlot != null) {
                    result = DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, timeSlot);
                }
            }
            if (result == null) {
                result = resourceManager.getString(R.string.time_slots_unavailable);
            }
            return result;
        }

        /**
         * VISIBLE only when a selected id exists and equals this shop's id. For a shop with id 42,
         * a selected id of 42 gives VISIBLE, while 7 or null gives GONE.
         */
        private int computeVisibility() {
            long id = shop.getId();

            return selectedShopId != null && id == selectedShopId.longValue() ? View.VISIBLE : View.GONE;
        }
    }
}
