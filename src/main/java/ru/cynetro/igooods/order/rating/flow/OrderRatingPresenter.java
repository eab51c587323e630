package ru.cynetro.igooods.order.rating.flow;

import android.view.View;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.util.Disposables;

/**
 * Презентер bottom sheet оценки заказа: загружает заказ, переключает состояния экрана
 * и через навигатор показывает оценку сборщика, затем курьера.
 */
@SuppressWarnings("ALL")
public final class OrderRatingPresenter extends com.arellomobile.mvp.MvpPresenter<OrderRatingView> {

    /** Репозиторий заказов для загрузки сборщика и курьера. */
    private final OrderApi ordersRepository;
    /** Репозиторий оценки, хранящий сабджекты закрытия и оценки. */
    private final CloudTipsState orderRatingRepository;
    /** Навигатор, управляющий потоком фрагментов рейтинга. */
    private final RatingFlowNavigator flowNavigator;
    /** Идентификатор оцениваемого заказа. */
    private final long orderId;

    /**
     * Состояния экрана оценки.
     */
    private enum ViewState {
        LOADING,
        ERROR,
        PICKER_RATING,
        COURIER_RATING,
    }

    public OrderRatingPresenter(OrderApi ordersRepository, CloudTipsState orderRatingRepository, RatingFlowNavigator flowNavigator, long orderId) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        Intrinsics.checkNotNullParameter(orderRatingRepository, "orderRatingRepository");
        Intrinsics.checkNotNullParameter(flowNavigator, "flowNavigator");
        this.ordersRepository = ordersRepository;
        this.orderRatingRepository = orderRatingRepository;
        this.flowNavigator = flowNavigator;
        this.orderId = orderId;
        // The disposables are created here, although the field is declared below, because final
        // fields must be assigned in the constructor.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    /** Активные подписки презентера. */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /** Курьер загруженного заказа. */
    private Employee selectedCourier;
    /** Итоговая сумма заказа. */
    private double totalPrice;

    @Override
    protected void onFirstViewAttach() {
        // The first load starts from here. retry runs the identical chain.
        loadRatingData();
    }

    public final void retry() {
        loadRatingData();
    }

