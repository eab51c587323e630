/*
 * A cart row of the SERVICE_DELIVERY_INFO kind that wraps a ServiceDeliveryInfoData. The id is
 * stored twice: once in the ViewItem base through the constructor, and once in a local field. Only
 * the local copy is read by equals, hashCode and toString, which compare the id first and then the
 * data.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ui.cart.items.model.ServiceDeliveryInfoData;

public final class ServiceDeliveryInfoCartItem extends CartItem {

    private final long id;

    private final ServiceDeliveryInfoData data;

    public ServiceDeliveryInfoCartItem(long id, ServiceDeliveryInfoData data) {
        super(CartItemType.SERVICE_DELIVERY_INFO, id);
        this.id = id;
        this.data = data;
    }

    public final ServiceDeliveryInfoData getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceDeliveryInfoCartItem)) {
            return false;
        }

        ServiceDeliveryInfoCartItem otherObj = (ServiceDeliveryInfoCartItem) other;

        if (id != otherObj.id) {
            return false;
        }
        // Intrinsics.areEqual counts two null data values as equal; otherwise it delegates to
        // data.equals.
        if (!Intrinsics.areEqual(data, otherObj.data)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ServiceDeliveryInfoCartItem(id=" + id + ", data=" + data + ")";
    }
}
