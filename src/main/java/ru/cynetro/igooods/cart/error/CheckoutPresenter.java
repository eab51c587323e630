/*
 * Builds the ordered list of checkout screen sections, publishes it through a BehaviorSubject, and
 * submits the order while sending each API error code to its own view callback. At construction
 * the list is built once: one of five section layouts is picked from the login state, the phone
 * check and two flags of the delivery view. The presenter then subscribes to item updates, which
 * replace the matching entry in place and re-emit the whole list. cartItems is shared state: the
 * add helpers append to it, and the update subscriber finds each entry's slot by its view-type
 * value. bindCallbacks places the order and remembers any returned online payment link, so a later
 * call with the same payment type can skip the request. refreshCart clears that link, dispose
 * releases the subscriptions, and most interface methods forward to the delivery view, cart,
 * profile or shop collaborators.
 */
package ru.cynetro.igooods.cart.error;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.api.CartApiErrorData;
import ru.cynetro.igooods.api.CartApiException;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.order.MadeOrder;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.order.flow.OrderStateCleaner;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.checkout.adapter.model.CheckoutPayData;
import ru.cynetro.igooods.checkout.adapter.model.GooglePayData;
import ru.cynetro.igooods.checkout.item.CheckoutAddress;
import ru.cynetro.igooods.checkout.item.CheckoutAddressReadOnly;
import ru.cynetro.igooods.checkout.item.CheckoutBase;
import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;
import ru.cynetro.igooods.checkout.item.CheckoutDeliveryTime;
import ru.cynetro.igooods.checkout.item.CheckoutExtra;
import ru.cynetro.igooods.checkout.item.CheckoutFirstHeader;
import ru.cynetro.igooods.checkout.item.CheckoutGooglePay;
import ru.cynetro.igooods.checkout.item.CheckoutHeader;
import ru.cynetro.igooods.checkout.item.CheckoutPay;
import ru.cynetro.igooods.checkout.item.CheckoutPaymentType;
import ru.cynetro.igooods.checkout.item.CheckoutPersonal;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProduct;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProductReadOnly;
import ru.cynetro.igooods.checkout.item.CheckoutViewType;
import ru.cynetro.igooods.checkout.DeliveryView;
import ru.cynetro.igooods.checkout.model.validation.ValidationResult;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.PhoneNumberUtils;
import ru.cynetro.igooods.util.error.CartApiErrorMapper;

/**
 * Implements OrderCartView. Its section list is built in the constructor, so an instance is ready
 * to emit as soon as it exists.
 */
public final class CheckoutPresenter implements OrderCartView {

    private final ProfileStore userRepository;
    private final DeliveryView checkoutRepository;
    private final CartRepository cartRepository;
    private final ResourceProvider resourceManager;
    private final CartErrorLogger checkoutErrorLogger;
    /**
     * Read once in the constructor. getCartOrderId, the payment-link callbacks and
     * notifyCartChanged all use this captured value, not a fresh read of the cart's order.
     */
    private final long orderId;
    private final CheckoutFlowState checkoutActionCallback;
    private final CheckoutModel deliveryInfoRepository;
    private final ShopRepository shopRepository;
    private final ABTestRepository abTestRepository;
    private final OrderStateCleaner sendCreateOrderEventInteractor;

