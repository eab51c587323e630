package ru.cynetro.igooods.ui.orders;

import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.ui.orders.state.OrderScreenState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Every OrdersView call is wrapped in a command that keeps its arguments. The command goes to a.b
 * first. Only when b holds views is each view called directly, and the command then goes to a.a.
 */
public class OrdersViewDispatcher extends c.c.a.m.a_2<OrdersView> implements OrdersView {

    @Override
    public void showToCartResult(String message) {
        ToCartResultCommand command = new ToCartResultCommand(message);
        a.b(command);

        // Views are called only while b is non-null and non-empty. Otherwise the command has still
        // reached a.b.
        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.showToCartResult(message);
            a.a(command);
        }
    }

    @Override
    public void showError(String error)
    {
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(error);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.showError(error);
            a.a(command);
        }
    }

    @Override
    public void showSuccess(String message)
    {
        ShowAddProductToOrderSuccessCommand command = new ShowAddProductToOrderSuccessCommand(message);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.showSuccess(message);
            a.a(command);
        }
    }

    @Override
    public void setAppBarState(AppBarStateListener.State appBarState)
    {
        AttachAppBarStateCommand command = new AttachAppBarStateCommand(appBarState);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.setAppBarState(appBarState);
            a.a(command);
        }
    }

    @Override
    public void removeOrdersBadge()
    {
        RemoveOrdersBadgeCommand command = new RemoveOrdersBadgeCommand();
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.removeOrdersBadge();
            a.a(command);
        }
    }

    @Override
    public void setPullToRefreshVisible(boolean visible)
    {
        SetPullToRefreshVisibilityCommand command = new SetPullToRefreshVisibilityCommand(visible);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.setPullToRefreshVisible(visible);
            a.a(command);
        }
    }

    @Override
    public void render(OrderScreenState state)
    {
        RedrawCommand command = new RedrawCommand(state);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.render(state);
            a.a(command);
        }
    }

    @Override
    public void submitOrders(b.q.g_2<ShortOrder> orders)
    {
        SubmitOrdersCommand command = new SubmitOrdersCommand(orders);
        a.b(command);

        if ((b != null) && !b.isEmpty()) {
            for (OrdersView view : b)
                view.submitOrders(orders);
            a.a(command);
        }
    }

    /**
     * The second constructor argument splits the commands into two groups. c_2 is used for
     * notifications, the badge and the app bar state; a_2 is used for redraw, pull-to-refresh and
     * submitOrders. A new command should use the class of the group it belongs to.
     */
    public class ShowAddProductToOrderSuccessCommand extends c.c.a.m.b_2<OrdersView>
    {
        public final String message;

        ShowAddProductToOrderSuccessCommand(String message)
        {
            // The tag string differs from the method name, showSuccess.
            super("showAddProductToOrderNotificationSuccess", c.c.a.m.d.c_2.class);
            this.message = message;
        }

        @Override
        public void a(OrdersView view)
        {
            // This uses the message captured at creation, so a replay shows the original text.
            view.showSuccess(message);
        }
    }

    public class RemoveOrdersBadgeCommand extends c.c.a.m.b_2<OrdersView>
    {
        RemoveOrdersBadgeCommand()  {
            super("removeOrdersBadge", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(OrdersView view)
        {
            view.removeOrdersBadge();
        }
    }


    public class ToCartResultCommand extends c.c.a.m.b_2<OrdersView> {
        public final String message;

        ToCartResultCommand(String message) {
            super("toCartResult", c.c.a.m.d.c_2.class);
            this.message = message;
        }

        @Override
        public void a(OrdersView view) {
            view.showToCartResult(message);
        }
    }


    public class AttachAppBarStateCommand extends c.c.a.m.b_2<OrdersView>
    {
        public final AppBarStateListener.State appBarState;

        AttachAppBarStateCommand(AppBarStateListener.State appBarState)
        {
            // The tag is "attachAppBarState", although the view method is setAppBarState.
            super("attachAppBarState", c.c.a.m.d.c_2.class);
            this.appBarState = appBarState;
        }

        @Override
        public void a(OrdersView view)
        {
            view.setAppBarState(appBarState);
        }
    }

    public class SetPullToRefreshVisibilityCommand extends c.c.a.m.b_2<OrdersView>
    {
        public final boolean visible;

        SetPullToRefreshVisibilityCommand(boolean visible)
        {
            super("setPullToRefreshVisibility", c.c.a.m.d.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(OrdersView view)
        {
            view.setPullToRefreshVisible(visible);
        }
    }

    public class ShowNotificationErrorCommand extends c.c.a.m.b_2<OrdersView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", c.c.a.m.d.c_2.class);
            this.message = message;
        }

        @Override
        public void a(OrdersView view) {
            view.showError(message);
        }
    }

    public class RedrawCommand extends c.c.a.m.b_2<OrdersView>
    {
        /**
         * Holds the whole screen state, and a replay renders exactly that state.
         */
        public final OrderScreenState state;

        RedrawCommand(OrderScreenState state)
        {
            super("redraw", c.c.a.m.d.a_2.class);
            this.state = state;
        }

        @Override
        public void a(OrdersView view)
        {
            view.render(state);
        }
    }

    public class SubmitOrdersCommand extends c.c.a.m.b_2<OrdersView>
    {
        /**
         * This keeps the list object passed in, not a copy of its items.
         */
        public final b.q.g_2<ShortOrder> orders;

        SubmitOrdersCommand(b.q.g_2<ShortOrder> orders)
        {
            super("submitOrders", c.c.a.m.d.a_2.class);
            this.orders = orders;
        }

        @Override
        public void a(OrdersView view)
        {
            view.submitOrders(orders);
        }
    }
}
