package ru.cynetro.igooods.cart.analytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.DeliveryState;
import ru.cynetro.igooods.action.Navigation;
import ru.cynetro.igooods.action.Refresh;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.mapper.product.ProductPackingMapper;
import ru.cynetro.igooods.advertising.ProductKind;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;

/**
 * Events that carry the cart's order id read it from the repository's current order at send time,
 * not from the caller.
 */
public final class CartAnalyticsSenderImpl extends BaseAnalyticsTracker implements CartAnalyticsSender {
   private final CartRepository cartRepository;

   public CartAnalyticsSenderImpl(AnalyticsDispatcher analyticsRepository, CartRepository cartRepository) {
      super(analyticsRepository);
      Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
      Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
      this.cartRepository = cartRepository;
   }

   /**
    * Reads getOrder() afresh on every call, so one event may combine values from several reads of
    * the order.
    */
   private final long getOrderId() {
      return this.cartRepository.getOrder().getId();
   }

   private final int getOrderProductsCount() {
      return this.cartRepository.getOrder().getProductsCount();
   }

   private final List<Product> getOrderProducts() {
      List<Product> products = this.cartRepository.getOrder().getProducts();
      // A null product list from the order is replaced by CollectionsKt.emptyList() before it reaches the event.
      return products == null ? CollectionsKt.emptyList() : products;
   }

   private final double getOrderTotalPrice() {
      return this.cartRepository.getOrder().getTotalPrice();
   }

   @Override
   public void sendCartSummary() {
      // The total price is cast to int, which drops the fraction: 199.99 is sent as 199.
      this.trackEvent(
         new DeliveryState.Shipped(
            this.getOrderId(), this.getOrderProductsCount(), (int) this.getOrderTotalPrice(), this.getOrderProducts()
         )
      );
   }

   @Override
   public void sendCartPageViewed() {
      this.trackEvent(new Refresh());
   }

   @Override
   public void sendCheckoutStarted() {
      this.trackEvent(new DeliveryState.Returned(this.getOrderId()));
   }

   @Override
   public void sendCartNotice(boolean isNeed, String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.trackEvent(new DeliveryState.Commented(this.getOrderId(), isNeed, text));
   }

