/*
 * Routes a product-quantity change either to the cart or to an existing order. addProduct compares
 * the given order id with the current cart id from CurrentOrderIdProvider. A null id or a matching
 * id goes to AddProductToCartInteractor with the current cart id. Any other id goes to
 * ChangeProductAmountInteractor with that id. Callbacks and analytics arguments are forwarded
 * unchanged, so success, error and analytics handling belongs to whichever interactor is chosen.
 */
package ru.cynetro.igooods.cart.add;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.order.flow.ChangeProductAmountInteractor;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;

public final class AddProductInteractor {
  private final AddProductToCartInteractor addProductToCartInteractor;
  /**
   * Supplies the id of the order that currently acts as the cart; it is read on each call and
   * never cached here.
   */
  private final CurrentOrderIdProvider getCartOrderIdInteractor;
  private final ChangeProductAmountInteractor addProductToOrderInteractor;

  public AddProductInteractor(AddProductToCartInteractor addProductToCartInteractor,
                              CurrentOrderIdProvider getCartOrderIdInteractor,
                              ChangeProductAmountInteractor addProductToOrderInteractor) {
    Intrinsics.checkNotNullParameter(addProductToCartInteractor, "addProductToCartInteractor");
    Intrinsics.checkNotNullParameter(getCartOrderIdInteractor, "getCartOrderIdInteractor");
    Intrinsics.checkNotNullParameter(addProductToOrderInteractor, "addProductToOrderInteractor");
    this.addProductToCartInteractor = addProductToCartInteractor;
    this.getCartOrderIdInteractor = getCartOrderIdInteractor;
    this.addProductToOrderInteractor = addProductToOrderInteractor;
  }

  /**
   * oldQuantity is the amount before the change and product carries the new amount; replace,
   * skuIndex and categoryIndex are passed through unchanged to whichever interactor is chosen.
   */
  public final void addProduct(Long orderId, int oldQuantity, Product product,
                               Function0<Unit> onSuccess,
                               Function1<? super Throwable, Unit> onError, ScreenSource from, boolean replace,
                               String skuIndex, String categoryIndex) {
    Intrinsics.checkNotNullParameter(product, "product");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    Intrinsics.checkNotNullParameter(onError, "onError");
    Intrinsics.checkNotNullParameter(from, "from");
    if (orderId != null) {
      long currentOrderId = this.getCartOrderIdInteractor.getCurrentOrderId();
      // orderId is unboxed here, so the ids are compared by value; for example, orderId 42 with a
      // current cart id of 42 takes the cart path.
      if (orderId == currentOrderId) {
        this.addProductToCartInternal(oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
        return;
      }

      // Any other id, for example 17 while the cart is 42, is treated as an existing order whose
      // product amount is changed there.
      this.addProductToOrder(orderId, oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
    } else {
      // With no order id, the product always goes to the current cart.
      this.addProductToCartInternal(oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
    }

  }

  // Bits 128 and 256 of the mask mark skuIndex and categoryIndex as omitted
  public static void addProduct$default(AddProductInteractor interactor, Long orderId, int oldQuantity, Product product, Function0 onSuccess, Function1 onError, ScreenSource from, boolean replace, String skuIndex, String categoryIndex, int mask, Object marker) {
    if ((mask & 128) != 0) {
      skuIndex = null;
    }

    if ((mask & 256) != 0) {
      categoryIndex = null;
    }

    // The other arguments are passed through exactly as given, with only the masked strings
    // replaced by null.
    interactor.addProduct(orderId, oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
  }

  private final void addProductToOrder(long orderId, int oldQuantity, Product product, Function0<Unit> onSuccess,
                                       Function1<? super Throwable, Unit> onError, ScreenSource from, boolean replace,
                                       String skuIndex, String categoryIndex) {
    this.addProductToOrderInteractor.changeProductAmount(orderId, oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
  }

  private final void addProductToCartInternal(int oldQuantity, Product product, Function0<Unit> onSuccess,
                                              Function1<? super Throwable, Unit> onError, ScreenSource from, boolean replace,
                                              String skuIndex, String categoryIndex) {
    // The cart id is read again from the provider, so the cart path uses the provider's value and
    // not the caller's boxed orderId.
    this.addProductToCartInteractor.addProductToCart(this.getCartOrderIdInteractor.getCurrentOrderId(), oldQuantity, product, onSuccess, onError, from, replace, skuIndex, categoryIndex);
  }
}