    /**
     * Mutable section list built by the add helpers and edited in place by the update subscriber.
     * The same list instance is passed to every CheckoutBaseListWrapper emitted here.
     */
    private List<CheckoutBase> cartItems = new ArrayList<>();
    /**
     * Written only by setCartOrder and read back only by getCartOrder. No other code here reads
     * it.
     */
    private OnlinePaymentResult deliveryMode;
    private Disposable cartDisposable;
    /**
     * Set by the success handler of an order submission and returned by hasProducts. It stays
     * false until an order succeeds with a true first-order flag.
     */
    private boolean firstOrder;
    /**
     * Holds the subscription of the most recent order submission that actually sent a request.
     * dispose releases it.
     */
    private Disposable checkoutDisposable;
    /**
     * Online payment link from a code-1101 response that carried a non-empty link. While it is
     * non-null and the payment type is NEW_CARD, bindCallbacks reuses it instead of submitting
     * again. refreshCart clears it.
     */
    private String onlinePaymentLink;
    /**
     * A BehaviorSubject replays the latest emitted list, so a view that subscribes after
     * construction still gets the initial sections at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<CheckoutBaseListWrapper> checkoutSubject =
            io.reactivex.subjects.BehaviorSubject.create();

    public CheckoutPresenter(ProfileStore userRepository, DeliveryView checkoutRepository,
                             CartRepository cartRepository, ResourceProvider resourceManager,
                             CartErrorLogger checkoutErrorLogger, CheckoutModel deliveryInfoRepository,
                             CheckoutFlowState checkoutActionCallback, ShopRepository shopRepository,
                             ABTestRepository abTestRepository, OrderStateCleaner sendCreateOrderEventInteractor) {
        this.userRepository = userRepository;
        this.checkoutRepository = checkoutRepository;
        this.cartRepository = cartRepository;
        this.resourceManager = resourceManager;
        this.checkoutErrorLogger = checkoutErrorLogger;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.checkoutActionCallback = checkoutActionCallback;
        this.shopRepository = shopRepository;
        this.abTestRepository = abTestRepository;
        this.sendCreateOrderEventInteractor = sendCreateOrderEventInteractor;

        // Field initializers run before the constructor body, so cartItems and checkoutSubject
        // already exist here. initialize builds the sections and emits them before orderId is set;
        // none of that path reads orderId.
        initialize();
        // Takes the order id from the cart repository's current order. It is fixed for the life of
        // this presenter.
        orderId = cartRepository.getOrder().getId();
    }

    private boolean addReplacementProductHeader() {
        return addStringHeader(R.string.checkout_replacement_product);
    }

    /**
     * The editable replacement-product item. Only the no-payment and no-personal layouts use it.
     */
    private boolean addReplacementOrderItem() {
        return addItem(new CheckoutReplacementProduct(
                checkoutRepository.getPriceInfo()
        ));
    }

    /**
     * The read-only replacement-product item. Only the full and no-address layouts use it.
     */
    private boolean addOptionalOrderItem() {
        return addItem(new CheckoutReplacementProductReadOnly(
                checkoutRepository.getPriceInfo()
        ));
    }

    /**
     * Picks one layout. Logged out, or phone empty or failing validation, gives the default
     * layout. Both flags false gives no-payment. Editable and changed gives full. Editable only
     * gives no-personal. Changed only gives no-address. For example, a logged-in user with a valid
     * phone, isFormEditable true and isDeliveryChanged false gets buildNoPersonalSections.
     */
    private void refreshCheckoutSections() {
        if (userRepository.isLoggedIn()) {
            // The phone must pass isPhoneValid and also be non-empty before any of the three
            // flag-based layouts can be chosen.
            if (isPhoneValid() && !TextUtils.isEmpty(userRepository.getPhone())) {
                if (checkoutRepository.isFormEditable() || checkoutRepository.isDeliveryChanged()) {
                    if (checkoutRepository.isFormEditable()) {
                        if (checkoutRepository.isDeliveryChanged()) {
                            buildFullCheckoutSections();
                        } else {
                            buildNoPersonalSections();
                        }
                    } else {
                        buildNoAddressSections();
                    }
                } else {
                    buildNoPaymentSections();
                }
            } else {
                buildDefaultCheckoutSections();
            }
        } else {
            buildDefaultCheckoutSections();
        }
    }

    /**
     * Opens with the delivery time first-header and shows the replacement product and address as
     * read-only items. It has no personal-data section.
     */
    private void buildFullCheckoutSections() {
        addDeliveryTimeTitle();
        addDeliveryTimeItem();

        addPaymentTypeHeader();
        addPaymentTypeItem();

        addReplacementProductHeader();
        addOptionalOrderItem();

        addDeliveryAddressHeader();
        addOrderSummaryItem();

        addExtraHeader();
        addExtraItem();

        // The confirm item is appended last only when the checkout-fix flag is off. The update
        // subscriber relies on it being the final list entry.
        if (!abTestRepository.isCheckoutFixEnabled()) {
            addOrderConfirmItem();
        }
    }

