/*
 * Converts a cached order between MiddleOrderEntity and the domain MiddleOrder, including its
 * optional time slot, its service charges and its optional product list. Both directions walk the
 * same fields in the same order: the time slot is mapped only when present, service info is mapped
 * element by element, and products only when the list is non-null. Status, service type and
 * packing type travel as strings and are turned back through the TimeSlotStatusKt,
 * ServiceInfoMapper and ProductPackingMapper helpers.
 */
package ru.cynetro.igooods.data.local.database.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.data.local.database.entity.MiddleOrderEntity;
import ru.cynetro.igooods.data.local.database.entity.ProductDB;
import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;
import ru.cynetro.igooods.data.local.database.entity.TimeSlotDB;
import ru.cynetro.igooods.mapper.address.TimeSlotStatusKt;
import ru.cynetro.igooods.mapper.product.ProductPackingMapper;
import ru.cynetro.igooods.mapper.serviceinfo.ServiceInfoMapper;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.order.ServiceInfo;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;

public final class OrderMapperKt {
  public static final MiddleOrder toOrder(MiddleOrderEntity $this$toOrder) {
    Intrinsics.checkNotNullParameter($this$toOrder, "<this>");
    // Starts as null so an entity without a stored time slot yields an order whose time slot is
    // null too.
    TimeSlot timeSlot = null;
    long id = $this$toOrder.getId();
    long shopId = $this$toOrder.getShopId();
    TimeSlotDB timeSlotDB = $this$toOrder.getTimeSlot();
    if (timeSlotDB != null) {
      // The last TimeSlot argument is always false here because it is not read from TimeSlotDB,
      // which supplies only date, end date and status; whatever that flag held before saving comes
      // back false.
      timeSlot = new TimeSlot(timeSlotDB.getDate(), timeSlotDB.getEndDate(), TimeSlotStatusKt.stringToTimeSlotStatus(timeSlotDB.getStatus()), false);
    }
    // Service info is iterated without a null check; an empty list gives an empty list, and the
    // result is presized through collectionSizeOrDefault.
    Iterable $this$map$iv = $this$toOrder.getServiceInfo();
    Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
    Iterator iterator = $this$map$iv.iterator();
    while (iterator.hasNext()) {
      Object item$iv$iv = iterator.next();
      ServiceInfoDB it = (ServiceInfoDB)item$iv$iv;
      destination$iv$iv.add(new ServiceInfo(ServiceInfoMapper.stringToServiceInfoType(it.getType()), it.getName(), it.getDescription(), it.getPrice(), it.getOldPrice()));
    }
    List serviceInfo = (List)destination$iv$iv;
    String lastModified = $this$toOrder.getLastModified();
    double totalPrice = $this$toOrder.getTotalPrice();
    double minimumPrice = $this$toOrder.getMinimumPrice();
    String promoCode = $this$toOrder.getPromoCode();
    // The same local is reused for products; unlike service info, a null products list stays null
    // rather than becoming empty, so a stored order without products is told apart from one with
    // zero products.
    $this$map$iv = $this$toOrder.getProducts();
    List<Product> products = null;
    if ($this$map$iv != null) {
      destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
      for (Object item$iv$iv : $this$map$iv) {
        String productPictureLarge;
        ProductDB it = (ProductDB)item$iv$iv;
        // Null picture URLs become empty strings, so a ProductPicture is always created; for
        // example a product stored with only a small picture gets biggest, large and medium set to
        // "". Several constructor arguments are passed as null because they are not read from the
        // entity, so those values come back null after a save and reload.
        Product product = new Product(it.getId(), it.getModelId(), it.getCategoryId(), it.getName(), it.isFavorite(), ProductPackingMapper.stringToProductPackingType(it.getType()), it.getOldPrice(), it.getPrice(), it.getPricePerKg(), it.getWeight(), it.getDisplayWeight(), it.getUnitInPricePerKg(), it.getItemWeight(), it.getInfo(), it.getComposition(), it.getCompositionList(), new ProductPicture((productPictureLarge = it.getProductPictureBiggest()) == null ? "" : productPictureLarge, (productPictureLarge = it.getProductPictureLarge()) == null ? "" : productPictureLarge, (productPictureLarge = it.getProductPictureMedium()) == null ? "" : productPictureLarge, (productPictureLarge = it.getProductPictureSmall()) == null ? "" : productPictureLarge), it.getAmount(), it.getComment(), it.getCanAddInOrder(), it.isAvailable(), it.getRootCategory(), it.getCategory(), it.isWidePicture(), it.getSale(), null, it.getReplacedBy(), it.getCampaignId(), null, null, null, null, null);
        destination$iv$iv.add(product);
      }
      products = (List<Product>)destination$iv$iv;
    }
    int weight = $this$toOrder.getWeight();
    Integer points = $this$toOrder.getPoints();
    Long zoneId = $this$toOrder.getZoneId();
    Boolean firstOrder = $this$toOrder.isFirstOrder();
    boolean consistency = $this$toOrder.isConsistency();
    return new MiddleOrder(id, shopId, timeSlot, serviceInfo, lastModified, totalPrice, minimumPrice, promoCode, products, weight, points, zoneId, firstOrder, consistency);
  }

