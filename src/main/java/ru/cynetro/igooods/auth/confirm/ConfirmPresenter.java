/*
 * Drives the SMS code confirmation screen: it shows a resend countdown, sends the entered code,
 * asks for a new code for the same phone, and routes the user onward after a successful
 * confirmation. Every view call goes through getViewState(). The countdown, the confirm request
 * and the resend request all report back either by redrawing a CodeItem or by showing a
 * notification. startCountdown keeps a single CountDownTimer in countDownTimer, and both requests
 * add their subscriptions to disposables, which onDestroy ends. onFirstViewAttach picks the
 * starting timer from durationMillis or from the stored send time, and confirmCode finishes in
 * navigateAfterAuth, which branches on authFrom.
 */
package ru.cynetro.igooods.auth.confirm;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.Date;
import java.util.Objects;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.action.DeliveryChannel;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.phoneconfirm.CanResendSmsInteractor;
import ru.cynetro.igooods.phoneconfirm.ConfirmPhoneInteractor;
import ru.cynetro.igooods.phoneconfirm.GetSmsSendingTimeInteractor;
import ru.cynetro.igooods.phoneconfirm.SavePhoneConfirmationInteractor;
import ru.cynetro.igooods.phoneconfirm.UpdateProfilePhoneInteractor;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.auth.AuthEntryPoint;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.auth.code.CodeItem;
import ru.cynetro.igooods.auth.code.CodeItemFactory;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

/**
 * Owns one countdown timer and one disposable container. Both are released in onDestroy.
 */
public final class ConfirmPresenter extends MvpPresenter<ConfirmView> {
  /**
   * Holds the only running timer: it is null until the first countdown starts, and startCountdown
   * cancels it before replacing it.
   */
  private CountDownTimer countDownTimer;
  private final String phone;
  private final AuthEntryPoint authFrom;
  /**
   * Initial countdown length from the caller; zero makes onFirstViewAttach fall back to the stored
   * SMS send time or to an empty state.
   */
  private final long durationMillis;
  private final CodeItemFactory viewStates;
  private final AuthNavigator authFlowNavigator;
  private final CheckoutFlowState checkoutActionCallback;
  private final ConfirmPhoneInteractor confirmCodeInteractor;
  private final PropertyAnalytics propertyAnalyticsInteractor;
  private final ListingAnalyticsTracker authAnalyticsInteractor;
  private final CartRepository cartRepository;
  private final ResourceProvider resourceManager;
  private final UpdateProfilePhoneInteractor requestCodeInteractor;
  private final SavePhoneConfirmationInteractor setSmsCodeSentStateInteractor;
  private final CanResendSmsInteractor isAlreadyRequestedSmsCodeInteractor;
  private final GetSmsSendingTimeInteractor getSmsCodeSentTimeInteractor;
  private final CityRepository cityRepository;
  private final ShopRepository shopRepository;
  /**
   * Receives the subscriptions from confirmCode and requestCode through addTo(...).
   */
  private final io.reactivex.disposables.CompositeDisposable disposables;

