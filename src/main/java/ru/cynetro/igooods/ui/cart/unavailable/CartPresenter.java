/*
 * Presenter for the unavailable-products screen. It holds the list passed at construction. When a
 * view first attaches, it pushes that list to the view state and then sends a checkout-started
 * analytics event.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import com.arellomobile.mvp.MvpPresenter;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;

import java.util.ArrayList;

public final class CartPresenter extends MvpPresenter<CartMvpView> {

    /**
     * Stored by reference; this class pushes the list to the view only once, so later changes to
     * it are not sent.
     */
    private final ArrayList<Product> unavailableProducts;

    private final CartAnalyticsSender shoppingAnalyticsInteractor;

    private final void trackAnalytics() {
        this.shoppingAnalyticsInteractor.sendCheckoutStarted();
    }

    private final void notifyView() {
        ((CartMvpView)this.getViewState()).showUnavailableProducts(this.unavailableProducts);
    }

    @Override
    protected void onFirstViewAttach() {
        // onFirstViewAttach runs once per presenter, so the list is shown and the event sent once;
        // later views get the list replayed by the view state.
        this.notifyView();
        this.trackAnalytics();
    }

    public CartPresenter(ArrayList<Product> unavailableProducts, CartAnalyticsSender shoppingAnalyticsInteractor) {
        this.unavailableProducts = unavailableProducts;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }
}
