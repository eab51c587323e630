/*
 * Callback for the non-increasing branch of AddProductToCartInteractor. When the repository
 * delivers its result list, it calls onSuccess first and then sends a Firebase remove event. It
 * never reads the list contents. Every other value is captured at construction from the original
 * addProductToCart call.
 */
package ru.cynetro.igooods.cart.add;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.util.format.cart.QuantityCalculator;

final class ProductsAddedCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<List<? extends ProductAnalyticsResult>, Unit> {
   final Function0<Unit> onSuccess;
   final AddProductToCartInteractor interactor;
   final Product product;
   final int oldQuantity;
   final long orderId;
   final ScreenSource from;
   final String skuIndex;
   final String categoryIndex;

   @Override
   public Unit invoke(List<? extends ProductAnalyticsResult> products) {
      this.onProductsLoaded(products);
      return Unit.INSTANCE;
   }

   public final void onProductsLoaded(List<? extends ProductAnalyticsResult> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Success is reported before analytics here, which is the reverse of the order used on the
      // increase path.
      this.onSuccess.invoke();
      // The quantity is oldQuantity minus the new amount, so 5 down to 2 gives 3; when the amounts
      // are equal it is 0 and the event is still sent.
      AddProductToCartInteractor.getShoppingAnalytics(this.interactor).sendFirebaseRemoveProduct(this.orderId, CollectionsKt.listOf(new FirebaseProduct(this.product, QuantityCalculator.INSTANCE.calculateQuantity(this.product, this.oldQuantity - this.product.getAmount()))), this.from, this.skuIndex, this.categoryIndex);
   }

   ProductsAddedCallback(Function0<Unit> onSuccess, AddProductToCartInteractor interactor, Product product, int oldQuantity, long orderId, ScreenSource from, String skuIndex, String categoryIndex) {
      super(1);
      this.onSuccess = onSuccess;
      this.interactor = interactor;
      this.product = product;
      this.oldQuantity = oldQuantity;
      this.orderId = orderId;
      this.from = from;
      this.skuIndex = skuIndex;
      this.categoryIndex = categoryIndex;
   }
}
