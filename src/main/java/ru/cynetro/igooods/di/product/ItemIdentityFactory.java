/*
 * Provides a ShopIdWrapper built from the item id held in ProductArgs. Each get() call rereads
 * args through the static path get, proxyItemIdentity, provideItemIdentity.
 */
package ru.cynetro.igooods.di.product;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;

public final class ItemIdentityFactory implements Provider<ShopIdWrapper> {
  private final ProductArgs args;

  public ItemIdentityFactory(ProductArgs args) {
    this.args = args;
  }

  public static ItemIdentityFactory create(ProductArgs args) {
    return new ItemIdentityFactory(args);
  }

  public static ShopIdWrapper proxyItemIdentity(ProductArgs args) {
    return provideItemIdentity(args);
  }

  /**
   * ProductArgs.toItemIdentity wraps itemId in a new ShopIdWrapper; a null result would throw a
   * NullPointerException carrying the message.
   */
  public static ShopIdWrapper provideItemIdentity(ProductArgs args) {
    ShopIdWrapper provided = args.toItemIdentity();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShopIdWrapper get() {
    return proxyItemIdentity(args);
  }
}
