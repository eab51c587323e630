/*
 * Drives the phone-entry step of authentication. It keeps the typed phone and redraws the button
 * state from it. On send it either moves on to phone confirmation at once or first asks the server
 * for a code. The phone field is the shared state, and changePhone is its only writer after
 * construction. A code request runs on the io scheduler and reports back on the main thread, and
 * its subscription lives in disposables until onDestroy.
 */
package ru.cynetro.igooods.auth.sms;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.phoneconfirm.CanResendSmsInteractor;
import ru.cynetro.igooods.phoneconfirm.SavePhoneConfirmationInteractor;
import ru.cynetro.igooods.phoneconfirm.UpdateProfilePhoneInteractor;
import ru.cynetro.igooods.auth.AuthEntryPoint;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.auth.state.ButtonState;
import ru.cynetro.igooods.auth.state.ButtonStateFactory;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class SmsPresenter extends MvpPresenter<SmsView> {
    private final ButtonStateFactory viewStates;
    private final UpdateProfilePhoneInteractor requestCodeInteractor;
    private final ResourceProvider resourceManager;
    private final AuthNavigator authFlowNavigator;
    private final ListingAnalyticsTracker authAnalyticsInteractor;
    private final CanResendSmsInteractor isSmsCodeRequestedInteractor;
    private final SavePhoneConfirmationInteractor setSmsCodeSentStateInteractor;
    private final AuthEntryPoint flowSource;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Starts empty, so the first redraw in onFirstViewAttach builds the filled state from "".
     */
    private String phone;

    public SmsPresenter(
            AuthEntryPoint from,
            ButtonStateFactory viewStates,
            UpdateProfilePhoneInteractor requestCodeInteractor,
            ResourceProvider resourceManager,
            AuthNavigator authFlowNavigator,
            ListingAnalyticsTracker authAnalyticsInteractor,
            CanResendSmsInteractor isAlreadyRequestedSmsCodeInteractor,
            SavePhoneConfirmationInteractor setSmsCodeSentStateInteractor
    ) {
        super();

        this.flowSource = from;
        this.viewStates = viewStates;
        this.requestCodeInteractor = requestCodeInteractor;
        this.resourceManager = resourceManager;
        this.authFlowNavigator = authFlowNavigator;
        this.authAnalyticsInteractor = authAnalyticsInteractor;
        this.isSmsCodeRequestedInteractor = isAlreadyRequestedSmsCodeInteractor;
        this.setSmsCodeSentStateInteractor = setSmsCodeSentStateInteractor;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.phone = "";
    }

    protected void onFirstViewAttach() {
        this.authAnalyticsInteractor.trackFilterApply();
        this.redrawView(this.viewStates.createFilledState(this.phone));
    }

    /**
     * super.attachView runs first, then the keyboard is shown.
     */
    public void attachView(SmsView view) {
        super.attachView(view);
        this.getViewState().showKeyboard();
    }

    private final void redrawView(ButtonState state) {
        this.getViewState().redraw(state);
    }

    @Override
    public void onDestroy() {
        // Disposing the composite also cancels a code request still in flight, and that
        // cancellation runs the request's doFinally redraw.
        Disposables.disposeQuietly(disposables);
    }

    public void animateSave() {
        this.getViewState().animateSaveView();
    }

    private final void requestSmsCode(Fragment fragment) {
        // updatePhone gets the phone as it is now, while the callbacks read the field again when
        // they fire. doFinally sits upstream of doOnComplete, doOnError and the subscriber, so it
        // runs last. On success the sent time is saved, the screen moves on, and then the filled
        // state is redrawn. On failure the error is shown, and then the same redraw follows.
        io.reactivex.Completable request = this.requestCodeInteractor
                .updatePhone(this.phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(((io.reactivex.disposables.Disposable it) -> SmsPresenter.showRequestStarted(this, it)))
                .doFinally(() -> SmsPresenter.resetRequestState(this))
                .doOnComplete(() -> markSmsCodeSent(this))
                .doOnError((Throwable it) -> showRequestError(this, it));
        // Completion callback that hands the fragment captured by requestSmsCode to
        // proceedToNextStep.
        final class ProceedCallback extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            public void proceed() {
                SmsPresenter.proceedWithFragment(SmsPresenter.this, fragment);
            }

            @Override
            public Unit invoke() {
                this.proceed();
                return Unit.INSTANCE;
            }

            ProceedCallback() {
                super(0);
            }
        }
        // NoOpErrorHandler is the final error callback because doOnError has already shown the
        // message. The disposable is kept so that onDestroy can cancel it.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(request, NoOpErrorHandler.INSTANCE, new ProceedCallback()), this.disposables);
    }

    public void changePhone(String changedPhone) {
        this.phone = changedPhone;
        this.redrawView(this.viewStates.createFilledState(changedPhone));
    }

    public void onSendClicked(Fragment fragment) {
        this.authAnalyticsInteractor.trackSearchOpened();
        // a code was already requested for this phone: go on without requesting a new one
        if (this.isSmsCodeRequestedInteractor.canResend(this.phone)) {
            this.proceedToNextStep(fragment);
        } else {
            // Otherwise the code is requested first, and navigation happens only after that
            // request completes.
            this.requestSmsCode(fragment);
        }
    }

    /**
     * Hides the keyboard, then opens the confirmation screen with the current phone and the entry
     * point given at construction.
     */
    private final void proceedToNextStep(Fragment fragment) {
        this.getViewState().hideKeyboard();
        this.authFlowNavigator.openPhoneConfirmation(fragment, this.phone, this.flowSource);
    }

    private static final void showRequestStarted(SmsPresenter presenter, io.reactivex.disposables.Disposable it) {
        // The subscription disposable is not used; only the state switches to the empty one for
        // the current phone.
        presenter.redrawView(presenter.viewStates.createEmptyState(presenter.phone));
    }

    private static final void resetRequestState(SmsPresenter presenter) {
        presenter.redrawView(presenter.viewStates.createFilledState(presenter.phone));
    }

    /**
     * Public and static so that the local ProceedCallback can reach proceedToNextStep through it.
     */
    public static final void proceedWithFragment(SmsPresenter presenter, Fragment fragment) {
        presenter.proceedToNextStep(fragment);
    }

    private static final void markSmsCodeSent(SmsPresenter presenter) {
        // Runs before the subscriber's completion, so the sent time is stored before the screen
        // moves on. An exception thrown here turns the completion into an error, which
        // showRequestError then handles, and no navigation happens.
        presenter.setSmsCodeSentStateInteractor.saveSmsSentTime(presenter.phone);
    }

    private static final void showRequestError(SmsPresenter presenter, Throwable it) {
        // Converts the throwable with ApiErrorConverter and passes the request-code fallback text
        // to resolveMessage; the resulting string goes to the view as a notification.
        SmsView view = presenter.getViewState();
        ApiErrorConverter converter = ApiErrorConverter.INSTANCE;
        // 5 is the bit mask of the arguments that take their default values
        String message = ApiErrorResult.resolveMessage$default(converter.convert(it), false, presenter.resourceManager.getString(R.string.notification_error_default_request_code), (String) null, 5, (Object) null);
        view.showNotificationError(message);
    }

}
