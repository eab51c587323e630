package ru.cynetro.igooods.ui.cart.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Shared no-op used until setProductClick is called; invoking it has no side effect.
 */
final class ProductClickDefault
  extends l_2
  implements a_2<r>
{
  public static final ProductClickDefault INSTANCE = new ProductClickDefault();
  
  @Override
  public r invoke()
  {
    perform();
    return r.a;
  }
  
  ProductClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
