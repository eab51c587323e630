/*
 * Hosts the launch screen. Intent builders put an order id and an evaluation flag into the intents
 * that open it, and onCreate hands any order id to the presenter before wiring three click targets
 * to presenter calls. LaunchPresenter then picks the next screen through the navigate methods,
 * each of which finishes this activity, and shows loading or error content through redraw. The
 * presenter field is filled by LaunchBinder, which calls initPresenter to build the presenter
 * through the launch DI component, or by PresenterInjector.
 */
package ru.cynetro.igooods.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.launch.di.LaunchComponentImpl;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.launch.error.ErrorState;
import ru.cynetro.igooods.ui.map.MapActivity;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class LaunchActivity extends FragmentResultActivity implements LaunchView {
    /**
     * Shared builder of intents that open this activity; the static createIntent below delegates
     * to it.
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    /**
     * Set by LaunchBinder.bind, by PresenterInjector or by the component's inject call, and read
     * through getPresenter, which throws while the field is still null.
     */
    public LaunchPresenter presenter;

    /**
     * Static form of Companion.createIntent, as Kotlin callers write it.
     */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Takes a marker argument only to reach the private constructor; the marker itself is
         * ignored.
         */
        public IntentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both extras are read by handleOrderIntent: ORDER_ID becomes the order to hand over, and
         * the flag set to true selects the evaluation path. It uses the same flag value as
         * createOrderIntent.
         */
        public final Intent createEvaluationIntent(Context context, long orderId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent putExtra = new Intent(context, LaunchActivity.class).putExtra("ORDER_ID", orderId).putExtra("EXTRA_ORDER_EVALUATION_NEEDED", true).addFlags(335544320);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, LaunchAc\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            return putExtra;
        }

        /**
         * Same as createEvaluationIntent but without the evaluation extra, so handleOrderIntent
         * reads the flag as false.
         */
        public final Intent createOrderIntent(Context context, long orderId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent putExtra = new Intent(context, LaunchActivity.class).putExtra("ORDER_ID", orderId).addFlags(335544320);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, LaunchAc\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            return putExtra;
        }

        /**
         * Carries no order extras, so handleOrderIntent sees the default -1 and does nothing; its
         * flag value differs from the one the two order intents use.
         */
        public final Intent createIntent(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent addFlags = new Intent(context, LaunchActivity.class).addFlags(268468224);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(context, LaunchAc\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            return addFlags;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming presenter when the field has not been
     * set.
     */
    public final LaunchPresenter getPresenter() {
        LaunchPresenter launchPresenter = this.presenter;
        if (launchPresenter != null) {
            return launchPresenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Builds the launch component on top of the app-wide component, and its inject call fills
     * presenter. LaunchBinder.providePresenter calls this, so the library keeps the injected
     * instance.
     */
    public final LaunchPresenter initPresenter() {
        LaunchComponentImpl.Builder builder = LaunchComponentImpl.builder();
        builder.appComponent(App.Companion.getInstance().getAppComponent());
        builder.build().inject(this);
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupClickListeners looks up its views.
        setContentView(R.layout.activity_launch);
        // When an order id is present this calls getPresenter, so the presenter field must already
        // be set at this point.
        handleOrderIntent();
        setupClickListeners();
    }

    @Override
    public void navigateToIntro() {
        // Opens the Flutter route /intro with both optional arguments null, then finishes; unlike
        // launchAndFinish it does not switch the theme.
        Intent a = IGFlutterActivity.Companion.createIntent(this, "/intro", null, null);
        startActivity(a);
        finish();
    }

    private final void handleOrderIntent() {
        // -1 marks "no order id"; createIntent leaves ORDER_ID unset, so it reads as -1.
        long orderId = getIntent().getLongExtra("ORDER_ID", -1);
        boolean isOrderEvaluation = getIntent().getBooleanExtra("EXTRA_ORDER_EVALUATION_NEEDED", false);
        if (orderId != -1) {
            // With both extras cleared, a later run of handleOrderIntent against this intent finds
            // no order.
            getIntent().removeExtra("ORDER_ID");
            getIntent().removeExtra("EXTRA_ORDER_EVALUATION_NEEDED");
            // Example: createEvaluationIntent(context, 42) yields orderId 42 and flag true, so the
            // presenter stores 42 as the second id.
            getPresenter().handleOrderEvaluation(orderId, isOrderEvaluation);
        }
    }

    /**
     * Each listener calls getPresenter when it is clicked, not when it is set up, so the presenter
     * is looked up at click time.
     */
    private final void setupClickListeners() {
        TextView callView = (TextView) findViewById(ResourceIds.callView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callView, "callView");
        final class CallClick extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            CallClick() {
                super(0);
            }

            public final void handle() {
                getPresenter().callSupport();
            }

            @Override
            public Unit invoke() {
                handle();
                return Unit.INSTANCE;
            }
        }
        // Taps on callView dial the support phone.
        ViewExtensionsKt.setOnClick(callView, new CallClick());
        Button retryView = (Button) findViewById(ResourceIds.retryView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retryView, "retryView");
        final class RetryClick extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            RetryClick() {
                super(0);
            }

            public final void handle() {
                getPresenter().onRetryClick();
            }

            @Override
            public Unit invoke() {
                handle();
                return Unit.INSTANCE;
            }
        }
        // Taps on retryView rerun login through onRetryClick; redraw can make the button
        // unclickable and disabled.
        ViewExtensionsKt.setOnClick(retryView, new RetryClick());
        View decorationView = findViewById(ResourceIds.decorationView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorationView, "decorationView");
        final class DecorationClick extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            DecorationClick() {
                super(0);
            }

            public final void handle() {
                getPresenter().onDecorationTapped();
            }

            @Override
            public Unit invoke() {
                handle();
                return Unit.INSTANCE;
            }
        }
        // Taps on decorationView count toward the presenter's 10-tap trigger.
        ViewExtensionsKt.setOnClick(decorationView, new DecorationClick());
    }

    /**
     * Switches to AppTheme before starting the next screen, then finishes this one; home and map
     * navigation use it.
     */
    private final void launchAndFinish(Intent intent) {
        setTheme(R.style.AppTheme);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToAuth() {
        // Starts the welcome screen and finishes without switching the theme.
        startActivity(WelcomeActivity.Companion.createIntent(this));
        finish();
    }

    @Override
    public void navigateToHomeScreen() {
        launchAndFinish(HomeActivity.Companion.createIntent(this));
    }

    @Override
    public void navigateToMapScreen() {
        // Opens the map with the DEFAULT profile kind.
        launchAndFinish(MapActivity.Companion.createIntent(this, ProfileKind.DEFAULT));
    }

    @Override
    public void redraw(ErrorState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        ((LottieAnimationView) findViewById(ResourceIds.secondaryAnimationView)).setVisibility(state.getSecondaryVisibility());
        findViewById(ResourceIds.contentView).setVisibility(state.getSpinnerVisibility());
        TextView titleView = (TextView) findViewById(ResourceIds.titleView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "titleView");
        ViewExtensionsKt.setTextValue(titleView, state.getTitle());
        TextView descriptionView = (TextView) findViewById(ResourceIds.descriptionView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionView, "descriptionView");
        ViewExtensionsKt.setTextValue(descriptionView, state.getDescription());
        ((TextView) findViewById(ResourceIds.descriptionView)).setVisibility(state.getPhoneVisibility());
        TextView extraDescriptionView = (TextView) findViewById(ResourceIds.extraDescriptionView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extraDescriptionView, "extraDescriptionView");
        ViewExtensionsKt.setTextValue(extraDescriptionView, state.getExtraDescription2());
        TextView callView = (TextView) findViewById(ResourceIds.callView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callView, "callView");
        ViewExtensionsKt.setTextValue(callView, state.getPhoneTitle2());
        ((TextView) findViewById(ResourceIds.callView)).setVisibility(state.getPhoneVisibility());
        Button retryView = (Button) findViewById(ResourceIds.retryView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retryView, "retryView");
        ViewExtensionsKt.setTextValue(retryView, state.getButtonTitle2());
        ((Button) findViewById(ResourceIds.retryView)).setClickable(state.isButtonVisible());
        ((Button) findViewById(ResourceIds.retryView)).setEnabled(state.isButtonVisible());
        ((LottieAnimationView) findViewById(ResourceIds.animationView)).setVisibility(state.getVisibility());
    }
}
