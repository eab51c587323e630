/*
 * Moxy view state for OrderRatingView that sits between OrderRatingPresenter and its attached
 * views. Each of the ten view methods wraps its call, with any argument, in a ViewCommand subclass
 * that mViewCommands can keep. Each command's apply replays the same call on a view with the
 * stored value. Every command uses AddToEndSingleStrategy and each method has its own command
 * class, so at most one command of each class stays queued, and a view attached later receives the
 * latest loader, error and button settings.
 */
package ru.cynetro.igooods.order.rating.flow;

/**
 * Each call builds a command, passes it to mViewCommands.beforeApply, forwards it to every view in
 * mViews, and only then passes it to mViewCommands.afterApply.
 */
public class OrderRatingViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<OrderRatingView> implements OrderRatingView {


    /**
     * Sent only by the presenter's LOADING state. Example: after LOADING and then PICKER_RATING,
     * the queue holds showLoading before hideLoading, so a reattached view replays both and ends
     * with the loader hidden.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // beforeApply runs even when no view is attached, so the command is queued for the next
        // view that attaches.
        mViewCommands.beforeApply(command);
        // With mViews null or empty, neither the views nor mViewCommands.afterApply are called for
        // this command.
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Sent by the PICKER_RATING, COURIER_RATING and ERROR states. Because it is a separate class
     * from ShowLoadingCommand, it does not replace a queued showLoading but follows it.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.hideLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Sent only by the ERROR state; a view that replays it also attaches the retry listener again
     * in OrderRatingFragment.showError.
     */
    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.showError();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Sent by LOADING, PICKER_RATING and COURIER_RATING, which is how a retry clears the error
     * view before the reload.
     */
    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.hideError();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * visibility is View.VISIBLE only in COURIER_RATING and View.GONE in the other three states.
     */
    @Override
    public void setNavigationBackButtonVisibility(int visibility) {
        BackVisibilityCommand command = new BackVisibilityCommand(visibility);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationBackButtonVisibility(visibility);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The presenter passes View.GONE only in COURIER_RATING and View.VISIBLE otherwise.
     */
    @Override
    public void setNavigationCloseTextButtonVisibility(int visibility) {
        CloseTextVisibilityCommand command = new CloseTextVisibilityCommand(visibility);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationCloseTextButtonVisibility(visibility);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The presenter passes View.GONE only in PICKER_RATING, together with disabling the finish
     * button.
     */
    @Override
    public void setNavigationFinishButtonVisibility(int visibility) {
        FinishVisibilityCommand command = new FinishVisibilityCommand(visibility);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationFinishButtonVisibility(visibility);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * View.VISIBLE only in PICKER_RATING; every other state hides the next button.
     */
    @Override
    public void setNavigationNextButtonVisibility(int visibility) {
        NextVisibilityCommand command = new NextVisibilityCommand(visibility);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationNextButtonVisibility(visibility);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * false only in PICKER_RATING, when the finish button is also hidden.
     */
    @Override
    public void setNavigationFinishButtonEnabled(boolean enabled) {
        FinishEnabledCommand command = new FinishEnabledCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationFinishButtonEnabled(enabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * true only in PICKER_RATING, the one state in which the next button is visible.
     */
    @Override
    public void setNavigationNextButtonEnabled(boolean enabled) {
        NextEnabledCommand command = new NextEnabledCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (OrderRatingView v : mViews) {
                v.setNavigationNextButtonEnabled(enabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowLoadingCommand() {
            // Every command in this dispatcher passes its view method name and the same
            // com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy class.
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        /**
         * apply replays the command on a single view, separately from the direct loop in
         * showLoading that reaches views already attached.
         */
        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.showLoading();
        }
    }

    public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        HideLoadingCommand() {
            super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.hideLoading();
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowErrorCommand() {
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.showError();
        }
    }

    /**
     * Replays hideError, which in OrderRatingFragment also clears the retry click listener.
     */
    public class HideErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        HideErrorCommand() {
            super("hideError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.hideError();
        }
    }

    /**
     * The visibility captured at call time is kept in a final field, so later replays use the
     * value the presenter sent rather than a current one.
     */
    public class BackVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        BackVisibilityCommand(int visibility) {
            super("setNavigationBackButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationBackButtonVisibility(visibility);
        }
    }

    public class CloseTextVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        CloseTextVisibilityCommand(int visibility) {
            super("setNavigationCloseTextButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationCloseTextButtonVisibility(visibility);
        }
    }

    public class NextVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        NextVisibilityCommand(int visibility) {
            super("setNavigationNextButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonVisibility(visibility);
        }
    }

    /**
     * Stores the finish button visibility, View.VISIBLE or View.GONE as sent by the presenter.
     */
    public class FinishVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        FinishVisibilityCommand(int visibility) {
            super("setNavigationFinishButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonVisibility(visibility);
        }
    }

    /**
     * Carries the enabled flag, so a replay restores whether the finish button accepts clicks.
     */
    public class FinishEnabledCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final boolean enabled;

        FinishEnabledCommand(boolean enabled) {
            super("setNavigationFinishButtonEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonEnabled(enabled);
        }
    }

    public class NextEnabledCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final boolean enabled;

        NextEnabledCommand(boolean enabled) {
            super("setNavigationNextButtonEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonEnabled(enabled);
        }
    }
}