  public ConfirmPresenter(
      String phone,
      AuthEntryPoint authFrom,
      long durationMillis,
      CodeItemFactory viewStates,
      AuthNavigator authFlowNavigator,
      CheckoutFlowState checkoutActionCallback,
      ConfirmPhoneInteractor confirmCodeInteractor,
      PropertyAnalytics propertyAnalyticsInteractor,
      ListingAnalyticsTracker authAnalyticsInteractor,
      CartRepository cartRepository,
      ResourceProvider resourceManager,
      UpdateProfilePhoneInteractor requestCodeInteractor,
      SavePhoneConfirmationInteractor setSmsCodeSentStateInteractor,
      CanResendSmsInteractor isAlreadyRequestedSmsCodeInteractor,
      GetSmsSendingTimeInteractor getSmsCodeSentTimeInteractor,
      CityRepository cityRepository,
      ShopRepository shopRepository) {
    super();
    this.phone = phone;
    this.authFrom = authFrom;
    this.durationMillis = durationMillis;
    this.viewStates = viewStates;
    this.authFlowNavigator = authFlowNavigator;
    this.checkoutActionCallback = checkoutActionCallback;
    this.confirmCodeInteractor = confirmCodeInteractor;
    this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
    this.authAnalyticsInteractor = authAnalyticsInteractor;
    this.cartRepository = cartRepository;
    this.resourceManager = resourceManager;
    this.requestCodeInteractor = requestCodeInteractor;
    this.setSmsCodeSentStateInteractor = setSmsCodeSentStateInteractor;
    this.isAlreadyRequestedSmsCodeInteractor = isAlreadyRequestedSmsCodeInteractor;
    this.getSmsCodeSentTimeInteractor = getSmsCodeSentTimeInteractor;
    this.cityRepository = cityRepository;
    this.shopRepository = shopRepository;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * Runs only after a successful confirmation. MENU clears the cart and then returns to the
   * previous fragment. CHECKOUT pushes a plain Object onto checkoutActionCallback's event stream
   * and then goes back. WELCOME opens the launch screen instead of going back. Any other
   * AuthEntryPoint value does nothing, and a null authFrom makes the switch throw
   * NullPointerException.
   */
  private final void navigateAfterAuth(Fragment fragment) {
    AuthEntryPoint it = this.authFrom;
    switch (it) {
      case MENU:
        cartRepository.clear();
        this.authFlowNavigator.notifyFragmentBack(fragment);
        break;
      case CHECKOUT:
        Object event = new Object();
        this.checkoutActionCallback.getEvents().onNext(event);
        this.authFlowNavigator.notifyFragmentBack(fragment);
        break;
      case WELCOME:
        this.authFlowNavigator.openLaunchScreen();
    }
  }

  /**
   * doOnSubscribe(...) callback for confirmCode, so the dialog appears as soon as the request is
   * subscribed, on the subscribing thread.
   */
  private static final void showConfirmProgress(
      ConfirmPresenter presenter, io.reactivex.disposables.Disposable disposable) {
    presenter.getViewState().showProgressDialog();
  }

  /**
   * doAfterTerminate(...) callback for confirmCode, so the dialog closes after the success or
   * error handler has already run.
   */
  private static final void hideConfirmProgress(ConfirmPresenter presenter) {
    presenter.getViewState().hideProgressDialog();
  }

  /**
   * doOnSubscribe(...) callback for requestCode; it uses the same progress dialog as confirmation.
   */
  private static final void showRequestProgress(
      ConfirmPresenter presenter, io.reactivex.disposables.Disposable disposable) {
    presenter.getViewState().showProgressDialog();
  }

  /**
   * doFinally(...) callback for requestCode; doFinally also fires on disposal, so the dialog
   * closes even when onDestroy cuts the request short.
   */
  private static final void hideRequestProgress(ConfirmPresenter presenter) {
    presenter.getViewState().hideProgressDialog();
  }

  /**
   * Saves the send time before starting the countdown. onFirstViewAttach later measures the
   * remaining time against the same 120000 ms window.
   */
  private static final void onCodeRequested(ConfirmPresenter presenter) {
    presenter.setSmsCodeSentStateInteractor.saveSmsSentTime(presenter.phone);
    presenter.startCountdown(120000L);
  }

  /**
   * doOnError(...) callback for requestCode: converts the throwable to an ApiErrorResult and
   * resolves its message, passing the notification_error_default_request_code text as the
   * fallback.
   */
  private static final void onRequestError(ConfirmPresenter presenter, Throwable it) {
    ConfirmView view = presenter.getViewState();
    ApiErrorConverter converter = ApiErrorConverter.INSTANCE;
    String message = ApiErrorResult.resolveMessage$default(converter.convert(it), false, presenter.resourceManager.getString(R.string.notification_error_default_request_code), null, 5, null);
    view.showNotificationError(message);
  }

  /**
   * Cancelling the previous timer first keeps one countdown redrawing the view; without it, a
   * resend during an active countdown would leave two timers writing alternating values. Ticks
   * arrive every 1000 ms with the time left and are rendered as timer items. onFinish renders the
   * empty item. For 120000 ms that is about 120 timer redraws followed by one empty one.
   */
  private final void startCountdown(long durationMillis) {
    CountDownTimer previous = this.countDownTimer;
    if (previous != null) {
      previous.cancel();
    }
    CountDownTimer timer;
    timer =
        new CountDownTimer(durationMillis, 1000L) {
          @Override
          public void onFinish() {
            CodeItemFactory factory = ConfirmPresenter.this.viewStates;
            CodeItem state = factory.createEmptyItem();
            ConfirmPresenter.this.renderState(state);
          }

          @Override
          public void onTick(long millisUntilFinished) {
            CodeItemFactory factory = ConfirmPresenter.this.viewStates;
            CodeItem state = factory.createTimerItem(millisUntilFinished);
            ConfirmPresenter.this.renderState(state);
          }
        }.start();
    // Stored after start() so that onDestroy and the next startCountdown can cancel this timer.
    this.countDownTimer = timer;
  }

  /**
   * Runs on every attach, not only the first, so the keyboard opens again whenever a view
   * attaches.
   */
  @Override
  public void attachView(ConfirmView view) {
    super.attachView(view);
    getViewState().showKeyboard();
  }

  /**
   * Hides the keyboard before sending the code. The progress dialog is shown on subscription and
   * hidden through doAfterTerminate(...) on either outcome. The subscription joins disposables, so
   * onDestroy ends it.
   */
  public void confirmCode(Fragment fragment, String code) {
    getViewState().hideKeyboard();
    ConfirmPresenter presenter = this;
    // Runs confirm(code) on the io scheduler and delivers the result on the main thread, where
    // both handlers touch the view.
    Single confirmRequest = confirmCodeInteractor
            .confirm(code)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showConfirmProgress(presenter, disposable))
            .doAfterTerminate(() -> hideConfirmProgress(presenter));
    // Error code 10 resolves the message with the flag set to true and auth_wrong_code as the
    // fallback. Every other result, including one with a null code, uses flag false and the
    // notification_error_default_wrong_code fallback.
    class ConfirmErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
      public final void handleError(Throwable it) {
        ApiErrorConverter converter = ApiErrorConverter.INSTANCE;
        ApiErrorResult errorResult = converter.convert(it);
        Integer errorCode = errorResult.getCode();
        // error code 10: the entered code is wrong
        if ((errorCode != null) && errorCode.intValue() == 10) {
          String message = ApiErrorResult.resolveMessage$default(errorResult, true, ConfirmPresenter.this.resourceManager.getString(R.string.auth_wrong_code), null, 4, null);
          ConfirmPresenter.this.getViewState().showNotificationError(message);
        } else {
          String message = ApiErrorResult.resolveMessage$default(converter.convert(it), false, ConfirmPresenter.this.resourceManager.getString(R.string.notification_error_default_wrong_code), null, 5, null);
          ConfirmPresenter.this.getViewState().showNotificationError(message);
        }
      }

      ConfirmErrorHandler() {
        super(1);
      }

      @Override
      public Unit invoke(Throwable throwable) {
        ConfirmErrorHandler.this.handleError((Throwable) throwable);
        return Unit.INSTANCE;
      }
    }
    // Analytics calls come first and navigateAfterAuth comes last. A null user stops the handler
    // at requireNonNull with a NullPointerException, before any tracking or navigation.
    class ConfirmSuccessHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Registration, Unit> {
      public final void handleSuccess(Registration registration) {
        User user = registration.getUser();
        Objects.requireNonNull(user);
        ConfirmPresenter.this.authAnalyticsInteractor.trackFilterChanged(DeliveryChannel.SMS);
        ConfirmPresenter.this.authAnalyticsInteractor.trackBannerClick(user);
        PropertyAnalytics propertyAnalytics = ConfirmPresenter.this.propertyAnalyticsInteractor;
        City city = ConfirmPresenter.this.cityRepository.getCity();
        // A missing city passes a null id instead of skipping the call, and the selected shop is
        // passed as returned.
        propertyAnalytics.trackPropertyDetails(user, city == null ? null : Long.valueOf(city.getId()), ConfirmPresenter.this.shopRepository.getSelectedShop(), null);
        Order order = registration.getOrder();
        // trackPropertyOwner gets the order id only when the registration carries an order.
        // Likewise, trackRoomCount below runs only when getTotalOrders() is non-null, using its
        // intValue(), e.g. 7 orders gives trackRoomCount(7).
        if (order != null) {
          long orderId = order.getId();
          ConfirmPresenter.this.propertyAnalyticsInteractor.trackPropertyOwner(orderId);
        }
        Number totalOrders = user.getTotalOrders();
        if (totalOrders != null) {
          int orderCount = totalOrders.intValue();
          ConfirmPresenter.this.propertyAnalyticsInteractor.trackRoomCount(orderCount);
        }
        ConfirmPresenter.this.navigateAfterAuth(fragment);
      }

