/*
 * Sits between CheckoutPresenter and any attached CheckoutView. Every view method wraps its
 * arguments in a command, records it in the inherited command list, forwards the call to each
 * attached view, then reports completion to the list. The strategy passed to each command decides
 * what stays in the list for views that attach later. For each error kind only the latest command
 * is kept and replayed. Keyboard and redraw commands are applied once and then dropped.
 */
package ru.cynetro.igooods.checkout.address2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CheckoutViewDispatcher extends MvpViewState<CheckoutView> implements CheckoutView {
    @Override
    public void showApartmentError(String apartmentError) {
        ViewCommand command = new ShowApartmentErrorCommand(apartmentError);
        // The command goes to mViewCommands before mViews is checked, so it is built and handed
        // over even when no view is in mViews.
        this.mViewCommands.beforeApply(command);
        // Views are called only when mViews is non-null and non-empty, and the second call on
        // mViewCommands happens only after every view got the call.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutView entry : this.mViews) {
                entry.showApartmentError(apartmentError);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowApartmentErrorCommand extends ViewCommand<CheckoutView> {
        /**
         * Stored as given, including null, so a replay hands a later view exactly the value the
         * presenter last sent.
         */
        public final String error;

        ShowApartmentErrorCommand(String error) {
            // The tag string matches the method name, and error commands use
            // AddToEndSingleStrategy.
            super("showApartmentError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        /**
         * Replay calls apply for a view that attaches after the command was recorded; it repeats
         * the forwarded call with the stored error.
         */
        @Override
        public void apply(CheckoutView CheckoutView) {
            CheckoutView.showApartmentError(this.error);
        }
    }

    @Override
    public void hideKeyboardAndClearFocuses() {
        ViewCommand command = new HideKeyboardCommand();
        this.mViewCommands.beforeApply(command);
        // With no view attached, the command stays in the list; under OneExecutionStateStrategy it
        // runs on the next view that attaches and is then removed.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutView entry : this.mViews) {
                entry.hideKeyboardAndClearFocuses();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<CheckoutView> {
        HideKeyboardCommand() {
            // Uses OneExecutionStateStrategy, unlike the error commands, which use
            // AddToEndSingleStrategy.
            super("hideKeyboardAndClearFocuses", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutView CheckoutView) {
            CheckoutView.hideKeyboardAndClearFocuses();
        }
    }

    @Override
    public void showStageError(String stageError) {
        ViewCommand viewCommand = new ShowStageErrorCommand(stageError);
        this.mViewCommands.beforeApply(viewCommand);
        // Under AddToEndSingleStrategy a new stage error replaces the earlier stage error command
        // in the list, so a later view sees only the latest value.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutView checkoutView : this.mViews) {
                checkoutView.showStageError(stageError);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    public class ShowStageErrorCommand extends ViewCommand<CheckoutView> {
        public final String error;

        ShowStageErrorCommand(String error) {
            super("showStageError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutView CheckoutView) {
            CheckoutView.showStageError(this.error);
        }
    }

    @Override
    public void showPorchError(String porchError) {
        ViewCommand viewCommand = new ShowPorchErrorCommand(porchError);
        this.mViewCommands.beforeApply(viewCommand);
        // Porch errors follow the same rule: only the newest porch error command, even a null one,
        // survives for replay.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutView checkoutView : this.mViews) {
                checkoutView.showPorchError(porchError);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    public class ShowPorchErrorCommand extends ViewCommand<CheckoutView> {
        public final String error;

        ShowPorchErrorCommand(String error) {
            super("showPorchError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutView CheckoutView) {
            CheckoutView.showPorchError(this.error);
        }
    }

    @Override
    public void redraw(CheckoutState checkoutState) {
        ViewCommand viewCommand = new RedrawCommand(checkoutState);
        this.mViewCommands.beforeApply(viewCommand);
        // A redraw issued while no view is attached stays queued and reaches the next attaching
        // view exactly once.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutView checkoutView : this.mViews) {
                checkoutView.redraw(checkoutState);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    public class RedrawCommand extends ViewCommand<CheckoutView> {
        /**
         * Holds the very state instance the presenter built; replay passes that same object to the
         * view, not a rebuilt one.
         */
        public final CheckoutState state;

        RedrawCommand(CheckoutState state) {
            // The tag "redraw" matches the method name, and this command uses
            // OneExecutionStateStrategy like the keyboard command.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CheckoutView CheckoutView) {
            CheckoutView.redraw(this.state);
        }
    }
}
