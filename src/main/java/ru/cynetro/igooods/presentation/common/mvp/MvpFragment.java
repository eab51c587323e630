package ru.cynetro.igooods.presentation.common.mvp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Moxy presenter base used by OrdersPresenter and TimeSlotPresenter. Commands go to the view
 * state, so getView() is never null. The no-argument hooks follow the Moxy lifecycle:
 * onInitialize on the first attach, detachView() on every detach, onCleared on destroy.
 */
public abstract class MvpFragment<V extends MvpView> extends MvpPresenter<V> {

    public final V getView() {
        return getViewState();
    }

    @Override
    protected void onFirstViewAttach() {
        onInitialize();
    }

    protected void onInitialize() {
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
        detachView();
    }

    public void detachView() {
    }

    @Override
    public void onDestroy() {
        onCleared();
    }

    protected void onCleared() {
    }
}
