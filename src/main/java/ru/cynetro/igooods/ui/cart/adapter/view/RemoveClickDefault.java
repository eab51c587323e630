package ru.cynetro.igooods.ui.cart.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Shared no-op used until setRemoveClick is called; invoking it changes nothing.
 */
final class RemoveClickDefault
  extends l_2
  implements a_2<r>
{
  public static final RemoveClickDefault INSTANCE = new RemoveClickDefault();
  
  @Override
  public r invoke()
  {
    perform();
    return r.a;
  }
  
  RemoveClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
