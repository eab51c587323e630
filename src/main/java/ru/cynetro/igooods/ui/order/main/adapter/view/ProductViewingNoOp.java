/*
 * Default viewing callback of EditableProductFlatView: a shared singleton whose invoke does
 * nothing and returns Unit.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductViewingNoOp extends Lambda<Unit> implements Function0<Unit> {
  public static final ProductViewingNoOp INSTANCE = new ProductViewingNoOp();

  ProductViewingNoOp() {
    super(0);
  }

  @Override
  public Unit invoke() {
    noOp();
    return Unit.INSTANCE;
  }

  public final void noOp() {
  }
}
