package ru.cynetro.igooods.replacement;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sends each showState call to every attached view, wrapped in a ShowStateCommand.
 */
public class ReplacementViewDispatcher extends MvpViewState<ReplacementView> implements ReplacementView {
    @Override
    public void showState(ReplacementInfoProvider state) {
        final ShowStateCommand command = new ShowStateCommand(state);
        // mViewCommands.beforeApply receives the command before any view is called. If no views are
        // attached, the method returns here and mViewCommands.afterApply is never reached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final ReplacementView view : mViews) {
            view.showState(state);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowStateCommand extends ViewCommand<ReplacementView> {
        public final ReplacementInfoProvider state;

        ShowStateCommand(final ReplacementInfoProvider state) {
            // The tag "redraw" and the class OneExecutionStateStrategy are handed to ViewCommand
            // together with the command.
            super("redraw", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ReplacementView mvpView) {
            mvpView.showState(state);
        }
    }
}
