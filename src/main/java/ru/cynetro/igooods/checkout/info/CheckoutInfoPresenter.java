package ru.cynetro.igooods.checkout.info;

import com.arellomobile.mvp.MvpPresenter;

import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoSource;

public final class CheckoutInfoPresenter extends MvpPresenter<CheckoutInfoView> {
    private final CheckoutInfoSource interactor;
    private final CheckoutInfoStateFactory state;

    public CheckoutInfoPresenter(CheckoutInfoSource interactor, CheckoutInfoStateFactory state) {
        this.interactor = interactor;
        this.state = state;
    }

    @Override
    protected void onFirstViewAttach() {
        // Items are read only when onFirstViewAttach runs, and nothing else here reads them again.
        getViewState().renderState(this.state.createState(this.interactor.getItems()));
    }
}
