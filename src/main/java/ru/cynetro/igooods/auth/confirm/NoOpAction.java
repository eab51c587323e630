package ru.cynetro.igooods.auth.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared completion callback with no effect. requestCode handles success in its doOnComplete(...)
 * step.
 */
final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
  public static final NoOpAction INSTANCE;

  public final void doNothing() {
  }

  NoOpAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    doNothing();
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new NoOpAction();
  }
}
