package ru.cynetro.igooods.mapper.address;

import h.s.h_2;
import app.reflect.collections.k_2;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.data.dao.serviceinfo.ServiceInfo;
import ru.cynetro.igooods.mapper.serviceinfo.ServiceInfoMapper;

public final class ServiceInfoMappingKt {
    /**
     * ServiceInfoMapper converts the type string. Name, description, price and old price pass
     * through unchanged.
     */
    public static final ServiceInfo toDAO(final ru.cynetro.igooods.data.dto.address.ServiceInfo serviceInfo) {
        k_2.g(serviceInfo, "<this>");
        return new ServiceInfo(ServiceInfoMapper.stringToServiceInfoType(serviceInfo.getType()), serviceInfo.getName(), serviceInfo.getDescription(), serviceInfo.getPrice(), serviceInfo.getOldPrice());
    }

    /**
     * Maps each item in order, so the result has the same size as the input.
     */
    public static final List<ServiceInfo> toDAO(List<ru.cynetro.igooods.data.dto.address.ServiceInfo> serviceInfo) {
        k_2.g(serviceInfo, "<this>");
        final ArrayList<ServiceInfo> list = new ArrayList<>(h_2.j(serviceInfo, 10));
        for (final ru.cynetro.igooods.data.dto.address.ServiceInfo item : serviceInfo) {
            list.add(toDAO(item));
        }
        return list;
    }
}
