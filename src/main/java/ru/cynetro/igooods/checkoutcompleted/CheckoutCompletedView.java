package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

/**
 * Interface of the View used by {@link CheckoutCompletedPresenter}
 */
public interface CheckoutCompletedView extends c.c.a.g_2 {

    /**
     * Apply new state of the view.
     * @param state State of view.
     */
    void showState(@NonNull CheckoutCompletedState state);
}
