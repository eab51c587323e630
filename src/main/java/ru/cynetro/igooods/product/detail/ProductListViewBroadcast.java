/*
 * Acts as the view state behind ProductListView. The presenter calls it as if it were the view,
 * and it forwards each call to the views attached at that moment while queuing a command, so views
 * that attach later can be brought up to date. Each view method has one matching command class
 * that keeps the call's arguments in final fields and repeats the call in apply. The strategy each
 * command names decides which commands stay queued, and therefore what a newly attached view
 * replays.
 */
package ru.cynetro.igooods.product.detail;

import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.adapter.item.ProductItem;
import ru.cynetro.igooods.product.detail.view.OrderInfo;

/**
 * Every method follows one order: build a command, pass it to mViewCommands.beforeApply, call each
 * attached view directly, then pass it to mViewCommands.afterApply. When mViews is null or empty,
 * the views and mViewCommands.afterApply are skipped, but mViewCommands.beforeApply still runs.
 */
public class ProductListViewBroadcast extends com.arellomobile.mvp.viewstate.MvpViewState<ProductListView> implements ProductListView {
    @Override
    public void animateHeaderVisible() {
        AnimateHeaderVisibleCommand viewCommand = new AnimateHeaderVisibleCommand();
        // This comes before the view check, so mViewCommands.beforeApply sees the command even when
        // nothing is attached.
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.animateHeaderVisible();
            }
            // In Moxy, OneExecutionStateStrategy removes the command from the queue in afterApply.
            // A one-time command sent with no view attached therefore stays queued, runs on the
            // next view that attaches, and is then dropped.
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void animateHeaderGone() {
        AnimateHeaderGoneCommand viewCommand = new AnimateHeaderGoneCommand();
        // For AddToEndSingleStrategy, Moxy's beforeApply removes an earlier queued command of the
        // same class and appends this one, so the queue holds at most one
        // AnimateHeaderGoneCommand.
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.animateHeaderGone();
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void scrollToTop() {
        ScrollToTopCommand viewCommand = new ScrollToTopCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.scrollToTop();
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showNotificationError(java.lang.String message) {
        // message is not null-checked here; whatever is passed, null included, is stored in the
        // command and forwarded unchanged.
        ShowNotificationErrorCommand viewCommand = new ShowNotificationErrorCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.showNotificationError(message);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void toOrderChooser(java.util.ArrayList<Order> options) {
        // The command keeps this same ArrayList reference, not a copy, so later changes to options
        // also change what a replay shows.
        ToOrderChooserCommand viewCommand = new ToOrderChooserCommand(options);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.toOrderChooser(options);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void addToCart(Product product, int actualAmount, long customWeight) {
        // The int and long are copied into the command by value, so a replay uses the exact amount
        // and weight from this call; the product itself is kept by reference.
        AddToCartCommand viewCommand = new AddToCartCommand(product, actualAmount, customWeight);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.addToCart(product, actualAmount, customWeight);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void setItems(java.util.List<? extends ProductItem> items) {
        // Like options, items is stored by reference, and a replay passes the same list object to
        // the newly attached view.
        SetItemsCommand viewCommand = new SetItemsCommand(items);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.setItems(items);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void redraw(OrderInfo state) {
        // Example: redraw(a) followed by redraw(b) while no view is attached leaves only
        // RedrawCommand(b) queued, so a view that attaches later receives redraw(b) alone.
        RedrawCommand viewCommand = new RedrawCommand(state);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.redraw(state);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void finishFlow() {
        // Example: finishFlow sent with no view attached stays queued. The next view to attach
        // runs it once and the command is then removed, so a second view does not run it again.
        FinishFlowCommand viewCommand = new FinishFlowCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductListView view : mViews) {
                view.finishFlow();
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * In every command here, the name given to super matches the view method that the command's
     * apply calls.
     */
    public class ScrollToTopCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        ScrollToTopCommand() {
               // scrollToTop, finishFlow, addToCart, toOrderChooser and showNotificationError pass
               // OneExecutionStateStrategy here. Both header animations, redraw and setItems pass
               // AddToEndSingleStrategy.
               super("scrollToTop",  com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListView view) {
            view.scrollToTop();
        }
    }

    /**
     * The two header commands are separate classes, so the queue can hold one of each. After
     * visible, gone, visible, the queue holds gone then visible, and a new view replays them in
     * that order, ending visible.
     */
    public class AnimateHeaderGoneCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        AnimateHeaderGoneCommand() {
               super("animateHeaderGone",  com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductListView view) {
            view.animateHeaderGone();
        }
    }

    public class AnimateHeaderVisibleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        AnimateHeaderVisibleCommand() {
               super("animateHeaderVisible",  com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductListView view) {
            view.animateHeaderVisible();
        }
    }

    public class FinishFlowCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        FinishFlowCommand() {
               super("finishFlow",  com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListView view) {
            view.finishFlow();
        }
    }

    /**
     * These fields keep the arguments of one addToCart call so apply can repeat it later; they are
     * public, final and set only in the constructor.
     */
    public class AddToCartCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        public final Product product;

        public final int actualAmount;

        public final long customWeight;

        AddToCartCommand(Product product, int actualAmount, long customWeight) {
               super("addToCart",  com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.product = product;
            this.actualAmount = actualAmount;
            this.customWeight = customWeight;
        }

        @Override
        public void apply(ProductListView view) {
            view.addToCart(product, actualAmount, customWeight);
        }
    }

    public class ToOrderChooserCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        public final java.util.ArrayList<Order> options;

        ToOrderChooserCommand(java.util.ArrayList<Order> options) {
               super("toOrderChooser",  com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(ProductListView view) {
            view.toOrderChooser(options);
        }
    }

    /**
     * Because this command is one-time, an error already applied to attached views is not shown
     * again to a view attached afterwards.
     */
    public class ShowNotificationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
               super("showNotificationError",  com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductListView view) {
            view.showNotificationError(message);
        }
    }

    /**
     * RedrawCommand and SetItemsCommand hold the state a returning view rebuilds from, since their
     * strategy keeps the newest of each queued for as long as this view state lives.
     */
    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        public final OrderInfo state;

        RedrawCommand(OrderInfo state) {
               super("redraw",  com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ProductListView view) {
            view.redraw(state);
        }
    }

    public class SetItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductListView> {
        public final java.util.List<? extends ProductItem> items;

        SetItemsCommand(java.util.List<? extends ProductItem> items) {
               super("setItems",  com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProductListView view) {
            view.setItems(items);
        }
    }
}
