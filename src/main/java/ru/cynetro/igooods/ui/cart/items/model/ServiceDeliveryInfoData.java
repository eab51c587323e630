/*
 * Immutable data for the delivery info row in the cart, holding a title, a delivery time, a price
 * and an optional old price. Two instances are equal when all four fields are equal, and hashCode
 * is built from the same fields, so the object works as a value in comparisons and hashed
 * collections.
 */
package ru.cynetro.igooods.ui.cart.items.model;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDeliveryInfoData {
    private final String deliveryTime;
    /**
     * The only field allowed to be null, which is why hashCode and the constructor treat it apart.
     */
    private final String oldPrice;
    private final String price;
    private final String title;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceDeliveryInfoData)) {
            return false;
        }
        ServiceDeliveryInfoData serviceDeliveryInfoData = (ServiceDeliveryInfoData) other;
        // areEqual tolerates nulls, so two instances with a null oldPrice and the other fields
        // matching compare equal.
        return Intrinsics.areEqual(this.title, serviceDeliveryInfoData.title) && Intrinsics.areEqual(this.deliveryTime, serviceDeliveryInfoData.deliveryTime) && Intrinsics.areEqual(this.price, serviceDeliveryInfoData.price) && Intrinsics.areEqual(this.oldPrice, serviceDeliveryInfoData.oldPrice);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier chain, in the order title, deliveryTime, price and oldPrice.
        // These three fields are dereferenced directly because the constructor rejects null for
        // them.
        int hashCode = ((((this.title.hashCode() * 31) + this.deliveryTime.hashCode()) * 31) + this.price.hashCode()) * 31;
        String str = this.oldPrice;
        // A null oldPrice adds 0, matching equals, which treats two nulls as equal.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "ServiceDeliveryInfoData(title=" + this.title + ", deliveryTime=" + this.deliveryTime + ", price=" + this.price + ", oldPrice=" + this.oldPrice + ')';
    }

    /**
     * title, deliveryTime and price throw on null; oldPrice is stored as given, including null.
     */
    public ServiceDeliveryInfoData(String title, String deliveryTime, String price, String oldPrice) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        Intrinsics.checkNotNullParameter(price, "price");
        this.title = title;
        this.deliveryTime = deliveryTime;
        this.price = price;
        this.oldPrice = oldPrice;
    }

    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final String getOldPrice() {
        return this.oldPrice;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }
}
