package ru.cynetro.igooods.auth.support;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;
import java.util.Set;

/**
 * Each SupportView call is wrapped in a command that is handed to mViewCommands before any view is
 * reached.
 */
public class SupportViewDispatcher extends MvpViewState<SupportView> implements SupportView {
    public void showProgressDialog() {
        ShowProgressCommand command = new ShowProgressCommand();
        // The command goes to mViewCommands.beforeApply even when no view is attached.
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        // With no attached views, the call stops after mViewCommands.beforeApply, and
        // mViewCommands.afterApply is never reached.
        if (views != null && !views.isEmpty()) {
            Iterator<SupportView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SupportView view = iterator.next();
                view.showProgressDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    public void hideProgressDialog() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SupportView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SupportView view = iterator.next();
                view.hideProgressDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Command that replays showProgressDialog on a view. It is registered with strategy
     * OneExecutionStateStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<SupportView> {
        ShowProgressCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView view) {
            view.showProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<SupportView> {
        HideProgressCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView view) {
            view.hideProgressDialog();
        }
    }
}
