/*
 * Decides the outcome of an online payment. Redirect URLs from the web view arrive in
 * onRedirectUrl: the success URL starts a status request for orderId and the failure URL ends the
 * flow. A status reply of ACCEPTED reports success, DECLINED reports failure with the server
 * message, and WAITING asks again a second later through handler. Every outcome is pushed as an
 * OnlinePaymentResult into the checkout flow's steps before the view is told to finish, and at
 * most one request is held in disposable.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

import android.os.Handler;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.app.feature.payment.PaymentUrlProvider;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;
import ru.cynetro.igooods.model.payment.PaymentStatusData;
import ru.cynetro.igooods.model.payment.ResponseStatus;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.util.Disposables;

public final class OnlinePaymentPresenter extends MvpPresenter<OnlinePaymentView> {
  private final OrderCommands checkoutAnalytics;
  private final CheckoutFlowState checkoutActionCallback;
  /**
   * Latest status subscription; disposed before each new request and on destroy so a stale reply
   * cannot act.
   */
  private Disposable disposable;
  /**
   * Created on the thread that builds the presenter and nulled by releaseHandler, after which
   * WAITING replies schedule nothing.
   */
  private Handler handler;
  private final long orderId;
  private final PaymentRepository paymentRepository;
  private final ResourceProvider resourceManager;
  private final PaymentUrlProvider paymentRedirectInteractor;

  public OnlinePaymentPresenter(long orderId, PaymentRepository paymentRepository, OrderCommands checkoutAnalyticsInteractor, CheckoutFlowState checkoutActionCallback, ResourceProvider resourceManager, PaymentUrlProvider paymentRedirectInteractor) {
    Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
    Intrinsics.checkNotNullParameter(checkoutAnalyticsInteractor, "checkoutAnalyticsInteractor");
    Intrinsics.checkNotNullParameter(checkoutActionCallback, "checkoutActionCallback");
    Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
    Intrinsics.checkNotNullParameter(paymentRedirectInteractor, "paymentRedirectInteractor");
    this.orderId = orderId;
    this.paymentRepository = paymentRepository;
    this.checkoutAnalytics = checkoutAnalyticsInteractor;
    this.checkoutActionCallback = checkoutActionCallback;
    this.resourceManager = resourceManager;
    this.paymentRedirectInteractor = paymentRedirectInteractor;
    this.handler = new Handler();
  }

  private final void onPaymentAccepted() {
    this.checkoutActionCallback.getSteps().onNext(new OnlinePaymentResult(true, null));
    getViewState().finishIt();
  }

  private static final void hideProgress(OnlinePaymentPresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    presenter.getViewState().hideProgressDialog();
  }

  private final void trackPaymentAnalytics() {
    this.checkoutAnalytics.trackOrderCancel();
  }

  private final void showPaymentStatusError() {
    getViewState().showRetryGetPaymentStatusDialog(resourceManager.getString(R.string.ordering_cant_get_payment_status_title), resourceManager.getString(R.string.ordering_cant_get_payment_status_message));
  }

  private final void releaseHandler() {
    Handler handler2 = this.handler;
    if (handler2 != null) {
      // A null token removes every pending callback, including a scheduled re-check.
      handler2.removeCallbacksAndMessages(null);
    }
    this.handler = null;
  }

  private static final void onPaymentStatusReceived(OnlinePaymentPresenter presenter, PaymentStatusData data) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ResponseStatus status = data.getStatus();
    // Any other status leaves the screen open with no result sent and no further request.
    switch (status) {
      case ACCEPTED:
        presenter.trackPaymentAnalytics();
        presenter.onPaymentAccepted();
        break;
      case DECLINED:
        presenter.finishWithResult(data.getMessage());
        break;
      case WAITING:
        {
          // Payment still pending: ask for the status again after a second
          Handler handler2 = presenter.handler;
          if (handler2 == null) {
            break;
          }
          // Each WAITING reply posts one re-check, so polling goes on until the status changes, a
          // request fails or the presenter is destroyed.
          handler2.postDelayed(() -> presenter.checkPaymentStatus(), 1000L);
          break;
        }
      default:
        break;
    }
  }

  private final void finishWithResult(String message) {
    // Failure carries the decline message from the server, or null when the user cancels or the
    // failure URL is reached.
    this.checkoutActionCallback.getSteps().onNext(new OnlinePaymentResult(false, message));
    getViewState().finishIt();
  }

  public void onPaymentCancelled() {
    finishWithResult(null);
  }

  public void checkPaymentStatus() {
    Disposables.disposeQuietly(this.disposable);
    getViewState().showProgressDialog();
    // The callback passed to doAfterTerminate hides the progress dialog shown just above.
    io.reactivex.Single handleProgress = this.paymentRepository.getPaymentStatus(this.orderId).doAfterTerminate(() -> hideProgress(this));
    Intrinsics.checkNotNullExpressionValue(handleProgress, "paymentRepository.getPay\u2026te.hideProgressDialog() }");
    // A failed request shows the retry dialog instead of ending the flow.
    this.disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(handleProgress, error -> {
      showPaymentStatusError();
      return Unit.INSTANCE;
    }, data -> {
      onPaymentStatusReceived(this, (PaymentStatusData) data);
      return Unit.INSTANCE;
    });
  }

  public void onRedirectUrl(String url) {
    if (url != null) {
      // The payment page redirects to the success or failure address when done
      if (Intrinsics.areEqual(url, this.paymentRedirectInteractor.successUrl())) {
        // For example, a url equal to successUrl() fetches the status; a url equal to neither
        // address, such as an intermediate page, is ignored.
        checkPaymentStatus();
      } else if (Intrinsics.areEqual(url, this.paymentRedirectInteractor.failureUrl())) {
        finishWithResult(null);
      }
    }
  }

  @Override
  public void onDestroy() {
    Disposables.disposeQuietly(this.disposable);
    releaseHandler();
  }

  @Override
  protected void onFirstViewAttach() {
    // If the checkout flow is not ready, the screen closes at once without sending any result.
    if (!this.checkoutActionCallback.isReady()) {
      getViewState().finishIt();
    }
  }
}