  public static final MiddleOrderEntity toOrderEntity(MiddleOrder $this$toOrderEntity) {
    Intrinsics.checkNotNullParameter($this$toOrderEntity, "<this>");
    // Stays null unless the order has a time slot; the status is turned back to text with
    // timeSlotStatusToString, the reverse of the step in toOrder.
    TimeSlotDB timeSlotDB = null;
    // Every entity written from here gets indexId 0; the order's own id is kept separately in the
    // second slot.
    long indexId = 0;
    long id = $this$toOrderEntity.getId();
    long shopId = $this$toOrderEntity.getShopId();
    TimeSlot timeSlot = $this$toOrderEntity.getTimeSlot();
    if (timeSlot != null) {
      timeSlotDB = new TimeSlotDB(timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.timeSlotStatusToString(timeSlot.getStatus()));
    }
    // Each ServiceInfo becomes a ServiceInfoDB with its type turned to text, keeping name,
    // description, price, old price and list order unchanged.
    Iterable $this$map$iv = $this$toOrderEntity.getServiceInfo();
    Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
    Iterator iterator = $this$map$iv.iterator();
    while (iterator.hasNext()) {
      Object item$iv$iv = iterator.next();
      ServiceInfo it = (ServiceInfo)item$iv$iv;
      destination$iv$iv.add(new ServiceInfoDB(ServiceInfoMapper.serviceInfoTypeToString(it.getType()), it.getName(), it.getDescription(), it.getPrice(), it.getOldPrice()));
    }
    List serviceInfo = (List)destination$iv$iv;
    String lastModified = $this$toOrderEntity.getLastModified();
    double totalPrice = $this$toOrderEntity.getTotalPrice();
    double minimumPrice = $this$toOrderEntity.getMinimumPrice();
    String promoCode = $this$toOrderEntity.getPromoCode();
    $this$map$iv = $this$toOrderEntity.getProducts();
    List<ProductDB> products = null;
    if ($this$map$iv != null) {
      destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
      for (Object item$iv$iv : $this$map$iv) {
        ProductPicture picture;
        Product it = (Product)item$iv$iv;
        // The picture is fetched again for each of its four URLs; with no picture all four stored
        // URLs are null, otherwise each is copied as is. Read back through toOrder, a null URL
        // saved here becomes an empty string. The values toOrder fills with null have no argument
        // here.
        ProductDB productDb = new ProductDB(it.getId(), it.getModelId(), it.getCategoryId(), it.getName(), it.isFavorite(), ProductPackingMapper.productPackingTypeToString(it.getType()), it.getOldPrice(), it.getPrice(), it.getPricePerKg(), it.getWeight(), it.getDisplayWeight(), it.getUnitInPricePerKg(), it.getItemWeight(), it.getInfo(), it.getComposition(), it.getCompositionList(), (picture = it.getPicture()) == null ? null : picture.getBiggest(), (picture = it.getPicture()) == null ? null : picture.getLarge(), (picture = it.getPicture()) == null ? null : picture.getMedium(), (picture = it.getPicture()) == null ? null : picture.getSmall(), it.getAmount(), it.getComment(), it.getCanAddInOrder(), it.isAvailable(), it.getRootCategory(), it.getCategory(), it.isWidePicture(), it.getSale(), it.getReplacedBy(), it.getCampaignId());
        destination$iv$iv.add(productDb);
      }
      products = (List<ProductDB>)destination$iv$iv;
    }
    List<ProductDB> list = products;
    int weight = $this$toOrderEntity.getWeight();
    Integer points = $this$toOrderEntity.getPoints();
    Long zoneId = $this$toOrderEntity.getZoneId();
    Boolean firstOrder = $this$toOrderEntity.isFirstOrder();
    boolean consistency = $this$toOrderEntity.isConsistency();
    // Mask 1 leaves the first argument to its default value.
    return new MiddleOrderEntity(indexId, id, shopId, timeSlotDB, serviceInfo, lastModified, totalPrice, minimumPrice, promoCode, list, weight, points, zoneId, firstOrder, consistency);
  }
}
