package ru.cynetro.igooods.auth.confirm;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Shared completion callback with no effect. requestCode handles success in its g(...) step.
 */
final class NoOpAction extends l_2 implements a_2<r> {
  public static final NoOpAction INSTANCE;

  public final void doNothing() {
  }

  NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    doNothing();
    return r.a;
  }

  static {
    INSTANCE = new NoOpAction();
  }
}
