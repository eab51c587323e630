/*
 * Maps service info from the address2 transfer objects into the order package's ServiceInfo model,
 * either one item or a whole list. The type string is resolved by
 * ServiceInfoMapper.stringToServiceInfoType, and name, description, price and old price are copied
 * as they are. The list overload applies the single-item mapping to each element in order.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.order.ServiceInfo;
import ru.cynetro.igooods.mapper.serviceinfo.ServiceInfoMapper;

public final class ServiceInfoMappingKt {
    public static final ServiceInfo toDAO(final ru.cynetro.igooods.data.dto.address2.ServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "<this>");
        return new ServiceInfo(ServiceInfoMapper.stringToServiceInfoType(serviceInfo.getType()), serviceInfo.getName(), serviceInfo.getDescription(), serviceInfo.getPrice(), serviceInfo.getOldPrice());
    }

    public static final List<ServiceInfo> toDAO(List<ru.cynetro.igooods.data.dto.address2.ServiceInfo> serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "<this>");
        // The list is presized to the input size, and an empty input gives an empty list. A null
        // element fails the single-item check.
        final ArrayList<ServiceInfo> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serviceInfo, 10));
        for (final ru.cynetro.igooods.data.dto.address2.ServiceInfo item : serviceInfo) {
            list.add(toDAO(item));
        }
        return list;
    }
}
