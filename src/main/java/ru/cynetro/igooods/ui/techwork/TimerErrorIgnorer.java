/*
 * A shared, stateless error callback for the hide timer. It ignores any Throwable, so a timer
 * failure leaves the screen as it is and does not reach RxJava's global error handler.
 */
package ru.cynetro.igooods.ui.techwork;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TimerErrorIgnorer extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public static final TimerErrorIgnorer INSTANCE = new TimerErrorIgnorer();

   TimerErrorIgnorer() {
      super(1);
   }

   @Override
   public Unit invoke(Throwable error) {
      this.onError(error);
      return Unit.INSTANCE;
   }

   public final void onError(Throwable it) {
      // Timer errors are ignored.
   }
}
