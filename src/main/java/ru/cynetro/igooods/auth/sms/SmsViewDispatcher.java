/*
 * Stands between SmsPresenter and its screens. Each method records a command and forwards the same
 * call to every attached SmsView in turn. redraw and animateSaveView use AddToEndSingleStrategy,
 * which keeps only the latest command of that kind in the queue. The other three commands use
 * OneExecutionStateStrategy, whose afterApply drops a command once views have received it. An
 * error raised with no screen attached therefore stays queued. All five methods follow one
 * sequence, so a new SmsView method needs a matching command class and a method of this shape.
 */
package ru.cynetro.igooods.auth.sms;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;
import java.util.Set;

import ru.cynetro.igooods.auth.state.ButtonState;

/**
 * Every SmsView call is wrapped in a command and handed to mViewCommands before the attached views
 * are called. mViewCommands.afterApply runs only when at least one view exists.
 */
public class SmsViewDispatcher extends MvpViewState<SmsView> implements SmsView {


    @Override
    public void redraw(ButtonState viewState) {
        // The command keeps viewState so that the same state can be applied again to a screen that
        // attaches later.
        RedrawCommand command = new RedrawCommand(viewState);
        // The command goes to mViewCommands.beforeApply even when no view is attached, so this step
        // must stay before the view check.
        mViewCommands.beforeApply(command);
        Set<SmsView> views = mViews;
        // With a null or empty view set, the call stops here and mViewCommands.afterApply is
        // skipped.
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.redraw(viewState);
            }

            // afterApply runs once per dispatch, after every attached view has run redraw.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotificationError(String message) {
        // The message is captured in the command, so a queued error keeps the text it was raised
        // with.
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(message);
        mViewCommands.beforeApply(command);
        Set<SmsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.showNotificationError(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideKeyboard() {
        // Takes no arguments, because the command alone tells a later screen to hide the keyboard.
        HideKeyboardCommand command = new HideKeyboardCommand();
        mViewCommands.beforeApply(command);
        Set<SmsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.hideKeyboard();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void animateSaveView() {
        AnimateSaveViewCommand command = new AnimateSaveViewCommand();
        mViewCommands.beforeApply(command);
        Set<SmsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.animateSaveView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        mViewCommands.beforeApply(command);
        Set<SmsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.showKeyboard();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replayable redraw carrying the exact ButtonState that was passed to redraw.
     */
    public class RedrawCommand extends ViewCommand<SmsView> {

        public final ButtonState viewState;

        RedrawCommand(ButtonState viewState) {
            // redraw and animateSaveView are registered with strategy com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. The other
            // commands use com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(SmsView view) {
            // Replays the stored state, not any newer one, on the given view.
            view.redraw(viewState);
        }
    }

    /**
     * Replayable error notification carrying its message text.
     */
    public class ShowNotificationErrorCommand extends ViewCommand<SmsView> {

        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SmsView view) {
            view.showNotificationError(message);
        }
    }

    /**
     * Takes no arguments; apply simply repeats the call on the target view.
     */
    public class HideKeyboardCommand extends ViewCommand<SmsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SmsView view) {
            view.hideKeyboard();
        }
    }

    public class AnimateSaveViewCommand extends ViewCommand<SmsView> {
        AnimateSaveViewCommand() {
            super("animateSaveView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsView view) {
            view.animateSaveView();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<SmsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SmsView view) {
            view.showKeyboard();
        }
    }
}
