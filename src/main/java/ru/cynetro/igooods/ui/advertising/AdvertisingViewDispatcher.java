/*
 * Sits between the advertising presenter and its views, recording each AdvertisingView call as a
 * ViewCommand so that a view attaching later can be brought up to date. Every method follows the
 * same order: build the command, queue it with beforeApply, call the method on each attached view,
 * then report afterApply. Commands using AddToEndSingleStrategy keep only the latest call of their
 * kind for replay. Commands using OneExecutionStateStrategy are kept only until they are delivered
 * once.
 */
package ru.cynetro.igooods.ui.advertising;

import java.util.List;
import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.advertising.error.AppErrorState;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;

public class AdvertisingViewDispatcher extends MvpViewState<AdvertisingView> implements AdvertisingView {

    /**
     * Queued under AddToEndSingleStrategy, so a newer paged list replaces any earlier queued one,
     * and the latest is replayed to views that attach later.
     */
    public class SubmitProductsCommand extends ViewCommand<AdvertisingView> {
        public final androidx.paging.PagedList<AdvertisingItem> items;

        SubmitProductsCommand(androidx.paging.PagedList<AdvertisingItem> items) {
            super("submitProducts", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.submitProducts(items);
        }
    }

    @Override
    public void submitProducts(androidx.paging.PagedList<AdvertisingItem> itemsPaged) {
        SubmitProductsCommand command = new SubmitProductsCommand(itemsPaged);
        // The command is queued before the view check, so the call is recorded even when no view
        // is attached.
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        // Returning here skips afterApply, so a one-execution command stays queued until the next
        // view attaches. An add-to-end-single command stays queued either way.
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            // Views are called directly with the same argument; the command object serves only the
            // queue.
            view.submitProducts(itemsPaged);
        }

        // For one-execution commands, this removes the command from the queue once the attached
        // views have received it.
        mViewCommands.afterApply(command);
    }

    public class DrawStatusBarCommand extends ViewCommand<AdvertisingView> {
        public final boolean visibility;

        /**
         * Only the latest status-bar state is kept for replay; it replaces earlier ones.
         */
        DrawStatusBarCommand(boolean visibility) {
            super("drawStatusBar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.drawStatusBar(visibility);
        }
    }

    @Override
    public void drawStatusBar(boolean visibility) {
        DrawStatusBarCommand command = new DrawStatusBarCommand(visibility);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.drawStatusBar(visibility);
        }

        mViewCommands.afterApply(command);
    }

    public class UpdateProductsCommand extends ViewCommand<AdvertisingView> {
        public final List<Product> products;

        UpdateProductsCommand(List<Product> products) {
            // One-execution: a product update is delivered once, either immediately or to the next
            // view that attaches, and is not replayed after that.
            super("updateProducts", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.updateProducts(products);
        }
    }

    @Override
    public void updateProducts(List<Product> products) {
        UpdateProductsCommand command = new UpdateProductsCommand(products);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.updateProducts(products);
        }

        mViewCommands.afterApply(command);
    }

    public class RangeLoadedCommand extends ViewCommand<AdvertisingView> {
        public final String message;

        RangeLoadedCommand(String message) {
            // Uses the same one-time delivery as product updates, so a range-loaded message is not
            // shown twice.
            super("rangeLoaded", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.rangeLoaded(message);
        }
    }

    @Override
    public void rangeLoaded(String message) {
        RangeLoadedCommand command = new RangeLoadedCommand(message);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.rangeLoaded(message);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<AdvertisingView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Its tag is showNotificationError, the method that apply calls.
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.showNotificationError(message);
        }
    }

    @Override
    public void showNotificationError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.showNotificationError(message);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowAddProductNotificationCommand extends ViewCommand<AdvertisingView> {
        public final String message;

        ShowAddProductNotificationCommand(String message) {
            // Success notices are delivered only once, like error notices.
            super("showAddProductToOrderNotificationSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.showAddProductToOrderNotificationSuccess(message);
        }
    }

    @Override
    public void showAddProductToOrderNotificationSuccess(String message) {
        ShowAddProductNotificationCommand command = new ShowAddProductNotificationCommand(message);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.showAddProductToOrderNotificationSuccess(message);
        }

        mViewCommands.afterApply(command);
    }

    public class RedrawCommand extends ViewCommand<AdvertisingView> {
        public final AppErrorState model;

        RedrawCommand(AppErrorState model) {
            // Only the latest error state is kept, so a view that reattaches is redrawn with the
            // most recent state.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(AdvertisingView view) {
            view.redraw(model);
        }
    }

    @Override
    public void redraw(AppErrorState model) {
        RedrawCommand command = new RedrawCommand(model);
        mViewCommands.beforeApply(command);

        Set<AdvertisingView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AdvertisingView view : mViews) {
            view.redraw(model);
        }

        mViewCommands.afterApply(command);
    }

}
