package ru.cynetro.igooods.auth.confirm;

import kotlin.Unit;

/**
 * Shared error callback that discards the throwable. requestCode uses it after doOnError(...) has
 * already shown the error.
 */
final class IgnoreErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
  public static final IgnoreErrorHandler INSTANCE;

  public final void ignore(Throwable it) {
  }

  IgnoreErrorHandler() {
    super(1);
  }

  @Override
  public Unit invoke(Throwable p1) {
    ignore((Throwable) p1);
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new IgnoreErrorHandler();
  }
}
