/*
 * A cart row of the SERVICE_INFO kind that wraps a ServiceInfo. Equals accepts only
 * ServiceInfoCartItem instances and then requires a matching id and serviceInfo. So a row of
 * another kind never equals it, even when the ids are the same.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.ServiceInfo;

public final class ServiceInfoCartItem extends CartItem {

    private final long id;

    private final ServiceInfo serviceInfo;

    public ServiceInfoCartItem(long id, ServiceInfo serviceInfo) {
        super(CartItemType.SERVICE_INFO, id);
        this.id = id;
        this.serviceInfo = serviceInfo;
    }

    public final ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceInfoCartItem)) {
            return false;
        }

        ServiceInfoCartItem otherObj = (ServiceInfoCartItem) other;

        if (id != otherObj.id) {
            return false;
        }
        if (!Intrinsics.areEqual(serviceInfo, otherObj.serviceInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // When Long.hashCode(id) is 7, the result is 7 * 31 = 217 plus serviceInfo.hashCode();
        // serviceInfo is dereferenced, so it is expected to be non-null.
        result = result * 31 + serviceInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ServiceInfoCartItem(id=" + id + ", serviceInfo=" + serviceInfo + ")";
    }
}
