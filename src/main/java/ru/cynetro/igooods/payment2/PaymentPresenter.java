/*
 * Connects PaymentFeature to PaymentView by turning its events into ReplacementState values. On
 * first view attach it starts a card load. That load shows the empty state when it subscribes and
 * the placeholder state on error. It also subscribes on the main thread to provideViewModel and
 * turns each PaymentWrapper into an items state. PaymentActions calls pass a gateway or a merchant
 * id straight to the interactor. All subscriptions share one CompositeDisposable, which onDestroy
 * disposes after resetting the interactor.
 */
package ru.cynetro.igooods.payment2;

import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;
import ru.cynetro.igooods.payment.googlepay.PaymentFeature;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;
import ru.cynetro.igooods.replacement.state.ReplacementState;
import ru.cynetro.igooods.replacement.state.StateFactory;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.util.Disposables;

public final class PaymentPresenter extends BasePresenter<PaymentView> implements PaymentActions {

    /**
     * Collects the card-load and payment-update subscriptions so that onDestroy can end them
     * together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final PaymentFeature interactor;
    /**
     * Builds each ReplacementState this presenter renders: empty while loading, placeholder on
     * error, items on each update.
     */
    private final StateFactory states;

    public PaymentPresenter(PaymentFeature interactor, StateFactory states) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactor, "interactor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(states, "states");

        this.interactor = interactor;
        this.states = states;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void showState(ReplacementState state) {
        // Rendering goes through the MVP view state returned by getViewState, not through a direct
        // view reference.
        getViewState().renderState(state);
    }



    /**
     * Each call subscribes again and adds to disposables; earlier loads stay there until
     * onDestroy() disposes them all.
     */
    private void loadCards() {
        // An error first reaches doOnError, which renders the placeholder, and then IgnoreError,
        // which only checks that it is non-null. The completion callback does nothing, so a
        // successful load renders no state of its own.
        io.reactivex.Completable cardsSource = this.interactor.pay()
                .doOnSubscribe(disposable -> onCardsLoading(this, disposable))
                .doOnError(error -> onCardsError(this, error));

        io.reactivex.rxkotlin.DisposableKt.addTo(
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(cardsSource, IgnoreError.INSTANCE, () -> kotlin.Unit.INSTANCE),
                this.disposables
        );
    }

    /**
     * Runs when the load subscribes, before it completes or fails, so every load starts by
     * rendering states.empty().
     */
    private static final void onCardsLoading(PaymentPresenter this$0, io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showState(this$0.states.empty());
    }

    /**
     * The error is not inspected; any failure renders states.placeholder().
     */
    private static final void onCardsError(PaymentPresenter this$0, Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showState(this$0.states.placeholder());
    }

    /**
     * Intrinsics.checkNotNullExpressionValue checks the emitted wrapper under the name "it" before
     * the state is built.
     */
    private static final void onPaymentUpdated(PaymentPresenter this$0, PaymentWrapper paymentWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        StateFactory stateFactory = this$0.states;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paymentWrapper, "it");
        this$0.showState(stateFactory.items(paymentWrapper));
    }


    /**
     * Called by the try-again button; it behaves exactly like the first load, including the empty
     * state when it subscribes.
     */
    public void reloadCards() {
        loadCards();
    }

    @Override
    public void addCard(PaymentTypeWrapper wrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        // Passes the chosen wrapper to the interactor unchanged and renders no state itself.
        interactor.setGateway(wrapper);
    }

    @Override
    public void applyShortChange(String shortChange) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortChange, "shortChange");
        interactor.setMerchantId(shortChange);
    }

    @Override
    public void onDestroy() {
        this.interactor.reset();
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    protected void onFirstViewAttach() {
        // The card load is started before the update subscription, so its empty state is rendered
        // first.
        loadCards();

        io.reactivex.disposables.Disposable paymentUpdates = interactor.provideViewModel()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(paymentWrapper -> onPaymentUpdated(this, paymentWrapper))
                .subscribe();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paymentUpdates, "interactor.paymentUpdate\u2026\n            .subscribe()");
        io.reactivex.rxkotlin.DisposableKt.addTo(paymentUpdates, disposables);
    }
}
