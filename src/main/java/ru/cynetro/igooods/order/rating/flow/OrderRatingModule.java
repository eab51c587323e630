/*
 * Provides a new OrderRatingViewDispatcher as the Moxy view state for OrderRatingView.
 */
package ru.cynetro.igooods.order.rating.flow;

public class OrderRatingModule extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new OrderRatingViewDispatcher();
    }
}
