/*
 * Moxy view state for CatalogView. Each of the four interface methods follows the same pattern. It
 * wraps its argument in a matching command object and gives that command to
 * mViewCommands.beforeApply. It then calls the same method on every attached view and, only if
 * there was one, gives the command to afterApply. Each command class keeps its argument in a
 * public final field, and its apply replays the original call, so the command queue can deliver it
 * again to a view that attaches later.
 */
package ru.cynetro.igooods.ui.catalog;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import ru.cynetro.igooods.ui.catalog.state.CatalogViewState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

import java.util.Set;

// Stores each view command and forwards it to the currently attached views.
public class CatalogMvpViewState extends MvpViewState<CatalogView> implements CatalogView {
    @Override
    public void redraw(
            final CatalogViewState viewState
    ) {
        // The command is built before the attached-view check so that the queue sees it even when
        // no view is present.
        RedrawCommand command = new RedrawCommand(viewState);
        // The command goes to mViewCommands.beforeApply whether or not any view is attached.
        mViewCommands.beforeApply(command);
        final Set<CatalogView> views = mViews;
        // Checking for null and for empty makes the loop and afterApply run only when at least one
        // view is attached.
        if (views != null&& !views.isEmpty()) {
            // Loops over mViews itself, which here is the same set held in views.
            for (CatalogView view : mViews) {
                view.redraw(
                        viewState
                );
            }
            // mViewCommands.afterApply runs only after at least one view received the call. With a
            // null or empty set, only mViewCommands.beforeApply has seen the command.
            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void showNotificationError(
            final String message
    ) {
        // Same sequence as redraw, carrying the error message string unchanged; a null message is
        // passed through.
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(message);
        mViewCommands.beforeApply(command);
        final Set<CatalogView> views = mViews;
        if (views != null&& !views.isEmpty()) {
            for (CatalogView view : mViews) {
                view.showNotificationError(
                        message
                );
            }
            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void showAddProductToOrderNotificationSuccess(
            final String message
    ) {
        // Same sequence as redraw; the message goes to the views and into the command unchanged.
        ShowAddProductToOrderSuccessCommand command = new ShowAddProductToOrderSuccessCommand(message);
        mViewCommands.beforeApply(command);
        final Set<CatalogView> views = mViews;
        if (views != null&& !views.isEmpty()) {
            for (CatalogView view : mViews) {
                view.showAddProductToOrderNotificationSuccess(
                        message
                );
            }
            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void attachAppBarState(
            final AppBarStateListener.State appBarState
    ) {
        // Same sequence as redraw, with the app bar state object stored by reference in the
        // command.
        AttachAppBarStateCommand command = new AttachAppBarStateCommand(appBarState);
        mViewCommands.beforeApply(command);
        final Set<CatalogView> views = mViews;
        if (views != null&& !views.isEmpty()) {
            for (CatalogView view : mViews) {
                view.attachAppBarState(
                        appBarState
                );
            }
            mViewCommands.afterApply(command);
        }

    }


    /**
     * Holds the exact CatalogViewState given to redraw, so a replay shows that state rather than a
     * newer one.
     */
    public class RedrawCommand extends ViewCommand<CatalogView> {

        public final CatalogViewState viewState;

        RedrawCommand (
                final CatalogViewState viewState) {
            // The first argument is the view method's name. All four commands pass
            // OneExecutionStateStrategy.class as the second.
            super("redraw", OneExecutionStateStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(CatalogView view) {
            // Replays the call with the stored field, so every view reached through the queue gets
            // the same object.
            view.redraw(viewState);
        }
    }


    public class ShowNotificationErrorCommand extends ViewCommand<CatalogView> {

        public final String message;

        ShowNotificationErrorCommand (
                final String message) {
            // The name string matches the CatalogView method, so each command is identified by the
            // method it replays.
            super("showNotificationError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView view) {
            view.showNotificationError(message);
        }
    }


    public class ShowAddProductToOrderSuccessCommand extends ViewCommand<CatalogView> {

        public final String message;

        ShowAddProductToOrderSuccessCommand (
                final String message) {
            // The name string is the full view method name, while the class name is shorter; the
            // name string is the one that matches CatalogView.
            super("showAddProductToOrderNotificationSuccess", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView view) {
            view.showAddProductToOrderNotificationSuccess(message);
        }
    }


    public class AttachAppBarStateCommand extends ViewCommand<CatalogView> {

        public final AppBarStateListener.State appBarState;

        AttachAppBarStateCommand (
                final AppBarStateListener.State appBarState) {
            super("attachAppBarState", OneExecutionStateStrategy.class);
            this.appBarState = appBarState;
        }

        @Override
        public void apply(CatalogView view) {
            // Calls attachAppBarState with the state captured when the command was created.
            view.attachAppBarState(appBarState);
        }
    }

}
