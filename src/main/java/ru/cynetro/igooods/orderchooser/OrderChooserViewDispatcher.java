/*
 * Stands between presenter and dialog, turning each view call into a command that its strategy
 * queues and that is applied to every attached view. setData uses a strategy that keeps only the
 * latest call, so rows are replayed to a view that attaches later; onOrderChosen is delivered once
 * and then dropped.
 */
package ru.cynetro.igooods.orderchooser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

import ru.cynetro.igooods.orderchooser.item.OrderChooserItem;

public class OrderChooserViewDispatcher extends MvpViewState<OrderChooserView> implements OrderChooserView {

    @Override
    public void setData(List<? extends OrderChooserItem> data) {
        SetDataCommand command = new SetDataCommand(data);
        // Queued before checking for views, so with no view attached the command waits for the
        // next attach.
        mViewCommands.beforeApply(command);

        Set<OrderChooserView> set = mViews;
        if (set != null && !set.isEmpty()) {
            for (OrderChooserView viewState : mViews) {
                viewState.setData(data);
            }

            // Runs only after delivery to at least one view, letting the strategy drop or keep the
            // command.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onOrderChosen(long orderId) {
        OnOrderChosenCommand command = new OnOrderChosenCommand(orderId);
        mViewCommands.beforeApply(command);

        Set<OrderChooserView> set = mViews;
        if (set != null && !set.isEmpty()) {
            for (OrderChooserView viewState : mViews) {
                viewState.onOrderChosen(orderId);
            }

            // For this one-shot command, this is where it leaves the queue after delivery.
            mViewCommands.afterApply(command);
        }
    }

    public class SetDataCommand extends ViewCommand<OrderChooserView> {
        public final List<? extends OrderChooserItem> data;

        SetDataCommand(List<? extends OrderChooserItem> data) {
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(OrderChooserView mvpView) {
            mvpView.setData(data);
        }
    }

    public class OnOrderChosenCommand extends ViewCommand<OrderChooserView> {
        public final long orderId;

        OnOrderChosenCommand(long orderId) {
            super("onOrderChosen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(OrderChooserView mvpView) {
            mvpView.onOrderChosen(orderId);
        }
    }
}
