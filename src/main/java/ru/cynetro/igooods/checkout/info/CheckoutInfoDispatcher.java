package ru.cynetro.igooods.checkout.info;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CheckoutInfoDispatcher extends MvpViewState<CheckoutInfoView> implements CheckoutInfoView {
    @Override
    public void renderState(CheckoutInfoState state) {
        // Same pattern as the address dispatcher: the command goes to mViewCommands first, and
        // views in mViews are called only when mViews is non-empty.
        RedrawCommand command = new RedrawCommand(state);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckoutInfoView view : this.mViews) {
                view.renderState(state);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class RedrawCommand extends ViewCommand<CheckoutInfoView> {
        public final CheckoutInfoState state;

        RedrawCommand(CheckoutInfoState state) {
            // The tag is "redraw" although the method is renderState.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CheckoutInfoView view) {
            view.renderState(this.state);
        }
    }
}
