/*
 * Reports order-placing API errors through ErrorReporter, but only for a fixed set of cases.
 * logOrderError picks a format string: missing error data gives the unknown-error text, codes
 * 1401, 1402, 1404 and 1405 each get their own text, and any other code gives null, so nothing is
 * reported. The chosen format is filled with the API error's code and text and passed to the
 * reporter with no throwable.
 */
package ru.cynetro.igooods.cart.error;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

import ru.cynetro.igooods.api.CartApiException;
import ru.cynetro.igooods.crash.ErrorReporter;

public final class CartErrorLogger {
   private final ErrorReporter logger;

   public CartErrorLogger(ErrorReporter logger) {
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.logger = logger;
   }

   public final void logOrderError(CartApiException error) {
      Intrinsics.checkNotNullParameter(error, "error");
      String errorMessage;
      // A null format means the code is not one of the listed ones, and the error is silently
      // skipped.
      if ((errorMessage = this.getErrorMessage(error)) != null) {
         this.logErrorMessage(error, errorMessage);
      }

   }

   private final String getErrorMessage(CartApiException error) {
      String message;
      // When the error data is missing, the unknown-error text is used regardless of the code.
      if (error.getCartApiErrorData() == null) {
         message = "Making order error, unknown error: code - %d, error - %s";
      } else {
         switch (error.getApiError().getCode()) {
            case 1401:
               message = "Making order error, out of delivery area: code - %d, error - %s";
               break;
            case 1402:
               message = "Making order error, time not available: code - %d, error - %s";
               break;
            case 1404:
               message = "Making order error, need update cart: code - %d, error - %s";
               break;
            case 1405:
               message = "Making order error, wrong promocode: code - %d, error - %s";
               break;
            default:
               message = null;
         }
      }

      return message;
   }

   private final void logErrorMessage(CartApiException error, String format) {
      ErrorReporter reporter = this.logger;
      Object[] args = new Object[]{error.getApiError().getCode(), error.getApiError().getError()};
      // Locale.US keeps the number formatting independent of the device locale; code 1402 with
      // text x gives "...time not available: code - 1402, error - x".
      String message = String.format(Locale.US, format, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(locale, format, *args)");
      reporter.report(message, null);
   }
}
