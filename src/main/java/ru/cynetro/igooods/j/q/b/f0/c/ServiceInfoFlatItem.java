/*
 * A list row of type SERVICE_INFO that carries an id and a non-null ServiceInfo. Two rows are
 * equal when the ids match and ServiceInfo's equals accepts the pair; the hash mixes both values
 * with a factor of 31.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.ServiceInfo;

public final class ServiceInfoFlatItem extends FlatItem {
    private final long id;
    private final ServiceInfo serviceInfo;

    public ServiceInfoFlatItem(long id, ServiceInfo serviceInfo) {
        super(FlatItemType.SERVICE_INFO, id);
        // Throws if serviceInfo is null, so the methods below can use it freely.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        this.id = id;
        this.serviceInfo = serviceInfo;
    }

    public final ServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceInfoFlatItem)) {
            return false;
        }
        ServiceInfoFlatItem serviceInfoItem = (ServiceInfoFlatItem) other;
        if (this.id != serviceInfoItem.id) {
            return false;
        }
        // Reached only when the ids already match. It compares the payload through ServiceInfo's
        // own equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.serviceInfo, serviceInfoItem.serviceInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 1 gives 31 plus serviceInfo's hash. Note that id 4294967296 also has a
        // Long hash of 1, so it gives the same first term.
        return (Long.hashCode(this.id) * 31) + this.serviceInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ServiceInfoFlatItem(id=" + this.id + ", serviceInfo=" + this.serviceInfo + ")";
    }
}
