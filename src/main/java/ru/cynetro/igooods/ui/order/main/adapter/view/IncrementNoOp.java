/*
 * Default increment callback of EditableProductFlatView: a shared singleton whose invoke does
 * nothing and returns Unit.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IncrementNoOp extends Lambda<Unit> implements Function0<Unit> {
  public static final IncrementNoOp INSTANCE = new IncrementNoOp();

  IncrementNoOp() {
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
