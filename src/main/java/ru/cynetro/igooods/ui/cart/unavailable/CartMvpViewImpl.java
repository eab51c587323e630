/*
 * Moxy view-state proxy for CartMvpView. The presenter calls it as if it were the view. Each call
 * is recorded as a command and forwarded to every view currently attached, so views that attach
 * later can have the stored list replayed.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.product.Product;

import java.util.List;
import java.util.Set;

public class CartMvpViewImpl extends MvpViewState<CartMvpView> implements CartMvpView {

    /**
     * Wraps one call with its product list so it can be passed to this.mViewCommands; apply
     * delivers that list to the given view.
     */
    public class ShowUnavailableProductsCommand extends ViewCommand<CartMvpView> {
        public final List<Product> products;

        @Override
        public void apply(CartMvpView mvpView) {
            mvpView.showUnavailableProducts(products);
        }

        ShowUnavailableProductsCommand(List<Product> products) {
            // AddToEndSingleStrategy keeps only the newest command with this name, so a later list
            // replaces an earlier one in the replay queue.
            super("showUnavailableProducts", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.products = products;
        }
    }

    @Override
    public void showUnavailableProducts(List<Product> products) {
        ShowUnavailableProductsCommand command = new ShowUnavailableProductsCommand(products);
        // The command is recorded before delivery, so it stays queued even when no view receives
        // it now.
        this.mViewCommands.beforeApply(command);
        Set<CartMvpView> currentViews = this.mViews;
        // With no views attached, nothing is delivered and afterApply is skipped; the queued
        // command is applied when a view attaches.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CartMvpView view : currentViews) {
                view.showUnavailableProducts(products);
            }
            this.mViewCommands.afterApply(command);
        }
    }
}
