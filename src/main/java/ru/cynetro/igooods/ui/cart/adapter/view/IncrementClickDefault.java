package ru.cynetro.igooods.ui.cart.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Shared no-op used until setIncrementClick is called; an increment tap then does nothing.
 */
final class IncrementClickDefault
  extends l_2
  implements a_2<r>
{
  public static final IncrementClickDefault INSTANCE = new IncrementClickDefault();
  
  @Override
  public r invoke()
  {
    perform();
    return r.a;
  }
  
  IncrementClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
