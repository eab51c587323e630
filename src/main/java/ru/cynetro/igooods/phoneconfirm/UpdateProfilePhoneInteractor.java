/*
 * Builds a Completable that changes the profile phone through ProfileRepository and then requests
 * a confirmation code through AuthSession.
 */
package ru.cynetro.igooods.phoneconfirm;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.data.profile.ProfileRepository;

public final class UpdateProfilePhoneInteractor {
   private final ProfileRepository profileRepository;
   private final AuthSession authRepository;

   public UpdateProfilePhoneInteractor(ProfileRepository profileRepository, AuthSession authRepository) {
      Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      this.profileRepository = profileRepository;
      this.authRepository = authRepository;
   }

   /**
    * requestPhoneConfirmationSms() is called right here, while the chain is built, not after the
    * profile update finishes; its result is passed to andThen.
    */
   public final Completable updatePhone(String phone) {
      Intrinsics.checkNotNullParameter(phone, "phone");
      // andThen subscribes to the code-sending Completable only after changePhone completes; if
      // changePhone fails, the send is skipped and the error reaches the subscriber.
      Completable result = this.profileRepository.changePhone(phone).andThen(this.authRepository.sendCode());
      Intrinsics.checkNotNullExpressionValue(result, "profileRepository.update…stPhoneConfirmationSms())");
      return result;
   }
}
