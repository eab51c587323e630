package ru.cynetro.igooods.presentation.base.mvp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Moxy presenter base for OrderDetailPresenter. Every attach calls onViewAttached and then
 * subscribeOnStart, and every detach calls onDetach, so subscriptions made on start are released
 * on detach and made anew on the next start.
 */
public abstract class Presenter<V extends MvpView> extends MvpPresenter<V> {

    @Override
    public void attachView(V view) {
        super.attachView(view);
        onViewAttached(view);
        subscribeOnStart();
    }

    protected void onViewAttached(V view) {
    }

    protected void subscribeOnStart() {
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
        onDetach();
    }

    protected void onDetach() {
    }
}
