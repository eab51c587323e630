/*
 * Singleton RxJava mapping function that prepares a cart item list in place through
 * CartItemsInteractor and emits the same list instance.
 */
package ru.cynetro.igooods.cart.map;

import java.util.List;

public final class CartItemsFunction implements io.reactivex.functions.Function {
   public static final CartItemsFunction INSTANCE = new CartItemsFunction();

   private CartItemsFunction() {
   }

   @Override
   public final Object apply(Object items) {
      // The input must be a List; any other type fails with a ClassCastException.
      List list = (List) items;
      CartItemsInteractor.prepareCartItems(list);
      return list;
   }
}
