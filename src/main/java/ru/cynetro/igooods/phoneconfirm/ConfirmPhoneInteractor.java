/*
 * Confirms a phone with an SMS code and attaches the Firebase Analytics app instance id. confirm
 * builds a Single that fetches the id, then flat-maps it into AuthSession.validateCode together
 * with the code. Both the success and failure listeners emit success, so a null id or a Firebase
 * failure becomes an empty string and confirmation still proceeds. Nothing runs until the returned
 * Single is subscribed.
 */
package ru.cynetro.igooods.phoneconfirm;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.session.AuthSession;

public final class ConfirmPhoneInteractor {
  private final AuthSession authRepository;

  public ConfirmPhoneInteractor(AuthSession authRepository) {
    Intrinsics.checkNotNullParameter(authRepository, "authRepository");
    this.authRepository = authRepository;
  }

  public final Single<Registration> confirm(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    Single result = this.fetchFirebaseInstanceId().flatMap(instanceId -> confirmWithInstanceId(this, code, instanceId));
    Intrinsics.checkNotNullExpressionValue(result, "geFirebaseAppInstanceId(….confirmPhone(code, it) }");
    return result;
  }

  private final Single<String> fetchFirebaseInstanceId() {
    // Single.create runs requestInstanceId once per subscription, so each subscriber triggers its
    // own Firebase request.
    Single result = Single.create(emitter -> requestInstanceId(emitter));
    Intrinsics.checkNotNullExpressionValue(result, "create<String> { emitter…              }\n        }");
    return result;
  }

  private static final void requestInstanceId(SingleEmitter emitter) {
    Intrinsics.checkNotNullParameter(emitter, "emitter");
    FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).getAppInstanceId()
        .addOnSuccessListener(instanceId -> onInstanceIdLoaded(emitter, instanceId))
        .addOnFailureListener(error -> onInstanceIdFailed(emitter, error));
  }

  private static final void onInstanceIdLoaded(SingleEmitter emitter, String instanceId) {
    Intrinsics.checkNotNullParameter(emitter, "$emitter");
    // A null id becomes an empty string because an RxJava Single cannot emit null.
    emitter.onSuccess(instanceId == null ? "" : instanceId);
  }

  // On failure the phone is confirmed with an empty instance id
  private static final void onInstanceIdFailed(SingleEmitter emitter, Exception error) {
    Intrinsics.checkNotNullParameter(emitter, "$emitter");
    Intrinsics.checkNotNullParameter(error, "it");
    // The error is not passed on; this listener signals success, never onError.
    emitter.onSuccess("");
  }

  private static final SingleSource confirmWithInstanceId(ConfirmPhoneInteractor interactor, String code, String instanceId) {
    Intrinsics.checkNotNullParameter(interactor, "this$0");
    Intrinsics.checkNotNullParameter(code, "$code");
    Intrinsics.checkNotNullParameter(instanceId, "it");
    // The Single returned here becomes the result of confirm.
    return interactor.authRepository.validateCode(code, instanceId);
  }
}