   @Override
   public void sendProductImpression(Product product, ScreenSource from) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(from, "from");
      // A product with no index is reported at position 1.
      this.trackEvent(
         new DeliveryState.Located(
            product.getModelId(),
            product.getName(),
            from,
            product.getItemListId(),
            product.getRootCategory(),
            product.getCategory(),
            product.getIndex() != null ? product.getIndex() : 1,
            product.calculatePrice(),
            product.getPromotionId(),
            product.getPromotionName(),
            product.getDiscount(),
            ProductPackingMapper.productPackingTypeToString(product.getType())
         )
      );
   }

   @Override
   public void sendViewItemListEvent(List<Product> products, ScreenSource from, String eduMode, String category) {
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(from, "from");
      this.trackEvent(new DeliveryState.Routed(products, from, eduMode, category));
   }

   @Override
   public void sendProductRemovedById(long productModelId) {
      this.trackEvent(new DeliveryState.ProductRemoved(this.getOrderId(), productModelId));
   }

   @Override
   public void sendAddProductFromList(
      long listId, Product product, int fromIndex, boolean isBatching, boolean isPackageQuantity, ScreenSource from, Integer quantity, String eduMode, String category
   ) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(from, "from");
      // The true flag marks an add from a list. Here listId stands where the cart path sends the
      // order id, and the category id is sent as is, zero included. A null quantity is sent as 1.
      this.trackEvent(
         new DeliveryState.Scheduled(
            product.getId(),
            product.getModelId(),
            product.getName(),
            listId,
            product.getCategoryId(),
            product.getItemListId(),
            fromIndex,
            from,
            isBatching,
            product.isSale(),
            product.getPrice(),
            true,
            isPackageQuantity,
            product.getAmount(),
            product.getCategory(),
            quantity != null ? quantity : 1,
            product.getDiscount(),
            eduMode,
            category
         )
      );
   }

   @Override
   public void sendProductPurchased(Product product) {
      Intrinsics.checkNotNullParameter(product, "product");
      long modelId = product.getModelId();
      String name = product.getName();
      Long promotionId = product.getPromotionId();
      Intrinsics.checkNotNull(promotionId);
      // Unboxing a null promotionId into a long throws NullPointerException, so a purchase event
      // needs a product with a promotion.
      long promotionIdValue = promotionId;
      String promotionName = product.getPromotionName();
      ProductKind locationId = product.getLocationId();
      Intrinsics.checkNotNull(locationId);
      // An unset index is again reported as 1.
      this.trackEvent(
         new Navigation.OpenProductList(
            modelId,
            name,
            promotionIdValue,
            promotionName,
            locationId,
            product.getFullCategory(),
            product.getIndex() != null ? product.getIndex() : 1,
            product.calculatePrice()
         )
      );
   }

   @Override
   public void sendCartClosed() {
      this.trackEvent(new DeliveryState.CartClosed(this.getOrderId()));
   }

   @Override
   public void sendFirebaseAddProduct(long orderId, List<FirebaseProduct> products, ScreenSource from, String eduMode, String category) {
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(from, "from");
      // Carries both the caller's orderId and the cart's current order id; the two may differ.
      this.trackEvent(new DeliveryState.Delivering(orderId, this.getOrderId(), products, from, eduMode, category));
   }

   @Override
   public void sendCartCountChanged(int count) {
      this.trackEvent(new DeliveryState.Rated(this.getOrderId(), count));
   }

   @Override
   public void sendPromoCodeApplied(String name, long totalAmount, ScreenSource from) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(from, "from");
      // The argument order differs from the parameters: totalAmount comes first, then name, the
      // order id and the screen.
      this.trackEvent(new DeliveryState.Cancelled(totalAmount, name, this.getOrderId(), from));
   }

   @Override
   public void sendAddProductToCart(
      Product product, int numberOfProducts, boolean isBatching, boolean isPackageQuantity, ScreenSource from, Integer quantity, String eduMode, String category
   ) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(from, "from");
      // This is the same event as sendAddProductFromList with the flag false. A category id of 0
      // is sent as null, and a null quantity as 1.
      this.trackEvent(
         new DeliveryState.Scheduled(
            product.getId(),
            product.getModelId(),
            product.getName(),
            this.getOrderId(),
            product.getCategoryId() == 0L ? null : product.getCategoryId(),
            product.getItemListId(),
            numberOfProducts,
            from,
            isBatching,
            product.isSale(),
            product.getPrice(),
            false,
            isPackageQuantity,
            product.getAmount(),
            product.getCategory(),
            quantity != null ? quantity : 1,
            product.getDiscount(),
            eduMode,
            category
         )
      );
   }

   @Override
   public void sendProductToWishlist(long productId, ScreenSource from) {
      Intrinsics.checkNotNullParameter(from, "from");
      // The trailing true is fixed for every wishlist event.
      this.trackEvent(new DeliveryState.Assigned(productId, this.getOrderId(), from, true));
   }

   @Override
   public void sendCartScreenViewed() {
      this.trackEvent(new DeliveryState.Resumed(this.getOrderId()));
   }

   @Override
   public void sendRemoveProductFromCart(Product product, ScreenSource from) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(from, "from");
      long modelId = product.getModelId();
      String name = product.getName();
      Long itemListId = product.getItemListId();
      String fullCategory = product.getFullCategory();
      Integer indexValue = product.getIndex();
      // A missing index becomes position 1, as in the impression and purchase events.
      if (indexValue == null) {
         indexValue = 1;
      }

      int index = indexValue;
      int quantity = product.calculateQuantity();
      double price = product.calculatePrice();
      Long promotionId = product.getPromotionId();
      Intrinsics.checkNotNull(promotionId);
      // Unboxing a null promotionId throws NullPointerException, so removal events need a product
      // with a promotion.
      long promotionIdValue = promotionId;
      String promotionName = product.getPromotionName();
      ProductKind locationId = product.getLocationId();
      Intrinsics.checkNotNull(locationId);
      this.trackEvent(
         new DeliveryState.Pickup(modelId, name, from, itemListId, fullCategory, index, quantity, price, promotionIdValue, promotionName, locationId)
      );
   }

   @Override
   public void sendFirebaseRemoveProduct(long orderId, List<FirebaseProduct> products, ScreenSource from, String eduMode, String category) {
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(from, "from");
      // Like sendFirebaseAddProduct, this sends both the caller's orderId and the cart's current
      // one.
      this.trackEvent(new DeliveryState.Delivered(orderId, this.getOrderId(), products, from, eduMode, category));
   }
}
