/*
 * Returns the sending time from AuthSession's stored SMS state, read fresh on each call;
 * CanResendSmsInteractor treats a value of 0 as no recorded send.
 */
package ru.cynetro.igooods.phoneconfirm;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.session.AuthSession;

public final class GetSmsSendingTimeInteractor {
   private final AuthSession authRepository;

   public GetSmsSendingTimeInteractor(AuthSession authRepository) {
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      this.authRepository = authRepository;
   }

   public final long getSendingTime() {
      return this.authRepository.getState().getSendingTime();
   }
}
