/*
 * Presenter that, on each view attachment, asks the model for a fresh info snapshot and pushes it
 * to the view state. The DeliveryFormUpdater is only stored here and handed out through a getter;
 * no shown presenter code calls it.
 */
package ru.cynetro.igooods.replacement;

import com.arellomobile.mvp.MvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class ReplacementPresenter extends MvpPresenter<ReplacementView> {

    private final ReplacementModel state;
    private final DeliveryFormUpdater checkoutWriter;

    public ReplacementPresenter(ReplacementModel replacementProductState, DeliveryFormUpdater checkoutWriter) {
        Intrinsics.checkNotNullParameter(replacementProductState, "replacementProductState");
        Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");
        this.state = replacementProductState;
        this.checkoutWriter = checkoutWriter;
    }

    @Override
    public void attachView(ReplacementView mvpView) {
        // super.attachView runs first. After that, a new info provider is built on every call and
        // its result goes to showState through getViewState().
        super.attachView(mvpView);
        final ReplacementInfoProvider infoProvider = state.createInfoProvider();
        getViewState().showState(infoProvider);
    }

    /**
     * Gives callers the writer passed to the constructor; the presenter itself never uses it.
     */
    public final DeliveryFormUpdater getCheckoutWriter() {
        return checkoutWriter;
    }
}
