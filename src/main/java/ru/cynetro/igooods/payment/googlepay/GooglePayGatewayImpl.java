package ru.cynetro.igooods.payment.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayGatewayImpl implements GooglePayGateway {
  @Deprecated private static final com.google.android.gms.wallet.Wallet.WalletOptions walletOptions;

  /**
   * Google Pay API base request object with properties used in all requests.
   */
  @Deprecated private static final JSONObject baseRequest;

  /**
   * Describes the expected returned payment data for the CloudPayments payment gateway.
   */
  @Deprecated private static final JSONObject tokenizationSpecification;
  @Deprecated private static final JSONArray allowedCardNetworks;
  @Deprecated private static final JSONArray allowedAuthMethods;

  /**
   * Describes the app's support for the CARD payment method.
   *
   * <p>The provided properties are applicable to both an IsReadyToPayRequest and a
   * PaymentDataRequest.
   */
  @Deprecated private static final JSONObject baseCardPaymentMethod;

  @Deprecated private static final JSONObject cardPaymentMethod;
  @Deprecated private static final JSONObject isReadyToPayRequestJson;
  @Deprecated private static final com.google.android.gms.wallet.IsReadyToPayRequest isReadyToPayRequest;
  private final PaymentsClient paymentsClient;

  public GooglePayGatewayImpl(Context context) {
    paymentsClient = Wallet.getPaymentsClient(context, walletOptions);
  }

  /**
   * JSONObject.put changes the object it is called on. Each call therefore writes merchantInfo,
   * allowedPaymentMethods and transactionInfo into the shared baseRequest, replacing earlier
   * values.
   */
  private final PaymentDataRequest createPaymentDataRequest(String price, String currencyCode) {
    try {
      PaymentDataRequest request = PaymentDataRequest.fromJson(
          baseRequest
              .put("merchantInfo", new JSONObject().put("merchantId", "default"))
              .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
              .put("transactionInfo", createTransactionInfo(price, currencyCode))
              .toString());
      return request;
    } catch (JSONException e) {
      // sneakyThrow never returns; the throw only tells the compiler this branch ends.
      throw sneakyThrow(e);
    }
  }

  /**
   * Provide Google Pay API with transaction information.
   *
   * @return transaction info, suitable for a payment data request
   * @throws JSONException
   */
  private final JSONObject createTransactionInfo(String totalPrice, String currencyCode) throws JSONException {
    // Example: "123.45" and "RUB" give
    // {"totalPriceStatus":"ESTIMATED","totalPrice":"123.45","currencyCode":"RUB"}. The price
    // string is passed unchanged.
    JSONObject transactionInfo = new JSONObject().put("totalPriceStatus", "ESTIMATED").put("totalPrice", totalPrice)
        .put("currencyCode", currencyCode);
    return transactionInfo;
  }

  /**
   * Emits whether Google Pay can be used with the accepted card payment method.
   */
  @Override
  public io.reactivex.Single<Boolean> isReadyToPay() {
    io.reactivex.Single<Boolean> readyToPay = io.reactivex.Single.create(producer ->
        this.paymentsClient.isReadyToPay(isReadyToPayRequest).addOnCompleteListener(resultTask -> {
          try {
            Boolean result = (Boolean) resultTask.getResult();
            Boolean ready = Boolean.TRUE;
            // Objects.equals accepts a null result, so only TRUE yields TRUE; null and FALSE both
            // yield FALSE. Nothing is passed to a disposed producer.
            if (Objects.equals(result, ready)) {
              if (!producer.isDisposed()) {
                producer.onSuccess(ready);
              }
            } else if (!producer.isDisposed()) {
              producer.onSuccess(Boolean.FALSE);
            }
          } catch (Exception e) {
            if (!producer.isDisposed()) {
              producer.onError(e);
            }
          }
        }));
    return readyToPay;
  }

  /**
   * Loads payment data via Google Pay.
   * In order to receive the payment data, results need to be handled in {@link Activity#onActivityResult(int, int, Intent)}
   *
   * @param paymentActivity - activity that starts the payment.
   * @param requestCode     - request code.
   * @param price           - total price of the goods
   * @see PaymentsClient#loadPaymentData(PaymentDataRequest)
   */
  @Override
  public void loadPaymentData(Activity paymentActivity, int requestCode, String price) {
    // Currency is always RUB; the price string is not parsed or checked here.
    AutoResolveHelper.resolveTask(this.paymentsClient.loadPaymentData(this.createPaymentDataRequest(price, "RUB")), paymentActivity, requestCode);
  }

  /**
   * Gets a {@code token} from {@link Intent}
   *
   * @param data - data received in {@link Activity#onActivityResult(int, int, Intent)}
   * @return payment token for the payment gateway.
   */
  @Override
  public String parseToken(Intent data) {
    // A missing paymentMethodData, tokenizationData or token key raises JSONException, which is
    // rethrown unchecked.
    try {
      PaymentData paymentData = PaymentData.getFromIntent(data);
      String token = new JSONObject(paymentData == null ? null : paymentData.toJson())
          .getJSONObject("paymentMethodData")
          .getJSONObject("tokenizationData")
          .getString("token");
      return token;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  static {
    // Parts are built before the objects that hold them. Because put returns the same object,
    // cardPaymentMethod and baseCardPaymentMethod are one object, and the readiness request also
    // carries the tokenization specification.
    try {
      com.google.android.gms.wallet.Wallet.WalletOptions.Builder walletOptionsBuilder = new com.google.android.gms.wallet.Wallet.WalletOptions.Builder();
      walletOptionsBuilder.setEnvironment(1);
      walletOptions = walletOptionsBuilder.build();
      baseRequest = new JSONObject()
          .put("apiVersion", 2).put("apiVersionMinor", 0);

      tokenizationSpecification = new JSONObject().put("type", "PAYMENT_GATEWAY")
          .put("parameters", new JSONObject().put("gateway", "cloudpayments")
              .put("gatewayMerchantId", "default"));
      allowedCardNetworks = new JSONArray().put("MASTERCARD")
          .put("VISA");
      allowedAuthMethods = new JSONArray().put("CRYPTOGRAM_3DS");
      baseCardPaymentMethod = new JSONObject().put("type", "CARD")
          .put("parameters", new JSONObject().put("allowedAuthMethods", allowedAuthMethods)
              .put("allowedCardNetworks", allowedCardNetworks));
      cardPaymentMethod = baseCardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
      isReadyToPayRequestJson = baseRequest.put("allowedPaymentMethods", new JSONArray().put(baseCardPaymentMethod));
      // Serialized once here, so later writes into baseRequest leave the readiness request
      // unchanged.
      isReadyToPayRequest = com.google.android.gms.wallet.IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString());
    } catch (JSONException e) {
      // A failure here surfaces as ExceptionInInitializerError, and the class then cannot be used.
      throw sneakyThrow(e);
    }
  }

  /**
   * Rethrows the given exception unchanged without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so a checked exception passes through undeclared.
    throw (T) thrown;
  }
}
