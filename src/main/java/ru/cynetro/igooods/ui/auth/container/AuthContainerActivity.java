/*
 * Hosts the authorization flow. On first creation it places the phone-entry fragment in the
 * container, and it wires the back and support buttons. The presenter field is filled by the
 * binder, which calls createPresenter to build the DI component and inject this activity;
 * getPresenter throws if it is called before that. The screen slides in from the right on entry
 * and reverses the slide on back.
 */
package ru.cynetro.igooods.ui.auth.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.arellomobile.mvp.MvpView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.auth.AuthEntryPoint;
import ru.cynetro.igooods.auth.sms.AuthPhoneFragment;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.di.auth.AuthContainerComponent;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.KeyboardUtils;

public final class AuthContainerActivity extends FragmentResultActivity implements MvpView {
  public AuthContainerPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called right after super.onCreate so the entry animation replaces the default one for this
    // launch.
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    setContentView(R.layout.activity_auth_container);
    // Only on a fresh start; after recreation the fragment manager restores the existing fragment,
    // and replacing it again would discard that fragment's state.
    if (savedInstanceState == null) {
      showWelcomeScreen();
    }
    setupClickListeners();
  }

  private final void showWelcomeScreen() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    AuthPhoneFragment fragment = AuthPhoneFragment.Companion.newInstance(AuthEntryPoint.WELCOME);
    ft.replace(R.id.fragmentContainer, fragment);
    // Commits even if state was already saved, instead of throwing; the transaction may then be
    // lost on restore.
    ft.commitAllowingStateLoss();
  }

  private final void setupClickListeners() {
    FrameLayout backView = findViewById(ResourceIds.backView);
    ViewExtensionsKt.setOnClickCompat(
        backView,
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            final FragmentManager fm = AuthContainerActivity.this.getSupportFragmentManager();
            final AuthContainerActivity activity = AuthContainerActivity.this;
            // Pop the inner back stack first, leave the screen only when it is empty
            if (fm.getBackStackEntryCount() > 0) {
              fm.popBackStack();
            } else {
              activity.onBackPressed();
            }
            return Unit.INSTANCE;
          }
        });
    TextView supportView = findViewById(ResourceIds.supportView);
    ViewExtensionsKt.setOnClickCompat(
        supportView,
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            // The keyboard is hidden first so it does not stay over the support dialog that the
            // presenter opens.
            KeyboardUtils.hideKeyboard(AuthContainerActivity.this);
            getPresenter().openSupport();
            return Unit.INSTANCE;
          }
        });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Reverse slide for leaving, applied after the default back handling so it covers the
    // transition that handling starts.
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  public final AuthContainerPresenter getPresenter() {
    AuthContainerPresenter authContainerPresenter = presenter;
    // Throws UninitializedPropertyAccessException if injection has not run yet; the throw below it
    // is never reached.
    if (authContainerPresenter != null) return authContainerPresenter;
    else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  public final AuthContainerPresenter createPresenter() {
    AuthContainerComponent.Builder builder = AuthContainerComponent.builder();
    builder.module(App.getInstance().getComponent());
    ru.cynetro.igooods.di.auth.ActivityInjector appComponent = builder.build();
    // Injection assigns the presenter field, which is then returned so the binder can store it.
    appComponent.inject(this);
    return getPresenter();
  }

  public static final class Companion {
    private Companion() {}

    public final Intent createIntent(
        Context context) {

      return new Intent(context, AuthContainerActivity.class);
    }
  }

  public static final Companion Companion = new Companion();
}
