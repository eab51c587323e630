package ru.cynetro.igooods.auth.confirm;

import h.r;

/**
 * Shared error callback that discards the throwable. requestCode uses it after h(...) has already
 * shown the error.
 */
final class IgnoreErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
  public static final IgnoreErrorHandler INSTANCE;

  public final void ignore(Throwable it) {
  }

  IgnoreErrorHandler() {
    super(1);
  }

  @Override
  public Object c(Object p1) {
    ignore((Throwable) p1);
    return r.a;
  }

  static {
    INSTANCE = new IgnoreErrorHandler();
  }
}
