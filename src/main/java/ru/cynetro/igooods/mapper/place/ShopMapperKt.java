/*
 * Converts shop DTOs into Shop, ShortShop and PaymentTypes models, and converts a list of ShopDTO
 * into a list of Shop. The full-shop mapper hands the logo, coordinate, delivery zone and payment
 * types to their own mappers. When the DTO leaves out an optional nested value, the model gets
 * null instead of the mapping failing. Every mapper here rejects a null receiver through the
 * Kotlin null check, so a null element in the list also throws.
 */
package ru.cynetro.igooods.mapper.place;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.shop.dto.BrandLogoDTO;
import ru.cynetro.igooods.shop.dto.LogoDTO;
import ru.cynetro.igooods.shop.dto.PaymentTypesDTO;
import ru.cynetro.igooods.shop.dto.ShopDTO;
import ru.cynetro.igooods.shop.dto.ShortShopDTO;
import ru.cynetro.igooods.shop.dto.ShortShopLogoDTO;
import ru.cynetro.igooods.mapper.address.CoordinateMappingKt;
import ru.cynetro.igooods.mapper.address.ServiceMappingKt;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.model.delivery.DeliveryZone;
import ru.cynetro.igooods.model.delivery.Logo;
import ru.cynetro.igooods.model.delivery.PaymentTypes;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.model.delivery.ShortShop;

public final class ShopMapperKt {
   public static final Shop toDAO(ShopDTO $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      long id = $this$toDAO.getId();
      String name = $this$toDAO.getName();
      String group = $this$toDAO.getGroup();
      String groupEn = $this$toDAO.getGroupEn();
      String headerColor = $this$toDAO.getHeaderColor();
      String shortAddress = $this$toDAO.getShortAddress();
      Logo logo;
      LogoDTO logoDto;
      // The logo is mapped only when the main logo exists. A missing brand logo still yields a
      // Logo, with a null brand entry, but a brand logo without a main logo is dropped.
      if ((logoDto = $this$toDAO.getLogo()) == null) {
         logo = null;
      } else {
         BrandLogoDTO brandLogo = $this$toDAO.getBrandLogo();
         logo = LogoMapperKt.toDAO(logoDto, brandLogo == null ? null : brandLogo.getLogo());
      }

      // The coordinate goes to its mapper without a null guard, unlike the fields around it.
      Coordinate coordinate = CoordinateMappingKt.toDAO($this$toDAO.getCoordinate());
      ru.cynetro.igooods.data.dto.address2.DeliveryZone deliveryZoneDto = $this$toDAO.getDeliveryZone();
      DeliveryZone deliveryZone;
      if (deliveryZoneDto == null) {
         deliveryZone = null;
      } else {
         deliveryZone = ServiceMappingKt.toDAO(deliveryZoneDto);
      }

      PaymentTypes paymentTypes;
      PaymentTypesDTO paymentTypesDto;
      if ((paymentTypesDto = $this$toDAO.getPaymentTypes()) == null) {
         paymentTypes = null;
      } else {
         paymentTypes = toDAO(paymentTypesDto);
      }

      // Arguments are positional and must follow the Shop constructor order.
      return new Shop(id, name, group, groupEn, headerColor, shortAddress, logo, coordinate, deliveryZone, paymentTypes);
   }

   public static final ShortShop toDAO(ShortShopDTO $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      long id = $this$toDAO.getId();
      String name = $this$toDAO.getName();
      String shortAddress = $this$toDAO.getShortAddress();
      String group = $this$toDAO.getGroup();
      // Only the round logo of the nested logo is kept, and a missing logo gives null.
      ShortShopLogoDTO logo = $this$toDAO.getLogo();
      String roundLogo;
      if (logo == null) {
         roundLogo = null;
      } else {
         roundLogo = logo.getRoundLogo();
      }

      return new ShortShop(id, name, shortAddress, group, roundLogo);
   }

   public static final PaymentTypes toDAO(PaymentTypesDTO $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      Boolean cash = $this$toDAO.getCash();
      Boolean online = $this$toDAO.getOnline();
      Boolean card = $this$toDAO.getCard();
      Boolean googlePay = $this$toDAO.getGooglePay();
      boolean googlePayEnabled;
      // A missing Google Pay flag counts as disabled, while cash, online and card stay nullable.
      // For example, a null googlePay gives false, but a null cash stays null.
      if (googlePay == null) {
         googlePayEnabled = false;
      } else {
         googlePayEnabled = googlePay;
      }

      return new PaymentTypes(cash, online, card, googlePayEnabled);
   }

   public static final List<Shop> toDAO(List<ShopDTO> $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      // The capacity hint is the list's size, so the list is not resized. The loop maps each
      // element in order, so each result sits at the same index as its input.
      ArrayList<Shop> dest$iv$iv = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$toDAO, 10));
      Iterator<ShopDTO> iterator = $this$toDAO.iterator();

      while(iterator.hasNext()) {
         ShopDTO item$iv$iv = iterator.next();
         dest$iv$iv.add(toDAO(item$iv$iv));
      }

      return dest$iv$iv;
   }
}
