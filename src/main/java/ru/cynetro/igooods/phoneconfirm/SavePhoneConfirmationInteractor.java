/*
 * Records an SMS send for a phone by saving a new SmsCodeSentState that holds the phone and the
 * current time in epoch milliseconds, which CanResendSmsInteractor later uses to measure its
 * two-minute window.
 */
package ru.cynetro.igooods.phoneconfirm;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.session.AuthSession;

public final class SavePhoneConfirmationInteractor {
   private final AuthSession authRepository;

   public SavePhoneConfirmationInteractor(AuthSession authRepository) {
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      this.authRepository = authRepository;
   }

   public final void saveSmsSentTime(String phone) {
      Intrinsics.checkNotNullParameter(phone, "phone");
      this.authRepository.saveState(new SmsCodeSentState(phone, (new Date()).getTime()));
   }
}