    /**
     * Загружает заказ и показывает оценку сборщика, при ошибке — экран ошибки.
     */
    private void loadRatingData() {
        // LOADING is applied via onOrderLoadingStarted, and the order goes to handleRatingData.
        // Any error reaches ErrorHandler, which switches to ERROR. The subscription joins
        // disposables so that onDestroy can dispose it.
        Single<Order> j = ordersRepository.getOrderInfo(orderId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onOrderLoadingStarted(OrderRatingPresenter.this, disposable)).doOnSuccess(order -> handleRatingData(OrderRatingPresenter.this, order));
        Intrinsics.checkNotNullExpressionValue(j, "ordersRepository.getOrde\u2026.totalPrice\n            }");
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(j, new ErrorHandler(), order -> Unit.INSTANCE), disposables);
    }

    /**
     * Показывает загрузку при подписке.
     */
    private static void onOrderLoadingStarted(OrderRatingPresenter this$0, io.reactivex.disposables.Disposable d2) {
        this$0.applyState(ViewState.LOADING);
    }

    /**
     * Обрабатывает детали заказа, чтобы показать оценку сборщика и запомнить курьера и сумму.
     */
    private static void handleRatingData(OrderRatingPresenter this$0, Order order) {
        // The state is applied before navigating. The courier and total are stored only after the
        // picker step has been shown, and submitCourierRating depends on them.
        this$0.applyState(ViewState.PICKER_RATING);
        Employee picker = order.getPicker();
        Intrinsics.checkNotNull(picker);
        this$0.flowNavigator.showPickerRating(this$0.orderId, picker, order.getTotalPrice());
        Employee courier = order.getCourier();
        Intrinsics.checkNotNull(courier);
        this$0.selectedCourier = courier;
        this$0.totalPrice = order.getTotalPrice();
    }

    /**
     * Настраивает загрузку, ошибку и видимость кнопок навигации для переданного {@code viewState}.
     */
    private void applyState(ViewState viewState) {
        // Every state sets all four buttons, plus loading and error, explicitly. LOADING and ERROR
        // show Finish and Close, PICKER_RATING shows Next and Close, and COURIER_RATING shows
        // Finish and Back.
        switch (viewState) {
            case LOADING:
                OrderRatingView view = getViewState();
                view.hideError();
                view.showLoading();
                view.setNavigationNextButtonVisibility(View.GONE);
                view.setNavigationNextButtonEnabled(false);
                view.setNavigationFinishButtonVisibility(View.VISIBLE);
                view.setNavigationFinishButtonEnabled(true);
                view.setNavigationCloseTextButtonVisibility(View.VISIBLE);
                view.setNavigationBackButtonVisibility(View.GONE);
                break;
            case PICKER_RATING:
                view = getViewState();
                view.hideLoading();
                view.hideError();
                view.setNavigationNextButtonVisibility(View.VISIBLE);
                view.setNavigationNextButtonEnabled(true);
                view.setNavigationFinishButtonVisibility(View.GONE);
                view.setNavigationFinishButtonEnabled(false);
                view.setNavigationCloseTextButtonVisibility(View.VISIBLE);
                view.setNavigationBackButtonVisibility(View.GONE);
                break;
            case COURIER_RATING:
                view = getViewState();
                view.hideLoading();
                view.hideError();
                view.setNavigationNextButtonVisibility(View.GONE);
                view.setNavigationNextButtonEnabled(false);
                view.setNavigationFinishButtonVisibility(View.VISIBLE);
                view.setNavigationFinishButtonEnabled(true);
                view.setNavigationCloseTextButtonVisibility(View.GONE);
                view.setNavigationBackButtonVisibility(View.VISIBLE);
                break;
            case ERROR:
                view = getViewState();
                view.hideLoading();
                view.showError();
                view.setNavigationNextButtonVisibility(View.GONE);
                view.setNavigationNextButtonEnabled(false);
                view.setNavigationFinishButtonVisibility(View.VISIBLE);
                view.setNavigationFinishButtonEnabled(true);
                view.setNavigationCloseTextButtonVisibility(View.VISIBLE);
                view.setNavigationBackButtonVisibility(View.GONE);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Завершает оценку: завершает сабджекты репозитория, закрывает bottom sheet и сбрасывает репозиторий.
     */
    public final void submitPickerRating() {
        // Order matters here. Both subjects are handled before the sheet is dismissed, and the
        // repository reset comes last.
        orderRatingRepository.getCloseSubject().onComplete();
        orderRatingRepository.getEvaluationSubject().onNext(new Object());
        orderRatingRepository.getEvaluationSubject().onComplete();
        flowNavigator.dismissRatingSheet();
        orderRatingRepository.clear();
    }

    /**
     * Возвращается к первой фазе оценки и обновляет видимость кнопок экрана.
     */
    public final void showPickerRating() {
        // This changes only the buttons. The sheet content is not replaced here.
        applyState(ViewState.PICKER_RATING);
    }

    /**
     * Отправляет событие в сабджект закрытия, переходит к оценке курьера и просит навигатор её показать.
     */
    public final void submitCourierRating() {
        // The close subject is touched before the state change and navigation.
        orderRatingRepository.getCloseSubject().onNext(new Object());
        applyState(ViewState.COURIER_RATING);
        Employee courier = selectedCourier;
        // This throws if called before an order has loaded, because the courier is assigned only
        // in handleRatingData.
        if (courier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("courier");
            throw null;
        }
        flowNavigator.showCourierRating(orderId, courier, totalPrice);
    }

    /**
     * Перед уничтожением view отправляет событие в сабджект закрытия.
     */
    @Override
    public void destroyView(OrderRatingView view) {
        // This runs each time a view is destroyed, before super.destroyView.
        orderRatingRepository.getCloseSubject().onNext(new Object());
        super.destroyView(view);
    }

    @Override
    public void onDestroy() {
        // This disposes the pending order load, so a late result cannot change the state.
        Disposables.disposeQuietly(disposables);
    }

    /**
     * Переводит экран в состояние ошибки при неудачной загрузке заказа.
     */
    final class ErrorHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {

        ErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable p1) {
            handleError((Throwable) p1);
            return Unit.INSTANCE;
        }

        public final void handleError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The throwable is not inspected, so every failure leads to the same ERROR state.
            setState(OrderRatingPresenter.this, ViewState.ERROR);
        }
    }

    /**
     * Применяет состояние экрана из обработчика ошибки.
     */
    public static final void setState(OrderRatingPresenter this$0, ViewState viewState) {
        this$0.applyState(viewState);
    }
}
