package ru.cynetro.igooods.phoneconfirm;

import app.reflect.collections.k_2;

import java.util.Date;

import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.session.AuthSession;

public final class SavePhoneConfirmationInteractor {
   private final AuthSession authRepository;

   public SavePhoneConfirmationInteractor(AuthSession authRepository) {
      k_2.g(authRepository, "authRepository");
      this.authRepository = authRepository;
   }

   /**
    * Stores the phone with the current epoch milliseconds; CanResendSmsInteractor later checks
    * both the phone and the age.
    */
   public final void saveSmsSentTime(String phone) {
      k_2.g(phone, "phone");
      this.authRepository.saveState(new SmsCodeSentState(phone, (new Date()).getTime()));
   }
}
