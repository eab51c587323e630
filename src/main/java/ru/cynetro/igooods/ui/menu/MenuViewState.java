/*
 * Moxy view proxy for MenuView: each call from the presenter is wrapped in a command, passed to
 * the command queue and forwarded to every attached view. Commands still in the queue are replayed
 * through their apply methods to views that attach afterwards. OneExecutionStateStrategy commands
 * run once and are not replayed, while AddToEndSingleStrategy keeps only the latest redraw, so a
 * reattached fragment is redrawn with the newest MenuState but gets no old dialog or app bar call.
 */
package ru.cynetro.igooods.ui.menu;

import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

import java.util.Set;

public class MenuViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MenuView> implements MenuView {

    /**
     * Carries the state so apply can repeat the call on a view; the string passed to super is the
     * command's tag.
     */
    public class AttachAppBarStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MenuView> {
        public final AppBarStateListener.State appBarState;

        AttachAppBarStateCommand(AppBarStateListener.State state) {
            super("attachAppBarState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.appBarState = state;
        }

        @Override
        public void apply(MenuView menuView) {
            menuView.attachAppBarState(this.appBarState);
        }
    }

    /**
     * Takes no arguments, so apply just repeats the call.
     */
    public class HideProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MenuView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuView menuView) {
            menuView.hideProgressDialog();
        }
    }

    public class RenderStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MenuView> {
        public final MenuState state;

        RenderStateCommand(MenuState menuState) {
            // redraw's command is built with AddToEndSingleStrategy, while the other three commands
            // use OneExecutionStateStrategy.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = menuState;
        }

        @Override
        public void apply(MenuView menuView) {
            menuView.redraw(this.state);
        }
    }

    /**
     * Same shape as HideProgressDialogCommand, with showProgressDialog as its tag and its call.
     */
    public class ShowProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MenuView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuView menuView) {
            menuView.showProgressDialog();
        }
    }

    /**
     * Every method here follows the same order. The command goes to mViewCommands.beforeApply
     * first, then the call reaches each view in mViews. Only when mViews holds at least one view is
     * the command then passed to mViewCommands.afterApply. With a null or empty mViews, no view is
     * called and mViewCommands.afterApply is skipped.
     */
    @Override
    public void redraw(MenuState menuState) {
        RenderStateCommand renderStateCommand = new RenderStateCommand(menuState);
        this.mViewCommands.beforeApply(renderStateCommand);
        Set<MenuView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (MenuView menuView : this.mViews) {
                menuView.redraw(menuState);
            }
            this.mViewCommands.afterApply(renderStateCommand);
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        this.mViewCommands.beforeApply(hideProgressDialogCommand);
        Set<MenuView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (MenuView menuView : this.mViews) {
                menuView.hideProgressDialog();
            }
            this.mViewCommands.afterApply(hideProgressDialogCommand);
        }
    }

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        this.mViewCommands.beforeApply(showProgressDialogCommand);
        Set<MenuView> views = this.mViews;
        // If showProgressDialog arrives while no view is attached, afterApply never runs, and
        // afterApply is where OneExecutionStateStrategy drops a command; the command stays queued
        // and the dialog is shown when a fragment attaches.
        if (views != null && !views.isEmpty()) {
            for (MenuView menuView : this.mViews) {
                menuView.showProgressDialog();
            }
            this.mViewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void attachAppBarState(AppBarStateListener.State state) {
        // The state is both stored in the command for replay and passed straight to the current
        // views.
        AttachAppBarStateCommand attachAppBarStateCommand = new AttachAppBarStateCommand(state);
        this.mViewCommands.beforeApply(attachAppBarStateCommand);
        Set<MenuView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (MenuView menuView : this.mViews) {
                menuView.attachAppBarState(state);
            }
            this.mViewCommands.afterApply(attachAppBarStateCommand);
        }
    }
}
