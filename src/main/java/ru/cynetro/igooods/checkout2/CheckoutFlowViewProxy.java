/*
 * Moxy view state for CheckoutFlowView. The presenter calls this proxy, which records each call as
 * a ViewCommand and forwards it to every attached view, so views that attach later can be brought
 * up to date from the command queue. Each of the twelve view methods pairs with one nested command
 * class, whose apply replays the call with the captured arguments. The strategy class given to
 * each command decides what stays queued after delivery.
 */
package ru.cynetro.igooods.checkout2;

import android.view.View;

import java.util.Iterator;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import ru.cynetro.igooods.checkout.items.ItemsSource;

/**
 * Every view method follows one pattern. A command capturing the arguments is built, then passed
 * to mViewCommands.beforeApply. Next, each view in mViews receives the call directly.
 * mViewCommands.afterApply is called last, and only when at least one view was present. A new
 * CheckoutFlowView method needs the same three steps and its own command class.
 */
public class CheckoutFlowViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<CheckoutFlowView> implements CheckoutFlowView {
    /**
     * Empty because mViews and mViewCommands come from MvpViewState.
     */
    public CheckoutFlowViewProxy() {
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand viewCommand = new ShowLoadingCommand();
        // Under OneExecutionStateStrategy, beforeApply appends the command to the queue and
        // afterApply removes it. So a call made while no view is attached waits in the queue and
        // reaches the next attached view once.
        this.mViewCommands.beforeApply(viewCommand);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped,
        // but the command has already gone to mViewCommands.beforeApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                // The raw Iterator needs this cast; attached views are typed as CheckoutFlowView
                // through the MvpViewState type parameter.
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showLoading();
            }

