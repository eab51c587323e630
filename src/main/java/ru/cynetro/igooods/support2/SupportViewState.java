/*
 * Stands between SupportPresenter and the attached views. Each call wraps itself in a ViewCommand,
 * passes it to mViewCommands.beforeApply, runs it on every attached view, then passes it to
 * afterApply. The strategy in each command tells Moxy how to queue it. redraw uses
 * AddToEndSingleStrategy, so only its latest list is kept for views that attach later. The
 * progress and close commands use OneExecutionStateStrategy, so each runs once.
 */
package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.ArrayList;
import java.util.Set;

import ru.cynetro.igooods.contact.ContactItem;

public class SupportViewState extends MvpViewState<SupportView> implements SupportView{

    @Override
    public void redraw(ArrayList<ContactItem> supportItems) {
        SupportViewState.RedrawCommand command = new RedrawCommand(supportItems);
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        // With no views, this returns before mViewCommands.afterApply, so the command has been
        // through mViewCommands.beforeApply but not mViewCommands.afterApply.
        if (views == null || views.isEmpty()) return;
        // Every attached view receives the same list instance.
        for(SupportView v : mViews) v.redraw(supportItems);
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        SupportViewState.HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        // Same early return as in redraw: the command stays registered but is not marked applied.
        if (views == null || views.isEmpty()) return;
        for(SupportView v : mViews) v.hideProgressDialog();
        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog() {
        SupportViewState.ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        if (views == null || views.isEmpty()) return;
        for(SupportView v : mViews) v.showProgressDialog();
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        SupportViewState.CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);
        Set<SupportView> views = mViews;
        if (views == null || views.isEmpty()) return;
        for(SupportView v : mViews) v.closeScreen();
        mViewCommands.afterApply(command);
    }

    /**
     * Kept in the command queue so the list can be given again to a view that attaches later.
     */
    public class RedrawCommand extends  ViewCommand<SupportView>{

        /**
         * Holds the list reference, not a copy, so a replay shows the list's contents at replay
         * time.
         */
        public final ArrayList<ContactItem> items;

        RedrawCommand(ArrayList<ContactItem> items) {
            // The tag "redraw" and AddToEndSingleStrategy make a newer redraw displace an older
            // one in the queue.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SupportView view) {
            view.redraw(items);
        }
    }

    public class HideProgressCommand extends  ViewCommand<SupportView>{

        HideProgressCommand() {
            // OneExecutionStateStrategy applies to this command and to the show-progress and
            // close-screen commands.
            super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView view) {
            view.hideProgressDialog(); }
    }

    public class ShowProgressCommand extends  ViewCommand<SupportView>{

        ShowProgressCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView view) {
            view.showProgressDialog(); }
    }

    public class CloseScreenCommand extends  ViewCommand<SupportView>{

        CloseScreenCommand() {
            super("closeScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView view) {
            view.closeScreen(); }
    }


}
