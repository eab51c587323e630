/*
 * A Moxy view state for PaymentView. Each renderState call is wrapped in a RenderStateCommand,
 * recorded in the command queue, and applied to every attached view. The command uses
 * AddToEndSingleStrategy under the tag redraw, so the queue keeps only the latest state and
 * replays it to views that attach later.
 */
package ru.cynetro.igooods.payment2;

import java.util.Iterator;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.replacement.state.ReplacementState;

public class PaymentViewDispatcher extends MvpViewState<PaymentView> implements PaymentView {

    @Override
    public void renderState(ReplacementState replacementState) {
        // this.mViewCommands.beforeApply gets the command even with no views in mViews.
        // this.mViewCommands.afterApply is called only after every view in mViews has rendered.
        RenderStateCommand command = new RenderStateCommand(replacementState);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PaymentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PaymentView view = iterator.next();
                view.renderState(replacementState);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public class RenderStateCommand extends ViewCommand<PaymentView> {

        /**
         * The state is kept so that apply can replay it to a view that attaches after the original
         * call.
         */
        public final ReplacementState state;

        RenderStateCommand(ReplacementState state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PaymentView view) {
            view.renderState(this.state);
        }
    }
}
