package ru.cynetro.igooods.ui.launch;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import ru.cynetro.igooods.ui.launch.error.ErrorState;

/**
 * Implements LaunchView so callers can use it in place of a view. Each method wraps the call in a
 * command, passes the command to mViewCommands.beforeApply, forwards the call to every view in
 * mViews, and then passes the command to mViewCommands.afterApply.
 */
public class LaunchRouter
        extends MvpViewState<LaunchView>
        implements LaunchView {

    /**
     * The command's a(view) repeats the same call that the loop below makes directly.
     */
    public class NavigateToMapScreenCommand extends ViewCommand<LaunchView> {
        NavigateToMapScreenCommand() {
            super("navigateToMapScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView view) {
            view.navigateToMapScreen();
        }
    }
    @Override
    public void navigateToMapScreen() {
        // A new command is built on every call. It reaches mViewCommands.beforeApply before any
        // view is touched, so that step runs even when no view is attached.
        NavigateToMapScreenCommand command = new NavigateToMapScreenCommand();
        mViewCommands.beforeApply(command);
        // If mViews is null or empty, the method returns here and mViewCommands.afterApply is never
        // called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (LaunchView view : mViews) {
            view.navigateToMapScreen();
        }
        // Reached only after every view in mViews has run the navigation.
        mViewCommands.afterApply(command);
    }


    public class NavigateToAuthCommand extends ViewCommand<LaunchView> {
        NavigateToAuthCommand() {
            super("navigateToAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView view) {
            view.navigateToAuth();
        }
    }
    @Override
    public void navigateToAuth() {
        NavigateToAuthCommand command = new NavigateToAuthCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (LaunchView view : mViews) {
            view.navigateToAuth();
        }
        mViewCommands.afterApply(command);
    }


    public class RedrawCommand extends ViewCommand<LaunchView> {
        public final ErrorState state;
        RedrawCommand(ErrorState state) {
            super("redraw", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(LaunchView view) {
            view.redraw(state);
        }
    }
    @Override
    public void redraw(ErrorState state) {
        // The command and the direct calls share one ErrorState reference.
        RedrawCommand command = new RedrawCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (LaunchView view : mViews) {
            view.redraw(state);
        }
        mViewCommands.afterApply(command);
    }


    public class NavigateToHomeScreenCommand extends ViewCommand<LaunchView> {
        NavigateToHomeScreenCommand() {
            super("navigateToHomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView view) {
            view.navigateToHomeScreen();
        }
    }
    @Override
    public void navigateToHomeScreen() {
        NavigateToHomeScreenCommand command = new NavigateToHomeScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (LaunchView view : mViews) {
            view.navigateToHomeScreen();
        }
        mViewCommands.afterApply(command);
    }


    public class NavigateToIntroCommand extends ViewCommand<LaunchView> {
        NavigateToIntroCommand() {
            super("navigateToIntro", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView view) {
            view.navigateToIntro();
        }
    }
    @Override
    public void navigateToIntro() {
        NavigateToIntroCommand command = new NavigateToIntroCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (LaunchView view : mViews) {
            view.navigateToIntro();
        }
        mViewCommands.afterApply(command);
    }

}
