/*
 * Changes a product's quantity through CartRepository and, once the repository delivers its result
 * list, sends analytics and reports success. The new amount on the product is compared with
 * oldQuantity. An increase uses a local callback that sends one add event per added unit plus a
 * Firebase add event. Any other case uses ProductsAddedCallback, which sends a Firebase remove
 * event. In both cases the repository's failures go straight to onError. getShoppingAnalytics
 * gives both callbacks access to the private analytics sender.
 */
package ru.cynetro.igooods.cart.add;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.util.format.cart.QuantityCalculator;

public final class AddProductToCartInteractor {
  private final CartRepository cartRepository;
  private final CartAnalyticsSender shoppingAnalyticsInteractor;

  public AddProductToCartInteractor(CartRepository cartRepository,
                                    CartAnalyticsSender shoppingAnalyticsInteractor) {
    Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
    Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
    this.cartRepository = cartRepository;
    this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
  }

  public final void addProductToCart(long orderId, int oldQuantity, Product product,
                                     Function0<Unit> onSuccess,
                                     Function1<? super Throwable, Unit> onError, ScreenSource from, boolean replace,
                                     String skuIndex, String categoryIndex) {
    Intrinsics.checkNotNullParameter(product, "product");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    Intrinsics.checkNotNullParameter(onError, "onError");
    Intrinsics.checkNotNullParameter(from, "from");
    // For example, amount 3 with oldQuantity 1 counts as an increase, while equal amounts fall
    // through to the else branch.
    if (product.getAmount() > oldQuantity) {
      final class DiffProductsCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function1<List<? extends ProductAnalyticsResult>, Unit> {
        @Override
        public Unit invoke(List<? extends ProductAnalyticsResult> diffProducts) {
          this.onDiffProductsLoaded(diffProducts);
          return Unit.INSTANCE;
        }

        public final void onDiffProductsLoaded(List<? extends ProductAnalyticsResult> diffProducts) {
          Intrinsics.checkNotNullParameter(diffProducts, "diffProducts");
          // An empty result list skips all analytics but still reports success below.
          if (!diffProducts.isEmpty()) {
            // Only the first result is read: its amount sets how many add events are sent, and its
            // order size goes with each event.
            int addQuantity = diffProducts.get(0).getAmount();
            int sizeId = diffProducts.get(0).getOrderSize();

            int index;
            if (addQuantity > 0) {
              int i = 0;

              // one add event per added unit
              do {
                // Only the first event for a product that was absent before (oldQuantity 0) is
                // flagged as the first addition; the remaining events for the same call are not.
                index = i++;
                AddProductToCartInteractor.getShoppingAnalytics(AddProductToCartInteractor.this).sendAddProductToCart(product, sizeId, replace, oldQuantity == 0 && index == 0, from, product.getIndex(), skuIndex, categoryIndex);
              } while (i < addQuantity);
            }

            // The Firebase event carries the difference, for example new amount 3 minus
            // oldQuantity 1 gives 2, which is converted by QuantityCalculator.
            AddProductToCartInteractor.getShoppingAnalytics(AddProductToCartInteractor.this).sendFirebaseAddProduct(orderId, CollectionsKt.listOf(new FirebaseProduct(product, QuantityCalculator.INSTANCE.calculateQuantity(product, product.getAmount() - oldQuantity))), from, skuIndex, categoryIndex);
          }

          // onSuccess runs only after the analytics calls above have returned.
          onSuccess.invoke();
        }

        DiffProductsCallback() {
          // Arity 1 matches the single list argument that the repository passes in.
          super(1);
        }
      }
      this.cartRepository.changeProductQuantity(product, new DiffProductsCallback(), onError, oldQuantity);
    } else {
      // Equal and smaller amounts both take this branch.
      this.cartRepository.changeProductQuantity(product, new ProductsAddedCallback(onSuccess, this, product, oldQuantity, orderId, from, skuIndex, categoryIndex), onError, oldQuantity);
    }

  }

  /**
   * Static accessor that lets both callback classes reach the private sender field.
   */
  public static final CartAnalyticsSender getShoppingAnalytics(AddProductToCartInteractor interactor) {
    return interactor.shoppingAnalyticsInteractor;
  }
}
