package ru.cynetro.igooods.phoneconfirm;

import com.google.firebase.analytics.FirebaseAnalytics;

import f.c.p;
import f.c.q;
import f.c.t;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.session.AuthSession;

public final class ConfirmPhoneInteractor {
  private final AuthSession authRepository;

  public ConfirmPhoneInteractor(AuthSession authRepository) {
    k_2.g(authRepository, "authRepository");
    this.authRepository = authRepository;
  }

  /**
   * Looks up the Firebase app instance id first, then passes it with the code to
   * authRepository.confirmPhone.
   */
  public final p<Registration> confirm(String code) {
    k_2.g(code, "code");
    p result = this.fetchFirebaseInstanceId().p(instanceId -> confirmWithInstanceId(this, code, instanceId));
    k_2.f(result, "geFirebaseAppInstanceId(….confirmPhone(code, it) }");
    return result;
  }

  private final p<String> fetchFirebaseInstanceId() {
    // Whatever happens in the lookup, exactly one string is handed to the emitter: the loaded id,
    // or an empty string.
    p result = p.h(emitter -> requestInstanceId(emitter));
    k_2.f(result, "create<String> { emitter…              }\n        }");
    return result;
  }

  private static final void requestInstanceId(q emitter) {
    k_2.g(emitter, "emitter");
    // Uses the application context, so the lookup does not hold on to any screen.
    FirebaseAnalytics.getInstance(App.Companion.getInstance().getApplicationContext()).a()
        .f(instanceId -> onInstanceIdLoaded(emitter, instanceId))
        .d(error -> onInstanceIdFailed(emitter, error));
  }

  private static final void onInstanceIdLoaded(q emitter, String instanceId) {
    k_2.g(emitter, "$emitter");
    // A null id is sent as an empty string, the same value the failure path uses.
    emitter.c(instanceId == null ? "" : instanceId);
  }

  // On failure the phone is confirmed with an empty instance id
  private static final void onInstanceIdFailed(q emitter, Exception error) {
    k_2.g(emitter, "$emitter");
    k_2.g(error, "it");
    emitter.c("");
  }

  private static final t confirmWithInstanceId(ConfirmPhoneInteractor interactor, String code, String instanceId) {
    k_2.g(interactor, "this$0");
    k_2.g(code, "$code");
    k_2.g(instanceId, "it");
    return interactor.authRepository.confirmPhone(code, instanceId);
  }
}
