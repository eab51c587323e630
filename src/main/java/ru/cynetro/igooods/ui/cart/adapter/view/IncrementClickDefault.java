/*
 * Shared no-op function object that ProductCartView uses as its increment-tap handler until a
 * setter replaces it; invoke runs an empty perform and returns Unit.
 */
package ru.cynetro.igooods.ui.cart.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IncrementClickDefault
  extends Lambda<Unit>
  implements Function0<Unit>
{
  public static final IncrementClickDefault INSTANCE = new IncrementClickDefault();
  
  @Override
  public Unit invoke()
  {
    perform();
    return Unit.INSTANCE;
  }
  
  IncrementClickDefault()
  {
    super(0);
  }
  
  public final void perform() {}
}
