/*
 * Keeps the order detail screen's calls so they outlive any single view. Each OrderDetailView
 * method wraps its arguments in a matching inner ViewCommand. It hands that command to
 * mViewCommands before touching any view, and then makes the same call on each view in mViews.
 * Both fields are inherited from MvpViewState: mViewCommands is the command queue and mViews the
 * set of attached views. A view that attaches later gets the queued commands from the base class,
 * so each method must keep the order record, forward, afterApply.
 */
package ru.cynetro.igooods.order.detail;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

/**
 * View state of the order info screen: each call is queued as a command (the default
 * AddToEndStrategy, since OrderDetailView names no strategy) and passed on to every attached view.
 */
public class OrderDetailsViewDispatcher extends MvpViewState<OrderDetailView> implements OrderDetailView {
    @Override
    public void setLoading(boolean loading) {
        // The command captures loading now, so a later replay shows this call's value;
        // setLoading(true) then setLoading(false) queue two commands that replay in that order.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // Recording comes first, so the call is kept even when no view is attached and still
        // reaches the next view that attaches.
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        // With no attached view the method ends here, after recording; afterApply is skipped and
        // views see the command only on replay.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.setLoading(loading);
        }
        // afterApply lets the strategy act on the queue once the views have seen the command;
        // AddToEndStrategy leaves the queue as it is.
        mViewCommands.afterApply(command);
    }

    /**
     * Replayable form of one setLoading call, with loading fixed when the command is created.
     */
    public class SetLoadingCommand extends ViewCommand<OrderDetailView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            // The tag and strategy class tell the queue how to treat this command;
            // AddToEndStrategy appends every command and drops none, so the queue grows with each
            // call.
            super("setLoading", AddToEndStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(OrderDetailView view) {
            view.setLoading(loading);
        }
    }

    /**
     * Follows the same record, check, forward, afterApply sequence as setLoading; the error text
     * is stored and forwarded as given, with no null check.
     */
    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.showError(error);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<OrderDetailView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderDetailView view) {
            view.showError(error);
        }
    }

    /**
     * close is queued like every other call, so a view attached after close still receives close
     * on replay.
     */
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.close();
        }
        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<OrderDetailView> {
        CloseCommand() {
            super("close", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderDetailView view) {
            view.close();
        }
    }

    /**
     * The command keeps the OrderItem reference it is given, not a copy of its texts.
     */
    @Override
    public void showOrderItem(OrderItem orderItem) {
        ShowOrderItemCommand command = new ShowOrderItemCommand(orderItem);
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.showOrderItem(orderItem);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowOrderItemCommand extends ViewCommand<OrderDetailView> {
        public final OrderItem orderItem;

        ShowOrderItemCommand(OrderItem orderItem) {
            super("showOrderItem", AddToEndStrategy.class);
            this.orderItem = orderItem;
        }

        @Override
        public void apply(OrderDetailView view) {
            view.showOrderItem(orderItem);
        }
    }

    @Override
    public void showComment(String comment) {
        ShowCommentCommand command = new ShowCommentCommand(comment);
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.showComment(comment);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowCommentCommand extends ViewCommand<OrderDetailView> {
        public final String comment;

        ShowCommentCommand(String comment) {
            super("showComment", AddToEndStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(OrderDetailView view) {
            view.showComment(comment);
        }
    }

    /**
     * Both strings travel in one command, so a replay calls showCancelDialog("t", "m") with
     * exactly the pair given here.
     */
    @Override
    public void showCancelDialog(String title, String message) {
        ShowCancelDialogCommand command = new ShowCancelDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.showCancelDialog(title, message);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowCancelDialogCommand extends ViewCommand<OrderDetailView> {
        public final String title;
        public final String message;

        ShowCancelDialogCommand(String title, String message) {
            super("showCancelDialog", AddToEndStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(OrderDetailView view) {
            view.showCancelDialog(title, message);
        }
    }

    /**
     * hideLoading is its own command, separate from setLoading; both kinds replay in call order,
     * e.g. setLoading(true) then hideLoading.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<OrderDetailView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderDetailView view) {
            view.hideLoading();
        }
    }

    /**
     * showProgressDialog and hideProgressDialog are separate queued commands, so a replay shows
     * the dialog and then hides it again, in the order they were called.
     */
    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.showProgressDialog();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends ViewCommand<OrderDetailView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderDetailView view) {
            view.showProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        mViewCommands.beforeApply(command);
        Set<OrderDetailView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (OrderDetailView view : views) {
            view.hideProgressDialog();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<OrderDetailView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderDetailView view) {
            view.hideProgressDialog();
        }
    }
}
