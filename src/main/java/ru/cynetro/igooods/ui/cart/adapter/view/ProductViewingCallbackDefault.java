package ru.cynetro.igooods.ui.cart.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * No-op used until setProductViewingCallback is called, so attaching an unconfigured view does
 * nothing.
 */
final class ProductViewingCallbackDefault
  extends l_2
  implements a_2<r>
{
  public static final ProductViewingCallbackDefault INSTANCE = new ProductViewingCallbackDefault();
  
  @Override
  public r invoke()
  {
    perform();
    return r.a;
  }
  
  ProductViewingCallbackDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
