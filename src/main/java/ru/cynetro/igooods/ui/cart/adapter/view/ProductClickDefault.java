/*
 * Shared no-op function object that ProductCartView uses as its row-tap handler until a setter
 * replaces it; invoke runs an empty perform and returns Unit.
 */
package ru.cynetro.igooods.ui.cart.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductClickDefault
  extends Lambda<Unit>
  implements Function0<Unit>
{
  public static final ProductClickDefault INSTANCE = new ProductClickDefault();
  
  @Override
  public Unit invoke()
  {
    perform();
    return Unit.INSTANCE;
  }
  
  ProductClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
