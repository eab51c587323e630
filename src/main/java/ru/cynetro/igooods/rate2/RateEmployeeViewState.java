package ru.cynetro.igooods.rate2;

import java.util.Iterator;
import java.util.Set;

import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.order.rate.tips.RateTipsState;

/**
 * Each view call is wrapped in a command and forwarded to every view held in b.
 */
public class RateEmployeeViewState extends com.arellomobile.mvp.viewstate.MvpViewState<RateEmployeeView> implements RateEmployeeView {
    public RateEmployeeViewState() {
    }

    @Override
    public void redraw(RateTipsState state) {
        RateEmployeeViewState.RedrawCommand command = new RateEmployeeViewState.RedrawCommand(state);
        // The command reaches a.b before any view is called, even when no view is attached.
        a.b(command);
        Set<RateEmployeeView> entities = b;
        if (entities != null && !entities.isEmpty()) {
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                RateEmployeeView view = (RateEmployeeView)iterator.next();
                view.redraw(state);
            }

            // a.a runs only after at least one attached view got the call. With b null or empty,
            // it is skipped.
            a.a(command);

        }
    }

    @Override
    public void showNotificationError(String message) {
        RateEmployeeViewState.ShowNotificationErrorCommand command = new RateEmployeeViewState.ShowNotificationErrorCommand(message);
        a.b(command);
        Set<RateEmployeeView> entities = b;
        if (entities != null && !entities.isEmpty()) {
            Iterator<RateEmployeeView> iterator = b.iterator();
            while(iterator.hasNext()) {
                RateEmployeeView view = iterator.next();
                view.showNotificationError(message);
            }
            a.a(command);
        }
    }

    @Override
    public void finishIt() {
        RateEmployeeViewState.FinishItCommand command = new RateEmployeeViewState.FinishItCommand();
        a.b(command);
        Set<RateEmployeeView> views = b;
        if (views != null && !views.isEmpty()) {
            for (RateEmployeeView view : b) {
                view.finishIt();
            }
            a.a(command);
        }
    }

    @Override
    public void finishAndSetResult(RateEmployee result) {
        RateEmployeeViewState.FinishAndSetResultCommand command = new RateEmployeeViewState.FinishAndSetResultCommand(result);
        a.b(command);
        Set<RateEmployeeView> views = b;
        if (views != null && !views.isEmpty()) {
            for (RateEmployeeView view : b) {
                view.finishAndSetResult(result);
            }
            a.a(command);
        }
    }

    /**
     * Each command replays its call on a view with the argument captured at creation. The name
     * string equals the view method it calls.
     */
    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final RateTipsState state;

        RedrawCommand(RateTipsState state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void a(RateEmployeeView view) {
            view.redraw(state);
        }
    }

    public class ShowNotificationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void a(RateEmployeeView view) {
            view.showNotificationError(message);
        }
    }

    public class FinishItCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        FinishItCommand() {
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(RateEmployeeView view) {
            view.finishIt();
        }
    }

    public class FinishAndSetResultCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RateEmployeeView> {
        public final RateEmployee result;

        FinishAndSetResultCommand(RateEmployee result) {
            super("finishAndSetResult", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void a(RateEmployeeView view) {
            view.finishAndSetResult(result);
        }
    }
}
