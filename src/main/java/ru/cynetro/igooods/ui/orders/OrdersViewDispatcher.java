/*
 * Moxy view state for OrdersView. The presenter calls it as if it were the view, and it turns each
 * call into a command object that reaches the views attached now and can be replayed to views
 * attached later. All eight methods follow the same steps, and each nested command's apply repeats
 * the matching OrdersView call with its stored argument. The strategy class given in each
 * command's constructor decides what stays queued for replay.
 */
package ru.cynetro.igooods.ui.orders;

import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.ui.orders.state.OrderScreenState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Every OrdersView call is wrapped in a command that keeps its arguments. The command goes to
 * mViewCommands.beforeApply first. Only when mViews holds views is each view called directly, and
 * the command then goes to mViewCommands.afterApply.
 */
public class OrdersViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showToCartResult(String message) {
        ToCartResultCommand command = new ToCartResultCommand(message);
        mViewCommands.beforeApply(command);

        // Views are called only while mViews is non-null and non-empty. Otherwise the command has
        // still reached mViewCommands.beforeApply.
        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.showToCartResult(message);
            // afterApply lets the strategy drop a one-shot command once it has been delivered.
            // With no view attached, the command stays queued and reaches the next view that
            // attaches.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String error)
    {
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(error);
        // An error raised while no view is attached is shown once when a view attaches; after
        // delivery it is not replayed.
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.showError(error);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSuccess(String message)
    {
        // Recorded under the tag showAddProductToOrderNotificationSuccess, whatever the message
        // is.
        ShowAddProductToOrderSuccessCommand command = new ShowAddProductToOrderSuccessCommand(message);
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.showSuccess(message);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setAppBarState(AppBarStateListener.State appBarState)
    {
        // One-shot like the notifications, so after delivery a recreated view does not receive
        // this app bar state again.
        AttachAppBarStateCommand command = new AttachAppBarStateCommand(appBarState);
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.setAppBarState(appBarState);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void removeOrdersBadge()
    {
        // The command carries no data and only repeats removeOrdersBadge.
        RemoveOrdersBadgeCommand command = new RemoveOrdersBadgeCommand();
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.removeOrdersBadge();
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPullToRefreshVisible(boolean visible)
    {
        // AddToEndSingleStrategy keeps only the latest visibility, so a view attached later learns
        // whether a refresh is still running.
        SetPullToRefreshVisibilityCommand command = new SetPullToRefreshVisibilityCommand(visible);
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.setPullToRefreshVisible(visible);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void render(OrderScreenState state)
    {
        // For example, render(A) then render(B) with no view attached leaves only the
        // RedrawCommand for B queued, and attaching a view calls render(B) once.
        RedrawCommand command = new RedrawCommand(state);
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.render(state);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void submitOrders(androidx.paging.PagedList<ShortOrder> orders)
    {
        // Replay passes the same PagedList object again, which fills the new adapter that
        // onViewCreated builds for a recreated view.
        SubmitOrdersCommand command = new SubmitOrdersCommand(orders);
        mViewCommands.beforeApply(command);

        if ((mViews != null) && !mViews.isEmpty()) {
            for (OrdersView view : mViews)
                view.submitOrders(orders);
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The second constructor argument splits the commands into two groups.
     * OneExecutionStateStrategy is used for notifications, the badge and the app bar state;
     * AddToEndSingleStrategy is used for redraw, pull-to-refresh and submitOrders. A new command
     * should use the class of the group it belongs to.
     */
    public class ShowAddProductToOrderSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        /**
         * Public final fields keep each argument so that apply can repeat the call unchanged.
         */
        public final String message;

        ShowAddProductToOrderSuccessCommand(String message)
        {
            super("showAddProductToOrderNotificationSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView view)
        {
            view.showSuccess(message);
        }
    }

    public class RemoveOrdersBadgeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        RemoveOrdersBadgeCommand()  {
            // Has no arguments, so nothing is stored for replay.
            super("removeOrdersBadge", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView view)
        {
            view.removeOrdersBadge();
        }
    }


    public class ToCartResultCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView> {
        public final String message;

        ToCartResultCommand(String message) {
            super("toCartResult", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView view) {
            view.showToCartResult(message);
        }
    }


    public class AttachAppBarStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        public final AppBarStateListener.State appBarState;

        AttachAppBarStateCommand(AppBarStateListener.State appBarState)
        {
            super("attachAppBarState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.appBarState = appBarState;
        }

        @Override
        public void apply(OrdersView view)
        {
            view.setAppBarState(appBarState);
        }
    }

    public class SetPullToRefreshVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        public final boolean visible;

        SetPullToRefreshVisibilityCommand(boolean visible)
        {
            super("setPullToRefreshVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrdersView view)
        {
            view.setPullToRefreshVisible(visible);
        }
    }

    public class ShowNotificationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView view) {
            view.showError(message);
        }
    }

    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        /**
         * Keeps a reference to the state object, not a copy.
         */
        public final OrderScreenState state;

        RedrawCommand(OrderScreenState state)
        {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrdersView view)
        {
            view.render(state);
        }
    }

    public class SubmitOrdersCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrdersView>
    {
        /**
         * Keeps the PagedList reference that submitOrders received.
         */
        public final androidx.paging.PagedList<ShortOrder> orders;

        SubmitOrdersCommand(androidx.paging.PagedList<ShortOrder> orders)
        {
            super("submitOrders", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(OrdersView view)
        {
            view.submitOrders(orders);
        }
    }
}
