/*
 * Declares the cart analytics calls that turn cart, product, promo and wishlist actions into
 * tracked events; CartAnalyticsSenderImpl in this document implements them. The nested
 * DefaultImpls class holds static bridges for the three methods whose trailing eduMode and
 * category may be left out. A caller passes the full argument list plus an int mask and a handler
 * object, and the bridge clears the masked arguments before calling the real method on the given
 * sender. A non-null handler makes a bridge throw instead of sending.
 */
package ru.cynetro.igooods.cart.analytics;

import java.util.List;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;

public interface CartAnalyticsSender {
  void sendCartSummary();

  void sendCartPageViewed();

  void sendCheckoutStarted();

  void sendCartNotice(boolean isNeed, String text);

  void sendProductImpression(Product product, ScreenSource from);

  void sendViewItemListEvent(
      List<Product> products, ScreenSource from, String eduMode, String category);

  void sendProductRemovedById(long productModelId);

  /**
   * In CartAnalyticsSenderImpl a null quantity is reported as 1. There, listId fills the field
   * that sendAddProductToCart fills with the current order id.
   */
  void sendAddProductFromList(
      long listId,
      Product product,
      int fromIndex,
      boolean isBatching,
      boolean isPackageQuantity,
      ScreenSource from,
      Integer quantity,
      String eduMode,
      String category);

  void sendProductPurchased(Product product);

  void sendCartClosed();

  void sendFirebaseAddProduct(
      long orderId,
      List<FirebaseProduct> products,
      ScreenSource from,
      String eduMode,
      String category);

  void sendCartCountChanged(int count);

  void sendPromoCodeApplied(String name, long totalAmount, ScreenSource from);

  void sendAddProductToCart(
      Product product,
      int numberOfProducts,
      boolean isBatching,
      boolean isPackageQuantity,
      ScreenSource from,
      Integer quantity,
      String eduMode,
      String category);

  void sendProductToWishlist(
      long productId, ScreenSource from);

  void sendCartScreenViewed();

  void sendRemoveProductFromCart(Product product, ScreenSource from);

  void sendFirebaseRemoveProduct(
      long orderId,
      List<FirebaseProduct> products,
      ScreenSource from,
      String eduMode,
      String category);

  // Default-argument bridges: each set bit of mask replaces the matching parameter with null.
  final class DefaultImpls {
    /**
     * Bit values follow parameter position after the sender: orderId 1, products 2, from 4,
     * eduMode 8, category 0x10. Only the last two are ever cleared, so the rest always pass
     * through unchanged. For example, mask 0x18 sends both as null, while mask 0x08 keeps the
     * given category.
     */
    public static void sendFirebaseAddProduct$default(
        CartAnalyticsSender sender,
        long orderId,
        List products,
        ScreenSource from,
        String eduMode,
        String category,
        int mask,
        Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: sendFirebaseAddProduct");
      } else {
        if ((mask & 8) != 0) {
          eduMode = null;
        }
        if ((mask & 0x10) != 0) {
          category = null;
        }
        sender.sendFirebaseAddProduct(orderId, products, from, eduMode, category);
      }
    }

    public static void sendFirebaseRemoveProduct$default(
        CartAnalyticsSender sender,
        long orderId,
        List products,
        ScreenSource from,
        String eduMode,
        String category,
        int mask,
        Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: sendFirebaseRemoveProduct");
      } else {
        if ((mask & 8) != 0) {
          eduMode = null;
        }
        if ((mask & 0x10) != 0) {
          category = null;
        }
        sender.sendFirebaseRemoveProduct(orderId, products, from, eduMode, category);
      }
    }

    /**
     * With no orderId the positions shift down by one: eduMode is bit 4 and category is bit 8, so
     * mask 0x0C clears both.
     */
    public static void sendViewItemListEvent$default(
        CartAnalyticsSender sender,
        List products,
        ScreenSource from,
        String eduMode,
        String category,
        int mask,
        Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: sendViewItemListEvent");
      } else {
        if ((mask & 4) != 0) {
          eduMode = null;
        }
        if ((mask & 8) != 0) {
          category = null;
        }
        sender.sendViewItemListEvent(products, from, eduMode, category);
      }
    }
  }
}