    /**
     * The only layout that includes the personal-data section, and the only one with no
     * replacement-product section.
     */
    private void buildDefaultCheckoutSections() {
        addDeliveryAddressTitle();
        addUserInfoItem();

        addPersonalDataHeader();
        addPersonalDataItem();

        addDeliveryTimeHeader();
        addDeliveryTimeItem();

        addPaymentTypeHeader();
        addPaymentTypeItem();

        addExtraHeader();
        addExtraItem();

        if (!abTestRepository.isCheckoutFixEnabled()) {
            addOrderConfirmItem();
        }
    }

    /**
     * Opens with the editable address, then time, payment, read-only replacement and extra
     * sections.
     */
    private void buildNoAddressSections() {
        addDeliveryAddressTitle();
        addUserInfoItem();

        addDeliveryTimeHeader();
        addDeliveryTimeItem();

        addPaymentTypeHeader();
        addPaymentTypeItem();

        addReplacementProductHeader();
        addOptionalOrderItem();

        addExtraHeader();
        addExtraItem();

        if (!abTestRepository.isCheckoutFixEnabled()) {
            addOrderConfirmItem();
        }
    }

    /**
     * Places the editable replacement-product section right after the address, before delivery
     * time.
     */
    private void buildNoPaymentSections() {
        addDeliveryAddressTitle();
        addUserInfoItem();

        addReplacementProductHeader();
        addReplacementOrderItem();

        addDeliveryTimeHeader();
        addDeliveryTimeItem();

        addPaymentTypeHeader();
        addPaymentTypeItem();

        addExtraHeader();
        addExtraItem();

        if (!abTestRepository.isCheckoutFixEnabled()) {
            addOrderConfirmItem();
        }
    }

    /**
     * Opens with delivery time, then the editable replacement product and payment. The address
     * comes near the end as a read-only item.
     */
    private void buildNoPersonalSections() {
        addDeliveryTimeTitle();
        addDeliveryTimeItem();

        addReplacementProductHeader();
        addReplacementOrderItem();

        addPaymentTypeHeader();
        addPaymentTypeItem();

        addDeliveryAddressHeader();
        addOrderSummaryItem();

        addExtraHeader();
        addExtraItem();

        if (!abTestRepository.isCheckoutFixEnabled()) {
            addOrderConfirmItem();
        }
    }

    private String getStringResource(int resourceId) {
        return resourceManager.getString(resourceId);
    }

    /**
     * Sections are built before subscribing, so the first emission at the end of
     * subscribeToCheckout already contains them. Incoming updates then find existing slots to
     * replace.
     */
    private void initialize() {
        refreshCheckoutSections();
        subscribeToCheckout();
    }

    @SuppressLint("CheckResult")
    private void subscribeToCheckout() {
        // Each update replaces the first list entry whose getValue matches the incoming item's
        // value, compared with ==. If no entry matches, the update is dropped and nothing is
        // emitted.
        checkoutRepository.observeCheckoutBase().subscribe(checkoutBaseWrapper -> {
            int index = -1;
            for (int i = 0; i < cartItems.size(); i++) {
                if (checkoutBaseWrapper.getCheckoutBase().getValue()
                        == cartItems.get(i).getValue()) {

                    index = i;
                    break;
                }
            }
            if (index != -1) {
                cartItems.remove(index);
                // Removing and re-adding at the same index keeps the section in place. For
                // example, a payment-type item at index 5 of an 11-item list stays at index 5, and
                // the list length does not change.
                cartItems.add(index, checkoutBaseWrapper.getCheckoutBase());
                // The invalidate flag is taken from the update, so the view decides whether to
                // redraw based on the sender's request.
                getCartStateSubject().onNext(new CheckoutBaseListWrapper(cartItems,
                        checkoutBaseWrapper.getNeedInvalidate()));

                if (!abTestRepository.isCheckoutFixEnabled()) {
                    // With the checkout-fix flag off, a payment-type update also rebuilds the
                    // final confirm item. The Google Pay item is used when isLoading is true,
                    // otherwise a pay item labelled with the confirm-order string. Unlike
                    // addOrderConfirmItem, both are built from fresh data objects, not from the
                    // delivery view's getters.
                    if (checkoutBaseWrapper.getCheckoutBase().getValue()
                            == CheckoutViewType.PAYMENT_TYPE) {
                        // The last item is the order button; it depends on the payment type
                        int orderItemIndex = CollectionsKt.getLastIndex(cartItems);
                        // getLastIndex returns -1 for an empty list, so nothing is removed or
                        // added when there are no items.
                        if (orderItemIndex != -1) {
                            cartItems.remove(orderItemIndex);

                            if (checkoutRepository.isLoading()) {
                                cartItems.add(orderItemIndex,
                                        new CheckoutGooglePay(new GooglePayData()));
                            } else {
                                cartItems.add(orderItemIndex,
                                        new CheckoutPay(new CheckoutPayData(
                                                resourceManager.getString(R.string.checkout_confirm_order)
                                        )));
                            }
                            // A second emission, always with invalidate true, so a payment-type
                            // update reaches subscribers twice: once after the replacement and
                            // once after the button swap.
                            getCartStateSubject().onNext(new CheckoutBaseListWrapper(
                                    cartItems, true
                            ));
                        }
                    }
                }
            }
        });
        // Emits the freshly built list with invalidate true. The BehaviorSubject keeps this as the
        // value replayed to later subscribers.
        getCartStateSubject().onNext(new CheckoutBaseListWrapper(cartItems, true));
    }

