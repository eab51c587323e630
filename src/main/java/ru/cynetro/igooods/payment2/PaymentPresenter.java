package ru.cynetro.igooods.payment2;

import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;
import ru.cynetro.igooods.payment.googlepay.PaymentFeature;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;
import ru.cynetro.igooods.replacement.state.ReplacementState;
import ru.cynetro.igooods.replacement.state.StateFactory;
import ru.cynetro.igooods.ui.mvp.presenter.MvpFragment;
import ru.cynetro.igooods.util.Disposables;

public final class PaymentPresenter extends MvpFragment<PaymentView> implements PaymentActions {

    private final f.c.v.a_2 disposables;
    private final PaymentFeature interactor;
    private final StateFactory states;

    public PaymentPresenter(PaymentFeature interactor, StateFactory states) {
        super();
        h.y.d.k_2.g(interactor, "interactor");
        h.y.d.k_2.g(states, "states");

        this.interactor = interactor;
        this.states = states;
        this.disposables = new f.c.v.a_2();
    }

    private void showState(ReplacementState state) {
        n0().renderState(state);
    }



    /**
     * Each call subscribes again and adds to disposables; earlier loads stay there until o0()
     * disposes them all.
     */
    private void loadCards() {
        f.c.b_2 cardsSource = this.interactor.getCards()
                .j(disposable -> onCardsLoading(this, disposable))
                .h(error -> onCardsError(this, error));

        f.c.c0.a_2.a(
                f.c.c0.c_2.g(cardsSource, IgnoreError.INSTANCE, null, 2, null),
                this.disposables
        );
    }

    private static final void onCardsLoading(PaymentPresenter this$0, f.c.v.b_2 disposable) {
        h.y.d.k_2.g(this$0, "this$0");
        this$0.showState(this$0.states.getLoadingState());
    }

    private static final void onCardsError(PaymentPresenter this$0, Throwable error) {
        h.y.d.k_2.g(this$0, "this$0");
        this$0.showState(this$0.states.getErrorState());
    }

    /**
     * k_2.f checks the emitted wrapper under the name "it" before the state is built.
     */
    private static final void onPaymentUpdated(PaymentPresenter this$0, PaymentWrapper paymentWrapper) {
        h.y.d.k_2.g(this$0, "this$0");
        StateFactory stateFactory = this$0.states;
        h.y.d.k_2.f(paymentWrapper, "it");
        this$0.showState(stateFactory.getPaymentState(paymentWrapper));
    }


    public void reloadCards() {
        loadCards();
    }

    @Override
    public void addCard(PaymentTypeWrapper wrapper) {
        h.y.d.k_2.g(wrapper, "wrapper");
        interactor.setGateway(wrapper);
    }

    @Override
    public void applyShortChange(String shortChange) {
        h.y.d.k_2.g(shortChange, "shortChange");
        interactor.setMerchantId(shortChange);
    }

    /**
     * Resets the interactor, then disposes the card loads and the update subscription together.
     */
    @Override
    public void o0() {
        this.interactor.reset();
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    protected void p0() {
        loadCards();

        f.c.v.b_2 paymentUpdates = interactor.getPaymentUpdates()
                .D(f.c.u.b.a_2.a())
                .m(paymentWrapper -> onPaymentUpdated(this, paymentWrapper))
                .H();

        h.y.d.k_2.f(paymentUpdates, "interactor.paymentUpdate\u2026\n            .subscribe()");
        f.c.c0.a_2.a(paymentUpdates, disposables);
    }
}
