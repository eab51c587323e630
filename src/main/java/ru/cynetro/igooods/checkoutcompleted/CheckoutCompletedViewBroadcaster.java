package ru.cynetro.igooods.checkoutcompleted;

import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Wraps each state in a RedrawCommand passed to mViewCommands, then delivers the state to every
 * attached view.
 */
public class CheckoutCompletedViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<CheckoutCompletedView> implements CheckoutCompletedView {

    @Override
    public void showState(final CheckoutCompletedState state) {
        RedrawCommand redrawCommand = new RedrawCommand(state);
        mViewCommands.beforeApply(redrawCommand);

        // With no views attached, this returns after mViewCommands.beforeApply and never reaches
        // mViewCommands.afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckoutCompletedView view : mViews) {
            view.showState(state);
        }

        mViewCommands.afterApply(redrawCommand);
    }

    /**
     * Re-applies the stored state to whatever view apply is given.
     */
    public class RedrawCommand extends ViewCommand<CheckoutCompletedView> {

        public final CheckoutCompletedState state;

        RedrawCommand(final CheckoutCompletedState state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(final CheckoutCompletedView view) {
            view.showState(state);
        }
    }
}