            // Runs only after every attached view has handled the call, so the views see the call
            // before mViewCommands.afterApply does.
            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * The tag "showLoading" matches the method name; apply replays the call on a view restored
     * from the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<CheckoutFlowView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showLoading();
        }
    }

    @Override
    public void redraw(ItemsSource state) {
        // Captures the ItemsSource before any view sees it, so the queued command and the live
        // views get the same object.
        RedrawCommand viewCommand = new RedrawCommand(state);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                // Each view receives the same ItemsSource instance; none is given a copy.
                view.redraw(state);
            }

            // With AddToEndSingleStrategy, afterApply leaves the command queued, so the latest
            // redraw is replayed to any view that attaches later. Each new redraw replaces the
            // earlier one in the queue.
            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * This is the only command built with AddToEndSingleStrategy from com.arellomobile.mvp.viewstate.strategy; every other command uses
     * OneExecutionStateStrategy. Changing either class changes how this command is handled relative to the rest.
     */
    public class RedrawCommand extends ViewCommand<CheckoutFlowView> {
        /**
         * The source is stored by reference, not copied, so apply() passes whatever state the
         * object holds at replay time.
         */
        public final ItemsSource state;

        /**
         * The tag is "redraw". Because the state field is final, a command always replays the
         * source it was built with.
         */
        RedrawCommand(ItemsSource state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.redraw(this.state);
        }
    }

    @Override
    public void showUnknownErrorDialog(String title, String message) {
        // Title and message are passed to mViewCommands.beforeApply and to each view unchanged;
        // null or empty strings are not checked. The other dialog methods below behave the same
        // way.
        ShowUnknownErrorDialogCommand viewCommand = new ShowUnknownErrorDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showUnknownErrorDialog(title, message);
            }

            // Once every view has shown the dialog, afterApply drops the command under
            // OneExecutionStateStrategy. A reattached view is therefore not shown the same unknown
            // error dialog again.
            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * The fields are public and final, so the captured title and message can be read off a queued
     * command without calling apply.
     */
    public class ShowUnknownErrorDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowUnknownErrorDialogCommand(String title, String message) {
            super("showUnknownErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showUnknownErrorDialog(this.title, this.message);
        }
    }

    @Override
    public void showOutOfDeliveryAreaDialog(String title, String message) {
        // Example: called while mViews is empty, the command waits in the queue, is applied once
        // when a view next attaches, and is then removed.
        ShowOutOfDeliveryAreaDialogCommand viewCommand = new ShowOutOfDeliveryAreaDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showOutOfDeliveryAreaDialog(title, message);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Same shape as the other dialog commands: a tag equal to the method name, the one-time
     * strategy, and title and message stored as given.
     */
    public class ShowOutOfDeliveryAreaDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowOutOfDeliveryAreaDialogCommand(String title, String message) {
            super("showOutOfDeliveryAreaDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showOutOfDeliveryAreaDialog(this.title, this.message);
        }
    }

    @Override
    public void showWrongPromoCodeDialog(String title, String message) {
        // Two calls in a row queue two separate commands, and nothing merges duplicates. A view
        // attached later would get both dialogs, in call order.
        ShowWrongPromoCodeDialogCommand viewCommand = new ShowWrongPromoCodeDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showWrongPromoCodeDialog(title, message);
            }

            // afterApply runs once per call, not once per view.
            this.mViewCommands.afterApply(viewCommand);
        }

    }

    public class ShowWrongPromoCodeDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowWrongPromoCodeDialogCommand(String title, String message) {
            super("showWrongPromoCodeDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showWrongPromoCodeDialog(this.title, this.message);
        }
    }

    @Override
    public void showEmptyTimeSlotsDialog(String title, String message) {
        // Title and message are captured once. Because String is immutable, a queued command keeps
        // the exact text it was given.
        ShowEmptyTimeSlotsDialogCommand viewCommand = new ShowEmptyTimeSlotsDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showEmptyTimeSlotsDialog(title, message);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Replays showEmptyTimeSlotsDialog with the stored title and message.
     */
    public class ShowEmptyTimeSlotsDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowEmptyTimeSlotsDialogCommand(String title, String message) {
            super("showEmptyTimeSlotsDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showEmptyTimeSlotsDialog(this.title, this.message);
        }
    }

    @Override
    public void showUnavailablePaymentTypeDialog(String title, String message) {
        // Views are called in mViews iteration order. An exception from one view stops the loop
        // before later views and before afterApply, which leaves the command queued.
        ShowUnavailablePaymentTypeDialogCommand viewCommand = new ShowUnavailablePaymentTypeDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showUnavailablePaymentTypeDialog(title, message);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Replays showUnavailablePaymentTypeDialog with the stored title and message.
     */
    public class ShowUnavailablePaymentTypeDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowUnavailablePaymentTypeDialogCommand(String title, String message) {
            super("showUnavailablePaymentTypeDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showUnavailablePaymentTypeDialog(this.title, this.message);
        }
    }

    @Override
    public void showCartDeprecatedDialog(String title, String message) {
        // Each call creates a new command object, so removal from the queue in afterApply touches
        // only this call's command.
        ShowCartDeprecatedDialogCommand viewCommand = new ShowCartDeprecatedDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showCartDeprecatedDialog(title, message);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Replays showCartDeprecatedDialog with the stored title and message.
     */
    public class ShowCartDeprecatedDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowCartDeprecatedDialogCommand(String title, String message) {
            super("showCartDeprecatedDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showCartDeprecatedDialog(this.title, this.message);
        }
    }

    @Override
    public void showUnavailableOnlinePaymentDialog(String title, String message) {
        // Same flow as the other dialog methods; only the command type and the view method differ.
        ShowUnavailableOnlinePaymentDialogCommand viewCommand = new ShowUnavailableOnlinePaymentDialogCommand(title, message);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.showUnavailableOnlinePaymentDialog(title, message);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Replays showUnavailableOnlinePaymentDialog with the stored title and message.
     */
    public class ShowUnavailableOnlinePaymentDialogCommand extends ViewCommand<CheckoutFlowView> {
        public final String title;
        public final String message;

        ShowUnavailableOnlinePaymentDialogCommand(String title, String message) {
            super("showUnavailableOnlinePaymentDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.showUnavailableOnlinePaymentDialog(this.title, this.message);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // The position is stored and forwarded without a range check. For example, -1 or a value
        // past the end of the list reaches each view as is.
        ScrollToPositionCommand viewCommand = new ScrollToPositionCommand(position);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.scrollToPosition(position);
            }

            // The scroll is one-shot: once the views have applied it, afterApply removes it, so a
            // view attached later is not scrolled to this position.
            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * position is a primitive copy taken at call time.
     */
    public class ScrollToPositionCommand extends ViewCommand<CheckoutFlowView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.scrollToPosition(this.position);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading has its own tag and command, separate from showLoading. If both a show and a
        // hide are issued while no view is attached, both stay queued and replay in call order, so
        // the view ends up hidden.
        HideLoadingCommand viewCommand = new HideLoadingCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutFlowView view = (CheckoutFlowView)iterator.next();
                view.hideLoading();
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    /**
     * Replays hideLoading; it carries no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<CheckoutFlowView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            viewObject.hideLoading();
        }
    }

    @Override
    public void hideKeyboard(View view) {
        // Stores the View argument in the command, so while the command waits in the queue it
        // keeps that View reachable.
        HideKeyboardCommand viewCommand = new HideKeyboardCommand(view);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                // Named view_ because a local variable named view would clash with the parameter
                // view, which Java does not allow.
                CheckoutFlowView view_ = (CheckoutFlowView)iterator.next();
                view_.hideKeyboard(view);
            }

            this.mViewCommands.afterApply(viewCommand);
        }

    }

    public class HideKeyboardCommand extends ViewCommand<CheckoutFlowView> {
        /**
         * A null View is stored and passed on unchanged.
         */
        public final View view;

        HideKeyboardCommand(View view) {
            super("hideKeyboard", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(CheckoutFlowView viewObject) {
            // Replays hideKeyboard with the View that the original call received, not with the
            // CheckoutFlowView being restored.
            viewObject.hideKeyboard(this.view);
        }
    }
}
