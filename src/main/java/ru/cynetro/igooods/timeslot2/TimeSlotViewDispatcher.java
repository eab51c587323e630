/*
 * View-state proxy that the presenter calls in place of the fragment. Each of the four
 * TimeSlotView calls is wrapped in a command, recorded in mViewCommands, and then forwarded to
 * every attached view. Each command's apply replays the same call on a single view, so the command
 * queue can deliver it to views that attach later. How long a command stays queued depends on the
 * strategy class given to its constructor.
 */
package ru.cynetro.igooods.timeslot2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.timeslot.state.TimeSlotState;

public class TimeSlotViewDispatcher extends MvpViewState<TimeSlotView> implements TimeSlotView {
    @Override
    public void showAction(TimeSlotState state) {
        // The state is captured in the command so a later replay renders the same snapshot.
        final RedrawCommand command = new RedrawCommand(state);
        // mViewCommands.beforeApply receives the command before any view is called. If no views are
        // attached, the method returns before mViewCommands.afterApply.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final TimeSlotView view : mViews) {
            view.showAction(state);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSelectedTimeSlot(TimeSlot timeSlot) {
        TimeSlotCommand command = new TimeSlotCommand(timeSlot);
        // Same order as showAction: mViewCommands.beforeApply first, then the views, then
        // mViewCommands.afterApply only when views exist.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final TimeSlotView view : mViews) {
            view.showSelectedTimeSlot(timeSlot);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void refresh() {
        // The view's refresh closes the sheet in TimeSlotFragment, so this command acts as the
        // close signal.
        FinishCommand command = new FinishCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final TimeSlotView view : mViews) {
            view.refresh();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void selectParent(int position) {
        // The position is kept in the command, so a replay scrolls to the same page.
        ScrollCommand command = new ScrollCommand(position);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final TimeSlotView view : mViews) {
            view.selectParent(position);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * FinishCommand and TimeSlotCommand share the tag "finishIt" and the class com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
     * RedrawCommand uses "redraw" with that same class.
     */
    public class FinishCommand extends ViewCommand<TimeSlotView> {
        /**
         * Takes no arguments, because the call it replays has none.
         */
        FinishCommand() {
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeSlotView mvpView) {
            // In TimeSlotFragment this replay dismisses the sheet.
            mvpView.refresh();
        }
    }

    public class TimeSlotCommand extends ViewCommand<TimeSlotView> {
        public final TimeSlot timeSlot;

        /**
         * Keeps the chosen slot so that a later apply(...) delivers the same selection.
         */
        TimeSlotCommand(final TimeSlot timeSlot) {
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.timeSlot = timeSlot;
        }

        @Override
        public void apply(TimeSlotView mvpView) {
            // Replaying this in TimeSlotFragment notifies the target fragment and then dismisses
            // the sheet.
            mvpView.showSelectedTimeSlot(timeSlot);
        }
    }

    public class RedrawCommand extends ViewCommand<TimeSlotView> {
        public final TimeSlotState state;

        RedrawCommand(final TimeSlotState state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(TimeSlotView mvpView) {
            // Replays the full state, and the view redraws every widget from it.
            mvpView.showAction(state);
        }
    }

    public class ScrollCommand extends ViewCommand<TimeSlotView> {
        public final int position;

        ScrollCommand(final int position) {
            // Only this command uses "scrollToPosition" with OneExecutionStateStrategy.
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TimeSlotView mvpView) {
            // Scrolls the given view's pager to the stored page.
            mvpView.selectParent(position);
        }
    }
}
