package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

/**
 * Interface of the View used by {@link CheckoutCompletedPresenter}
 */
public interface CheckoutCompletedView extends com.arellomobile.mvp.MvpView {

    /**
     * Apply new state of the view.
     * @param state State of view.
     */
    void showState(@NonNull CheckoutCompletedState state);
}
