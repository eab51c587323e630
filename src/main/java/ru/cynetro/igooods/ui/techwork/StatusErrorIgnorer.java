/*
 * A shared, stateless error callback for the status subscription. It accepts any Throwable and
 * does nothing, so errors reaching the subscriber are not reported as unhandled; the presenter
 * renders the error state earlier in the chain.
 */
package ru.cynetro.igooods.ui.techwork;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StatusErrorIgnorer extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public static final StatusErrorIgnorer INSTANCE = new StatusErrorIgnorer();

   StatusErrorIgnorer() {
      super(1);
   }

   @Override
   public Unit invoke(Throwable error) {
      this.onError(error);
      return Unit.INSTANCE;
   }

   public final void onError(Throwable it) {
      // Status errors are already handled before subscription.
   }
}