      ConfirmSuccessHandler() {
        super(1);
      }

      @Override
      public Unit invoke(Registration registration) {
        ConfirmSuccessHandler.this.handleSuccess((Registration) registration);
        return Unit.INSTANCE;
      }
    }
    // subscribeBy takes the error handler first and the success handler second; addTo ties the
    // subscription to disposables, so onDestroy cancels a pending confirmation.
    io.reactivex.disposables.Disposable subscription = SubscribersKt.subscribeBy(confirmRequest, new ConfirmErrorHandler(), new ConfirmSuccessHandler());
    io.reactivex.rxkotlin.DisposableKt.addTo(subscription, disposables);
  }

  /**
   * trackSortReset fires before the request, so it is sent whether or not the new code arrives.
   */
  public void requestCode() {
    // Success saves the send time and restarts the countdown through doOnComplete(...). Failure is
    // shown through doOnError(...), so the subscriber's own error and completion callbacks do
    // nothing.
    authAnalyticsInteractor.trackSortReset();
    ConfirmPresenter presenter = this;
    io.reactivex.Completable codeRequest = requestCodeInteractor
            .updatePhone(phone)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showRequestProgress(presenter, disposable))
            .doFinally(() -> hideRequestProgress(presenter))
            .doOnComplete(() -> onCodeRequested(presenter))
            .doOnError(throwable -> onRequestError(presenter, throwable));
    // Both callbacks are shared singletons with no effect; every outcome is handled by the
    // operators above.
    io.reactivex.disposables.Disposable subscription = SubscribersKt.subscribeBy(codeRequest, IgnoreErrorHandler.INSTANCE, NoOpAction.INSTANCE);
    io.reactivex.rxkotlin.DisposableKt.addTo(subscription, disposables);
  }

  /**
   * Single route for every CodeItem: timer ticks, onFinish and onFirstViewAttach all pass through
   * here to redraw.
   */
  public final void renderState(CodeItem state) {
    getViewState().redraw(state);
  }

  // The keyboard opened or closed: the view repositions its bottom container.
  public void animateSaveView() {
    getViewState().animateSaveView();
  }

  /**
   * Disposing first stops pending requests from toggling dialogs, showing errors or navigating;
   * cancelling the timer stops further redraws from onTick or onFinish.
   */
  @Override
  public void onDestroy() {
    Disposables.disposeQuietly(disposables);
    CountDownTimer countDownTimer = this.countDownTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Picks the first state once for this presenter. A non-zero durationMillis is rendered at once
   * and counted down, e.g. 60000 shows 60000 before the first tick. Otherwise, when
   * canResend(phone) returns true, the countdown resumes from the stored send time. If neither
   * applies, the empty item is shown with no timer.
   */
  @Override
  protected void onFirstViewAttach() {
    long initialMillis = durationMillis;
    if (initialMillis != 0L) {
      CodeItem state;
      state = viewStates.createTimerItem(initialMillis);
      // Rendering before startCountdown shows the full duration right away instead of waiting for
      // the timer's first callback.
      renderState(state);
      startCountdown(durationMillis);
      return;
    }
    if (isAlreadyRequestedSmsCodeInteractor.canResend(phone)) {
      // time left of the two-minute countdown since the code was sent
      long millisUntilFinished =
          120000L - (new Date().getTime() - getSmsCodeSentTimeInteractor.getSendingTime());
      CodeItem state = viewStates.createTimerItem(millisUntilFinished);
      renderState(state);
      startCountdown(millisUntilFinished);
      return;
    }
    CodeItem state = viewStates.createEmptyItem();
    renderState(state);
  }
}
