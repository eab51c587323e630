/*
 * Shared no-op function object that ProductCartView uses as its default productViewingCallback, so
 * attaching the view to a window runs nothing until a real callback is set.
 */
package ru.cynetro.igooods.ui.cart.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductViewingCallbackDefault
  extends Lambda<Unit>
  implements Function0<Unit>
{
  public static final ProductViewingCallbackDefault INSTANCE = new ProductViewingCallbackDefault();
  
  @Override
  public Unit invoke()
  {
    perform();
    return Unit.INSTANCE;
  }
  
  ProductViewingCallbackDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
