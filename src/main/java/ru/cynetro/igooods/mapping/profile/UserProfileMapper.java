/*
 * Builds the full profile model from the profile DTO by sending each optional section to its own
 * mapper: user, current middle order, city, shop, address, favourite counts and A/B tests. Each
 * section is read once into a local and mapped only when present. A missing section therefore
 * becomes null in the profile and does not fail a mapper's parameter check.
 */
package ru.cynetro.igooods.mapping.profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.data.dto.address2.AddressDTO;
import ru.cynetro.igooods.data.dto.city2.CityDTO;
import ru.cynetro.igooods.favorite2.FavoriteCountDTO;
import ru.cynetro.igooods.order.dto.MiddleOrderDTO;
import ru.cynetro.igooods.data.dto.profile.ABTestAltDTO;
import ru.cynetro.igooods.data.dto.profile.FullProfileDTO;
import ru.cynetro.igooods.shop.dto.ShopDTO;
import ru.cynetro.igooods.data.dto.user.UserDTO;
import ru.cynetro.igooods.mapper.address.AddressMappingKt;
import ru.cynetro.igooods.mapping.cart.FavoriteCountMapper;
import ru.cynetro.igooods.mapper.city.CityMappingKt;
import ru.cynetro.igooods.mapper.serviceinfo.OrderMapper;
import ru.cynetro.igooods.mapper.place.ShopMapperKt;
import ru.cynetro.igooods.mapper.profile.UserMapperKt;
import ru.cynetro.igooods.profile.model.FullProfile;

public final class UserProfileMapper {

    public static final FullProfile toDAO(FullProfileDTO profile) {
        Intrinsics.checkNotNullParameter(profile, "<this>");
        UserDTO user;
        MiddleOrderDTO order;
        CityDTO city;
        ShopDTO shop;
        AddressDTO address;
        FavoriteCountDTO favoriteCount;
        List<ABTestAltDTO> abTestsAlt;
        // The last unevaluated order id is the only field passed through unmapped. The order
        // section goes through OrderMapper's middle-order mapping, which sets the last flag of
        // that order to true.
        return new FullProfile(
                (user = profile.getUser()) == null ? null : UserMapperKt.toDAO(user),
                (order = profile.getOrder()) == null ? null : OrderMapper.toDAO(order),
                (city = profile.getCity()) == null ? null : CityMappingKt.toDAO(city),
                (shop = profile.getShop()) == null ? null : ShopMapperKt.toDAO(shop),
                (address = profile.getAddress()) == null ? null : AddressMappingKt.toDAO(address),
                (favoriteCount = profile.getFavoriteCount()) == null ? null
                        : FavoriteCountMapper.toDAO(favoriteCount),
                profile.getLastUnevaluatedOrderId(),
                (abTestsAlt = profile.getAbTestsAlt()) == null ? null : AbTestMapper.toDAO(abTestsAlt));
    }
}
