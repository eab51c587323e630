/*
 * Stands between the presenter and the attached RateEmployeeView instances. Each view method
 * builds a command, passes it to mViewCommands.beforeApply, calls the same method on every
 * attached view, then passes the command to afterApply. All four commands use
 * OneExecutionStateStrategy and carry only the call's argument, so their apply methods repeat the
 * call on whatever view they are given.
 */
package ru.cynetro.igooods.rate2;

import java.util.Iterator;
import java.util.Set;

import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.order.rate.tips.RateTipsState;

/**
 * Each view call is wrapped in a command and forwarded to every view held in mViews.
 */
public class RateEmployeeViewState extends com.arellomobile.mvp.viewstate.MvpViewState<RateEmployeeView> implements RateEmployeeView {
    public RateEmployeeViewState() {
    }

    @Override
    public void redraw(RateTipsState state) {
        RateEmployeeViewState.RedrawCommand command = new RateEmployeeViewState.RedrawCommand(state);
        // The command reaches mViewCommands.beforeApply before any view is called, even when no
        // view is attached.
        mViewCommands.beforeApply(command);
        // Copied to a local only for the null and empty check; the loop below reads mViews again.
        Set<RateEmployeeView> entities = mViews;
        if (entities != null && !entities.isEmpty()) {
            // The Iterator is raw, hence the cast on each element below.
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                RateEmployeeView view = (RateEmployeeView)iterator.next();
                view.redraw(state);
            }

            // mViewCommands.afterApply runs only after at least one attached view got the call.
            // With mViews null or empty, it is skipped.
            mViewCommands.afterApply(command);

        }
    }

    @Override
    public void showNotificationError(String message) {
        // Same sequence as redraw: beforeApply first, then each attached view, then afterApply
        // only if at least one view was present.
        RateEmployeeViewState.ShowNotificationErrorCommand command = new RateEmployeeViewState.ShowNotificationErrorCommand(message);
        mViewCommands.beforeApply(command);
        Set<RateEmployeeView> entities = mViews;
        if (entities != null && !entities.isEmpty()) {
            Iterator<RateEmployeeView> iterator = mViews.iterator();
            while(iterator.hasNext()) {
                RateEmployeeView view = iterator.next();
                // A null message is handed to each view as it is.
                view.showNotificationError(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void finishIt() {
        // Carries no data, so applying it to a later view repeats finishIt as is.
        RateEmployeeViewState.FinishItCommand command = new RateEmployeeViewState.FinishItCommand();
        mViewCommands.beforeApply(command);
        Set<RateEmployeeView> views = mViews;
        if (views != null && !views.isEmpty()) {
            // Iterates mViews itself rather than the checked local; both hold the same set
            // reference here.
            for (RateEmployeeView view : mViews) {
                view.finishIt();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void finishAndSetResult(RateEmployee result) {
        RateEmployeeViewState.FinishAndSetResultCommand command = new RateEmployeeViewState.FinishAndSetResultCommand(result);
        // The result is fixed in the command before any view sees it, so apply passes the same
        // object to every view.
        mViewCommands.beforeApply(command);
        Set<RateEmployeeView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (RateEmployeeView view : mViews) {
                view.finishAndSetResult(result);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command name redraw identifies this call to the strategy, and state is stored as given.
     */
    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final RateTipsState state;

        RedrawCommand(RateTipsState state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(RateEmployeeView view) {
            view.redraw(state);
        }
    }

    /**
     * Keeps the message so apply can pass it to a view outside the direct loop.
     */
    public class ShowNotificationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RateEmployeeView view) {
            view.showNotificationError(message);
        }
    }

    public class FinishItCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        FinishItCommand() {
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RateEmployeeView view) {
            view.finishIt();
        }
    }

    /**
     * Stores the RateEmployee so that apply delivers the same result object.
     */
    public class FinishAndSetResultCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final RateEmployee result;

        FinishAndSetResultCommand(RateEmployee result) {
            super("finishAndSetResult", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(RateEmployeeView view) {
            view.finishAndSetResult(result);
        }
    }
}
