/*
 * View side of checkout info: one method receiving the state to render.
 */
package ru.cynetro.igooods.checkout.info;

import com.arellomobile.mvp.MvpView;

public interface CheckoutInfoView extends MvpView {
    void renderState(CheckoutInfoState checkoutInfoState);
}