    /**
     * The stored phone is checked with "+7" prepended, so it is validated only in that prefixed
     * form. An empty or null phone fails before validation is called.
     */
    private boolean isPhoneValid() {
        CharSequence phone = userRepository.getPhone();
        return !TextUtils.isEmpty(phone) && PhoneNumberUtils.isValidPhone("+7" + phone);
    }

    @Override
    public void hideLoading() {
        checkoutRepository.showProgress();
    }

    @Override
    public void showLoading() {
        checkoutRepository.hideProgress();
    }

    @Override
    public boolean isCheckoutEnabled() {
        return checkoutRepository.isLoading();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Unit> observeOrderClicks() {
        return cartRepository.observeUpdates();
    }

    private boolean addDeliveryAddressTitle() {
        return addStringTitle(R.string.checkout_delivery_address);
    }

    private boolean addDeliveryAddressHeader() {
        return addStringHeader(R.string.checkout_delivery_address);
    }

    private boolean addUserInfoItem() {
        return addItem(new CheckoutAddress(
                checkoutRepository.getOrderInfo()
        ));
    }

    private boolean addOrderSummaryItem() {
        return addItem(new CheckoutAddressReadOnly(
                checkoutRepository.getOrderInfo()
        ));
    }

    @Override
    public Integer getCartCount() {
        return userRepository.getProfile().getTotalOrders();
    }

    /**
     * Uses the same isLoading test as the update subscriber to pick the Google Pay item or the pay
     * item, so the first build and later rebuilds agree. Here the data comes from
     * getDeliveryOptions or getDeliveryInfo.
     */
    private void addOrderConfirmItem() {
        if (checkoutRepository.isLoading()) {
            addItem(new CheckoutGooglePay(
                    checkoutRepository.getDeliveryOptions()
            ));
        } else {
            addItem(new CheckoutPay(
                    checkoutRepository.getDeliveryInfo()
            ));
        }
    }

    private boolean addDeliveryTimeTitle() {
        return addStringTitle(R.string.checkout_delivery_time);
    }

    private boolean addDeliveryTimeHeader() {
        return addStringHeader(R.string.checkout_delivery_time);
    }

    private boolean addDeliveryTimeItem() {
        return addItem(new CheckoutDeliveryTime(
                checkoutRepository.getFormErrors()
        ));
    }

    private boolean addExtraHeader() {
        return addStringHeader(R.string.checkout_extra);
    }

    private boolean addExtraItem() {
        return addItem(new CheckoutExtra(
                checkoutRepository.getCheckoutInfo()
        ));
    }

    /**
     * Every layout starts with exactly one title. It becomes a CheckoutFirstHeader; all later
     * section headings use addStringHeader and become CheckoutHeader.
     */
    private boolean addStringTitle(int resourceId) {
        return cartItems.add(new CheckoutFirstHeader(getStringResource(resourceId)));
    }

    private boolean addStringHeader(int resourceId) {
        return cartItems.add(new CheckoutHeader(getStringResource(resourceId)));
    }

    /**
     * ArrayList.add always returns true. Callers ignore the boolean the helpers pass back.
     */
    private boolean addItem(CheckoutBase item) {
        return cartItems.add(item);
    }

    private boolean addPaymentTypeHeader() {
        return addStringHeader(R.string.checkout_payment_type);
    }

    private boolean addPaymentTypeItem() {
        return addItem(new CheckoutPaymentType(
                checkoutRepository.getPaymentState())
        );
    }

    private boolean addPersonalDataHeader() {
        return addStringHeader(R.string.checkout_personal_data);
    }

    private boolean addPersonalDataItem() {
        return addItem(new CheckoutPersonal(
                checkoutRepository.getPaymentMethods()
        ));
    }

    @Override
    public boolean isLoading() {
        return checkoutRepository.isElevatorAvailable();
    }

    @Override
    public void showEmptyCart() {
        checkoutRepository.resetForm();
    }

    @Override
    public void showApartmentError(String str) {
        checkoutRepository.showApartmentError(str);
    }

    @Override
    public ValidationResult getDeliveryTime() {
        return checkoutRepository.getEntrance();
    }

    @Override
    public void setAddressNote(String str) {
        checkoutRepository.setAddressNote(str);
    }

    @Override
    public long getCartOrderId() {
        return orderId;
    }

    @Override
    public String getCartOrderCode() {
        return cartRepository.getOrder().getPromoCode();
    }

    @Override
    public void bindCallbacks(
            Function0<Unit> showProgress,
            Function0<Unit> hideProgress,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> unknownError,
            Function1<? super String, Unit> outOfDeliveryArea,
            Function1<? super String, Unit> unavailableTimeSlot,
            Function1<? super Integer, Unit> needConfirmPhone,
            Function1<? super String, Unit> needUpdateCart,
            Function1<? super String, Unit> wrongPromoCode,
            Function1<? super Integer, Unit> codeAlreadyRegistered,
            Function2<? super String, ? super Long, Unit> onlineLinkPaymentSuccess,
            Function1<? super String, Unit> onlineLinkPaymentUnavailable,
            Function1<? super String, Unit> unavailablePaymentType
    ) {
        // Shortcut: if the payment type is NEW_CARD and a link is stored, the link and orderId go
        // to onlineLinkPaymentSuccess and hideProgress runs. showProgress is not called and no
        // request is sent.
        if (getOrderDetails() == PaymentType.NEW_CARD) {
            String str = this.onlinePaymentLink;
            if (str != null) {
                onlineLinkPaymentSuccess.invoke(str, orderId);
                hideProgress.invoke();
                return;
            }
        }

        // Progress is shown before subscribing. The doAfterTerminate step below hides it after
        // either success or error.
        showProgress.invoke();

        final class OrderErrorHandler implements Function1<Throwable, Unit> {

            @Override
            public Unit invoke(Throwable th) {
                String paymentLink;
                CharSequence charSequence;
                // Any throwable is mapped to a CartApiException and logged before dispatch, so
                // every failure is logged, including those with a dedicated callback.
                CartApiException cartApiError = CartApiErrorMapper.toCartApiError(th);
                checkoutErrorLogger.logOrderError(cartApiError);
                // The server's error text goes to most callbacks. Code 1402 uses a local string
                // resource instead, and codes 1403 and 1406 pass a wait time instead.
                String error = cartApiError.getApiError().getError();

                int code = cartApiError.getApiError().getCode();

                boolean linkEmpty = false;
                // The nested switches act as one flat dispatch: 1403 to 1406 first, then 1401,
                // 1402 and 1488, then 1101, and any other code falls through to the unknown-error
                // branch.
                switch (code) {
                    case 1403:
                        Function1<? super Integer, Unit> confirmPhoneCallback = needConfirmPhone;
                        CartApiErrorData cartApiErrorData = cartApiError.getCartApiErrorData();
                        // Passes the seconds to wait before another SMS, or null when the response
                        // has no error data. Code 1406 does the same at its own branch.
                        confirmPhoneCallback.invoke(
                                cartApiErrorData != null ? cartApiErrorData.getSecondsToWaitTillSendSms() : null
                        );
                        break;
                    case 1404:
                        // Codes 1404, 1405 and any unmatched code reload the order from the local
                        // database before the view is notified.
                        cartRepository.loadOrderFromLocalDataBase();
                        needUpdateCart.invoke(error);
                        break;
                    case 1405:
                        cartRepository.loadOrderFromLocalDataBase();
                        wrongPromoCode.invoke(error);
                        break;
                    case 1406:
                        Function1<? super Integer, Unit> codeRegisteredCallback = codeAlreadyRegistered;
                        CartApiErrorData cartApiErrorData2 = cartApiError.getCartApiErrorData();
                        codeRegisteredCallback.invoke(
                                cartApiErrorData2 != null ? cartApiErrorData2.getSecondsToWaitTillSendSms() : null
                        );
                        break;
                    default:
                        switch (code) {
                            case 1401:
                                outOfDeliveryArea.invoke(error);
                                break;
                            case 1402:
                                unavailableTimeSlot.invoke(
                                        resourceManager.getString(R.string.checkout_time_slot_is_not_available)
                                );
                                break;
                            case 1488:
                                unavailablePaymentType.invoke(error);
                                break;
                            default:
                                switch (code) {
                                    case 1101:
                                        // The order has to be paid online by the returned link
                                        CartApiErrorData cartApiErrorData3 = cartApiError.getCartApiErrorData();
                                        // Success needs error data with a non-null, non-empty
                                        // link. Null data, a null link or an empty string such as
                                        // "" all skip this block and reach
                                        // onlineLinkPaymentUnavailable with the error text.
                                        if (cartApiErrorData3 != null && (paymentLink = cartApiErrorData3.getPaymentLink()) != null) {
                                            charSequence = paymentLink;
                                            if (charSequence.length() <= 0) {
                                                linkEmpty = true;
                                            }
                                            if (!linkEmpty) {
                                                // Reads the link from the error data again. It is
                                                // the same value already checked as paymentLink
                                                // above.
                                                CartApiErrorData cartApiErrorData4 = cartApiError.getCartApiErrorData();
                                                String obj = null;
                                                if (cartApiErrorData4 != null) {
                                                    obj = cartApiErrorData4.getPaymentLink();
                                                }
                                                // Storing the link lets the next bindCallbacks call
                                                // with NEW_CARD take the shortcut at its start
                                                // without resubmitting.
                                                onlinePaymentLink = obj;
                                                onlineLinkPaymentSuccess.invoke(obj, orderId);
                                                // This break leaves the innermost switch, so the
                                                // unavailable callback below is skipped on success.
                                                break;
                                            }
                                        }
                                        onlineLinkPaymentUnavailable.invoke(error);
                                        break;
                                    default:
                                        cartRepository.loadOrderFromLocalDataBase();
                                        unknownError.invoke(error);
                                        break;
                                }
                        }
                }
                return Unit.INSTANCE;
            }
        }

        final class OrderSuccessHandler implements Function1<MadeOrder, Unit> {

            @Override
            public Unit invoke(MadeOrder madeOrder) {
                // isFirstOrder may return null. Boolean.TRUE.equals treats both null and false as
                // false.
                firstOrder = Boolean.TRUE.equals(madeOrder.isFirstOrder());
                onSuccess.invoke();
                return Unit.INSTANCE;
            }
        }

        // The error handler is passed before the success handler, matching subscribeBy's parameter
        // order. The resulting disposable replaces the previous one in checkoutDisposable.
        checkoutDisposable = SubscribersKt.subscribeBy(
                checkoutRepository
                        .observeUser()
                        .doAfterTerminate(() -> hideProgress.invoke()),
                new OrderErrorHandler(), new OrderSuccessHandler());
    }

    @Override
    public PaymentType getOrderDetails() {
        // Read from the delivery view's current payment state. bindCallbacks uses it to decide
        // whether a stored link can be reused.
        return checkoutRepository.getPaymentState().getPaymentType();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> getCartUpdates() {
        return checkoutActionCallback.getEvents();
    }

    @Override
    public void dismissDialog() {
        checkoutRepository.openMap();
    }


    @Override
    public TimeSlot getSelectedAddress() {
        return deliveryInfoRepository.getTimeSlot();
    }

    @Override
    public long getCartTimestamp() {
        return cartRepository.getCartId();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<OnlinePaymentResult> observeCart() {
        // Marks the flow as ready before handing out the steps stream. dispose sets it back to
        // false.
        checkoutActionCallback.setReady(true);
        return checkoutActionCallback.getSteps();
    }

    @Override
    public void handleActivityResult(Intent intent) {
        checkoutRepository.handleIntent(intent);
    }

    @Override
    public String getCartId() {
        return checkoutRepository.getPaymentMethods().getPhone();
    }

    @Override
    public long getServerTime() {
        return shopRepository.getShopId();
    }

    @Override
    public boolean hasProducts() {
        return firstOrder;
    }

    /**
     * Clears the stored time slot, refreshes the cart, then sends the create-order event with the
     * id captured at construction.
     */
    @Override
    public void notifyCartChanged() {
        deliveryInfoRepository.setTimeSlot(null);
        cartRepository.refresh();
        sendCreateOrderEventInteractor.sendCreateOrderEvent(orderId);
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<CheckoutBaseListWrapper> getCartStateSubject() {
        return checkoutSubject;
    }

    @Override
    public boolean isEmpty() {
        return checkoutRepository.isValid();
    }

    @Override
    public void refreshCart() {
        // Dropping the link makes the next bindCallbacks call submit the order again even when
        // NEW_CARD is selected.
        onlinePaymentLink = null;
    }

    @Override
    public String getPromoCode() {
        // The cast to int drops any fractional part of the total, so a total of 199.99 becomes the
        // string "199".
        return String.valueOf((int) cartRepository.getOrder().getTotalPrice());
    }

    @Override
    public void setApartment(String str) {
        checkoutRepository.setApartment(str);
    }

    @Override
    public void setEarlyDelivery(boolean b) {
        checkoutRepository.setEarlyDelivery(b);
    }

    @Override
    public void setEntrance(AddressType entrance) {
        checkoutRepository.setEntrance(entrance);
    }

    @Override
    public void setOnlinePaymentCardBrand(String str) {
        checkoutRepository.setOnlinePaymentCardBrand(str);
    }

    @Override
    public void setOnlinePaymentCardId(long j) {
        checkoutRepository.setOnlinePaymentCardId(j);
    }

    @Override
    public void setOnlinePaymentCardPan(String str) {
        checkoutRepository.setOnlinePaymentCardPan(str);
    }

    @Override
    public void setOrderComment(String str) {
        checkoutRepository.setOrderComment(str);
    }

    @Override
    public void setPhoneDestination(String str) {
        checkoutRepository.setPhoneDestination(str);
    }

    @Override
    public void setPorch(String str) {
        checkoutRepository.setPorch(str);
    }

    @Override
    public void setProductsRule(SubstitutionPolicy changeProductsRule) {
        checkoutRepository.setProductsRule(changeProductsRule);
    }

    @Override
    public void setSelectedAddress(TimeSlot timeSlot) {
        checkoutRepository.setDeliveryMethod(timeSlot);
    }

    @Override
    public void setShortChange(String str) {
        checkoutRepository.setShortChange(str);
    }

    @Override
    public void setStage(String str) {
        checkoutRepository.setStage(str);
    }

    @Override
    public void setUserName(String str) {
        checkoutRepository.setUserName(str);
    }

    @Override
    public void setElevatorExistence(YesNo yesNo) {
        checkoutRepository.setElevatorExistence(yesNo);
    }

    @Override
    public void showError() {
        checkoutRepository.showErrors();
    }

    @Override
    public void showNameError(String str) {
        checkoutRepository.showNameError(str);
    }

    @Override
    public void showPhoneDestinationError(String str) {
        checkoutRepository.showPhoneDestinationError(str);
    }

    @Override
    public void showPhoneError(String str) {
        checkoutRepository.showPhoneError(str);
    }

    @Override
    public void showPorchError(String str) {
        checkoutRepository.showPorchError(str);
    }

    @Override
    public void showStageError(String str) {
        checkoutRepository.showStageError(str);
    }

    @Override
    public void setCartOrder(OnlinePaymentResult onlinePaymentResult) {
        this.deliveryMode = onlinePaymentResult;
    }

    @Override
    public OnlinePaymentResult getCartOrder() {
        return deliveryMode;
    }

    @Override
    public void setUserPhone(String str) {
        checkoutRepository.setUserPhone(str);
    }

    /**
     * Releases the delivery view, marks the flow not ready, then passes both disposables to
     * disposeQuietly. checkoutDisposable is still null if no order request was ever sent.
     */
    @Override
    public void dispose() {
        checkoutRepository.dispose();
        checkoutActionCallback.setReady(false);
        Disposables.disposeQuietly(checkoutDisposable);
        Disposables.disposeQuietly(cartDisposable);
    }
}
