/*
 * Supplies the view state that RatingFragment's presenter talks to; each call returns a new
 * OrderRatingViewImpl.
 */
package ru.cynetro.igooods.order.rating.presentation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RatingPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderRatingViewImpl();
    }
}
