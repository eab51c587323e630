/*
 * Shows a payment page in a WebView and hands every navigation to OnlinePaymentPresenter, which
 * decides when the payment succeeded, failed or needs a status check. The launching Intent comes
 * from Companion.createIntent: its payment_link extra is loaded in onCreate and its order_id extra
 * goes into the Dagger graph that supplies the presenter. The presenter drives the screen back
 * through OnlinePaymentView: a progress dialog around status requests, a retry dialog on failure,
 * and finishIt to close.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.onlinepayment.DaggerOnlinePaymentComponent;
import ru.cynetro.igooods.di.onlinepayment.OrderIdModule;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.dialog2.DialogBuilder;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class OnlinePaymentActivity extends FragmentResultActivity
    implements OnlinePaymentView {

  public static final Companion Companion = new Companion();
  /**
   * Public so OnlinePaymentProvider and PresenterInjector can assign it; read it through
   * getPresenter, which throws while it is still null.
   */
  public OnlinePaymentPresenter presenter;

  private androidx.appcompat.app.AppCompatDialog progressDialog;

  public static final class Companion {
    private Companion() {}

    /**
     * These keys must match the ones read in setupWebView and createPresenter; a missing order_id
     * is read there as 0.
     */
    public final Intent createIntent(Context context, String paymentLink, long orderId) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(paymentLink, "paymentLink");
      Intent intent = new Intent(context, OnlinePaymentActivity.class);
      intent.putExtra("payment_link", paymentLink);
      intent.putExtra("order_id", orderId);
      return intent;
    }
  }

  private final void setupToolbar() {
    int toolbarId = ResourceIds.toolbar;
    Toolbar toolbar = (Toolbar) findViewById(toolbarId);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    // The navigation icon calls onBackPressed directly, so it leaves the screen even when the web
    // view has history, unlike the back key handled in onKeyDown.
    ViewExtensionsKt.setBackIcon(toolbar);
    ((Toolbar) findViewById(toolbarId))
        .setNavigationOnClickListener(
            view -> {
              OnlinePaymentActivity.onToolbarNavigationClick(OnlinePaymentActivity.this, view);
            });
  }

  private static final void onToolbarNavigationClick(
      OnlinePaymentActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.onBackPressed();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private final void setupWebView() {
    WebView webView = (WebView) findViewById(ResourceIds.webView);
    WebSettings webSettings = webView.getSettings();
    // JavaScript and DOM storage let the loaded page run scripts and use web storage.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDomStorageEnabled(true);
    webView.setWebViewClient(new PaymentWebViewClient());
    String stringExtra = getIntent().getStringExtra("payment_link");
    // Throws if the activity was started without payment_link, so launch it through createIntent.
    Intrinsics.checkNotNull(stringExtra);
    webView.loadUrl(stringExtra);
  }

  @Override
  public void hideProgressDialog() {
    androidx.appcompat.app.AppCompatDialog dialog = progressDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void showProgressDialog() {
    // Each call dismisses the stored dialog and replaces it with a new one.
    hideProgressDialog();
    ProgressDialogFactory progressDialogFactory = new ProgressDialogFactory();
    OnlinePaymentActivity onlinePaymentActivity = this;
    progressDialog = progressDialogFactory.create(onlinePaymentActivity);
    androidx.appcompat.app.AppCompatDialog dialog = progressDialog;
    if (dialog != null) {
      dialog.show();
    }
  }

  public final OnlinePaymentPresenter getPresenter() {
    OnlinePaymentPresenter onlinePaymentPresenter = presenter;
    if (onlinePaymentPresenter != null) {
      return onlinePaymentPresenter;
    }
    // Reached only before injection; this call always throws, so the throw null after it never
    // runs.
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    throw null;
  }

  @Override
  public void finishIt() {
    finish();
  }

  @Override
  public void showRetryGetPaymentStatusDialog(String title, String message) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(message, "message");
    DialogBuilder dialogBuilder = new DialogBuilder();
    DialogBuilder dialogBuilder2 = dialogBuilder;
    dialogBuilder2.setSubtitle(title);
    dialogBuilder2.setMessage(message);
    String string = getString(R.string.ordering_cant_get_payment_status_dialog_button);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.order\u2026ent_status_dialog_button)");
    // Retry starts a fresh status request, which shows the progress dialog again.
    dialogBuilder2.setNeutralButton(string, () -> {
      getPresenter().checkPaymentStatus();
      return Unit.INSTANCE;
    });
    String string2 = getString(R.string.dialog_action_cancel);
    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialog_action_cancel)");
    // The positive button is labelled cancel and ends the flow as a failed result with no message.
    dialogBuilder2.setPositiveButton(string2, () -> {
      getPresenter().onPaymentCancelled();
      return Unit.INSTANCE;
    });
    // Not cancelable, so the user has to pick retry or cancel and the flow is never left without a
    // decision.
    dialogBuilder2.setCancelable(false);
    dialogBuilder.show(this);
  }

  /**
   * Called by OnlinePaymentProvider when the MVP library needs a presenter; the component built
   * from the app component and an OrderIdModule for this order injects the activity, and the
   * injected presenter is returned.
   */
  public final OnlinePaymentPresenter createPresenter() {
    DaggerOnlinePaymentComponent.Builder builder = DaggerOnlinePaymentComponent.builder();
    builder.setAppComponent(App.Companion.getInstance().getAppComponent());
    builder.setModule(new OrderIdModule(getIntent().getLongExtra("order_id", 0L)));
    builder.build().inject(this);
    return getPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before setupToolbar and setupWebView, since both look up their views
    // in it.
    setContentView(R.layout.activity_online_payment);
    setupToolbar();
    setupWebView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    hideProgressDialog();
    progressDialog = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back key navigates the web view history first
    if (keyCode != 4 || !((WebView) findViewById(ResourceIds.webView)).canGoBack()) {
      return super.onKeyDown(keyCode, event);
    }
    ((WebView) findViewById(ResourceIds.webView)).goBack();
    return true;
  }

  /**
   * Passes each URL the web view is about to load to the presenter and returns false, so the web
   * view still loads it.
   */
  public final class PaymentWebViewClient extends WebViewClient {
    public PaymentWebViewClient() {
      Intrinsics.checkNotNullParameter(OnlinePaymentActivity.this, "this$0");
    }

    private final void handleUrl(String url) {
      OnlinePaymentActivity.this.getPresenter().onRedirectUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      handleUrl(url);
      return false;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri uri;
      // A null request or URL becomes null, which onRedirectUrl ignores.
      String uri2 = null;
      if (!(request == null || (uri = request.getUrl()) == null)) {
        uri2 = uri.toString();
      }
      handleUrl(uri2);
      return false;
    }
  }
}
