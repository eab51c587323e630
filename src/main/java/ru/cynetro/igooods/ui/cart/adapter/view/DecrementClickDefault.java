package ru.cynetro.igooods.ui.cart.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Shared no-op used until setDecrementClick is called; a decrement tap then does nothing.
 */
final class DecrementClickDefault
  extends l_2
  implements a_2<r>
{
  public static final DecrementClickDefault INSTANCE = new DecrementClickDefault();
  
  @Override
  public r invoke()
  {
    perform();
    return r.a;
  }
  
  DecrementClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
