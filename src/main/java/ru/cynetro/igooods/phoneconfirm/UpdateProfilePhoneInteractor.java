package ru.cynetro.igooods.phoneconfirm;

import f.c.b_2;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.data.profile.ProfileRepository;

public final class UpdateProfilePhoneInteractor {
   private final ProfileRepository profileRepository;
   private final AuthSession authRepository;

   public UpdateProfilePhoneInteractor(ProfileRepository profileRepository, AuthSession authRepository) {
      k_2.g(profileRepository, "profileRepository");
      k_2.g(authRepository, "authRepository");
      this.profileRepository = profileRepository;
      this.authRepository = authRepository;
   }

   /**
    * requestPhoneConfirmationSms() is called right here, while the chain is built, not after the
    * profile update finishes; its result is passed to c.
    */
   public final b_2 updatePhone(String phone) {
      k_2.g(phone, "phone");
      b_2 result = this.profileRepository.updatePhone(phone).c(this.authRepository.requestPhoneConfirmationSms());
      k_2.f(result, "profileRepository.update…stPhoneConfirmationSms())");
      return result;
   }
}
