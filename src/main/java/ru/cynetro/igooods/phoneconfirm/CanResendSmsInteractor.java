/*
 * Reads the saved SMS-sent state from AuthSession and returns true only when that state belongs to
 * the given phone and its sending time lies between 0 and 120000 ms before now.
 */
package ru.cynetro.igooods.phoneconfirm;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.session.AuthSession;

public final class CanResendSmsInteractor {
   private final AuthSession authRepository;

   public CanResendSmsInteractor(AuthSession authRepository) {
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      this.authRepository = authRepository;
   }

   public final boolean canResend(String phone) {
      Intrinsics.checkNotNullParameter(phone, "phone");
      SmsCodeSentState smsSentState = this.authRepository.getState();
      // This is measured against the current wall clock: a send 30000 ms ago yields true, while a
      // future sending time gives a negative interval and yields false.
      long interval = (new Date()).getTime() - smsSentState.getSendingTime();
      // an SMS to this phone was sent within the last two minutes
      boolean sentRecently = Intrinsics.areEqual(smsSentState.getRecipientPhoneNumber(), phone) && smsSentState.getSendingTime() != 0L && interval >= 0L && interval <= 120000L;
      return sentRecently && Intrinsics.areEqual(smsSentState.getRecipientPhoneNumber(), phone);
   }
}
