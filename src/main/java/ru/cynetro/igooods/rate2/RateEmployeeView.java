/*
 * View calls for the rating screen: redraw a RateTipsState, show an error, finish, or finish
 * returning a RateEmployee.
 */
package ru.cynetro.igooods.rate2;

import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.order.rate.tips.RateTipsState;

public interface RateEmployeeView extends com.arellomobile.mvp.MvpView {
    void redraw(RateTipsState state);

    void showNotificationError(String message);

    void finishIt();

    void finishAndSetResult(RateEmployee result);
}
