/*
 * Sits between the presenter and the attached screens, turning each OrderDetailView call into a
 * ViewCommand. Every method keeps the same order: build the command, pass it to
 * mViewCommands.beforeApply so it is recorded under its strategy, call the same method on every
 * attached view, and only then call afterApply. With no view attached afterApply is skipped, so
 * the command stays queued and its apply method replays it on a view that attaches later. Render
 * and refresh commands use AddToEndSingleStrategy, keeping only the newest of each kind; the rest
 * use OneExecutionStateStrategy and run once.
 */
package ru.cynetro.igooods.order.detail2;

import androidx.annotation.NonNull;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import ru.cynetro.igooods.product.Product;

public class OrderDetailViewBroadcaster extends MvpViewState<OrderDetailView> implements OrderDetailView {
    @Override
    public void render(@NonNull final OrderDetailState state) {
        // Example: render(A) then render(B) while no fragment is attached leaves only B queued, so
        // an attaching fragment gets a single render(B).
        RedrawEvent redrawEvent = new RedrawEvent(state);
        mViewCommands.beforeApply(redrawEvent);
        // When no view is attached, the command is only recorded and waits for replay.
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.render(state);
            }
            mViewCommands.afterApply(redrawEvent);
        }
    }

    @Override
    public void showError(@NonNull final String message) {
        // Example: two showError calls while detached stay queued as two commands; each is shown
        // once when a view attaches and then dropped.
        ShowErrorEvent showErrorEvent = new ShowErrorEvent(message);
        mViewCommands.beforeApply(showErrorEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.showError(message);
            }
            mViewCommands.afterApply(showErrorEvent);
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressEvent hideProgressEvent = new HideProgressEvent();
        mViewCommands.beforeApply(hideProgressEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.hideProgressDialog();
            }
            mViewCommands.afterApply(hideProgressEvent);
        }
    }

    @Override
    public void showProgressDialog() {
        ShowProgressEvent showProgressEvent = new ShowProgressEvent();
        mViewCommands.beforeApply(showProgressEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.showProgressDialog();
            }
            mViewCommands.afterApply(showProgressEvent);
        }
    }

    @Override
    public void showSuccessMessage(@NonNull final String message) {
        ShowSuccessMessageEvent showSuccessMessageEvent = new ShowSuccessMessageEvent(message);
        mViewCommands.beforeApply(showSuccessMessageEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.showSuccessMessage(message);
            }
            mViewCommands.afterApply(showSuccessMessageEvent);
        }
    }

    @Override
    public void setRefreshing2(final boolean refreshing) {
        // Only the latest flag survives: setRefreshing2(true) then setRefreshing2(false) while
        // detached replays just false.
        PullToRefreshEvent pullToRefreshEvent = new PullToRefreshEvent(refreshing);
        mViewCommands.beforeApply(pullToRefreshEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.setRefreshing2(refreshing);
            }
            mViewCommands.afterApply(pullToRefreshEvent);
        }
    }

    @Override
    public void showMissedProducts(List<Product> products) {
        // The command keeps the same list reference it was given until it is applied.
        ShowMissedProductsEvent showMissedProductsEvent = new ShowMissedProductsEvent(products);
        mViewCommands.beforeApply(showMissedProductsEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.showMissedProducts(products);
            }
            mViewCommands.afterApply(showMissedProductsEvent);
        }
    }

    @Override
    public void onSearchClicked() {
        // Search is queued as a once-only command too, so a fragment attaching later still carries
        // it out.
        ToSearchEvent toSearchEvent = new ToSearchEvent();
        mViewCommands.beforeApply(toSearchEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderDetailView view : mViews) {
                view.onSearchClicked();
            }
            mViewCommands.afterApply(toSearchEvent);
        }
    }

    /**
     * Tags are fixed strings, some differing from method names, such as showNotificationError for
     * showError; apply repeats the original call with the stored argument.
     */
    public class RedrawEvent extends ViewCommand<OrderDetailView> {
        @NonNull
        public final OrderDetailState state;

        RedrawEvent(@NonNull final OrderDetailState state) {
            // AddToEndSingleStrategy replaces any earlier redraw, so the queue holds at most one
            // full state.
            super("redraw", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.render(state);
        }
    }

    public class ShowErrorEvent extends ViewCommand<OrderDetailView> {
        @NonNull
        public final String message;

        ShowErrorEvent(@NonNull final String message) {
            super("showNotificationError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.showError(message);
        }
    }

    public class HideProgressEvent extends ViewCommand<OrderDetailView> {
        HideProgressEvent() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.hideProgressDialog();
        }
    }

    public class ShowProgressEvent extends ViewCommand<OrderDetailView> {
        /**
         * Show and hide are separate once-only commands; while detached both are queued and
         * replayed in order, so show followed by hide ends with the dialog dismissed.
         */
        ShowProgressEvent() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.showProgressDialog();
        }
    }

    public class ShowSuccessMessageEvent extends ViewCommand<OrderDetailView> {
        @NonNull
        public final String message;

        ShowSuccessMessageEvent(@NonNull final String message) {
            super("showAddProductToOrderNotificationSuccess", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.showSuccessMessage(message);
        }
    }

    public class PullToRefreshEvent extends ViewCommand<OrderDetailView> {
        public final boolean refreshing;

        PullToRefreshEvent(final boolean refreshing) {
            // Uses the same newest-only strategy as redraw, so the spinner state replayed is the
            // last one set.
            super("setPullToRefreshVisibility", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.setRefreshing2(refreshing);
        }
    }

    public class ShowMissedProductsEvent extends ViewCommand<OrderDetailView> {
        public final List<Product> products;

        ShowMissedProductsEvent(final List<Product> products) {
            super("showMissedProductsDialog", OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(@NonNull final OrderDetailView view) {
            view.showMissedProducts(products);
        }
    }

    public class ToSearchEvent extends ViewCommand<OrderDetailView> {

        ToSearchEvent() {
            super("toSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull OrderDetailView view) {
            view.onSearchClicked();
        }
    }
}
