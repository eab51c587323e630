/*
 * View state for DebugView: each method records a command in mViewCommands and forwards the call
 * to any attached views. All seven commands use AddToEndStrategy, which appends each command to
 * the queue and keeps it there. A view that attaches later therefore receives every recorded call
 * in order. For example, an applyReleaseState sent by restoreEndpoint before any view is attached
 * is still applied when one attaches.
 */
package ru.cynetro.igooods.ui.debug;

import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Implements DebugView by forwarding each call to every view in mViews. Each call is wrapped in a
 * command object whose apply method replays the same call on a view.
 */
public class DebugViewBroadcaster extends MvpViewState<DebugView> implements DebugView {

    @Override
    public void showHttpFormatError() {
        // The command is created and passed to mViewCommands.beforeApply even when no view is
        // attached. The loop and mViewCommands.afterApply run only when mViews holds at least one
        // view. Every method below follows this same order.
        ViewCommand<DebugView> mvpViewCommand = new ShowHttpFormatErrorCommand();
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.showHttpFormatError();
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void applyCustomState(String endpoint) {
        // The endpoint is captured in the command, so a later replay passes the same value as this
        // call.
        ViewCommand<DebugView> mvpViewCommand = new ApplyCustomStateCommand(endpoint);
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.applyCustomState(endpoint);
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void hideKeyboard() {
        // Also recorded, so a view that attaches later has hideKeyboard called once more on
        // replay.
        ViewCommand<DebugView> mvpViewCommand = new HideKeyboardCommand();
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.hideKeyboard();
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void applyReleaseState(String endpoint) {
        // Recorded with its endpoint like applyCustomState; calls made before any view attaches
        // reach the view only through this replay.
        ViewCommand<DebugView> mvpViewCommand = new ApplyReleaseStateCommand(endpoint);
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.applyReleaseState(endpoint);
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void applyPendingState() {
        ViewCommand<DebugView> mvpViewCommand = new ApplyPendingStateCommand();
        // Recorded before the views are checked, so the dialog also opens, through replay, on a
        // view attached after this call.
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.applyPendingState();
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void applySuccessState() {
        // This command stays queued too, so a view attaching after it also gets applySuccessState
        // on replay.
        ViewCommand<DebugView> mvpViewCommand = new ApplySuccessStateCommand();
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.applySuccessState();
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    @Override
    public void applyDebugState(String endpoint) {
        ViewCommand<DebugView> mvpViewCommand = new ApplyDebugStateCommand(endpoint);
        mViewCommands.beforeApply(mvpViewCommand);
        Set<DebugView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : mViews) {
            v.applyDebugState(endpoint);
        }
        mViewCommands.afterApply(mvpViewCommand);
    }

    public class ShowHttpFormatErrorCommand extends ViewCommand<DebugView> {

        ShowHttpFormatErrorCommand() {
            // The first argument is the command's tag; the strategy class decides how
            // mViewCommands queues the command.
            super("showHttpFormatError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        /**
         * apply is what the library runs on a view during replay; it repeats the original call
         * with no arguments.
         */
        @Override
        public void apply(DebugView v) {
            v.showHttpFormatError();
        }
    }

    public class ApplyCustomStateCommand extends ViewCommand<DebugView> {

        /**
         * Holds the endpoint despite the field's name; apply passes it back unchanged.
         */
        public final String message;

        ApplyCustomStateCommand(String message) {
            super("applyCustomState", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugView v) {
            v.applyCustomState(message);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<DebugView> {

        HideKeyboardCommand() {
            super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(DebugView v) {
            v.hideKeyboard();
        }
    }

    public class ApplyReleaseStateCommand extends ViewCommand<DebugView> {

        /**
         * Same role as ApplyCustomStateCommand.message, for the release state.
         */
        public final String message;

        ApplyReleaseStateCommand(String message) {
            super("applyReleaseState", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugView v) {
            v.applyReleaseState(message);
        }
    }

    public class ApplyPendingStateCommand extends ViewCommand<DebugView> {

        ApplyPendingStateCommand() {
            super("applyPendingState", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(DebugView v) {
            v.applyPendingState();
        }
    }

    /**
     * Takes no arguments; replaying it on a view repeats that view's dialog dismissal and app
     * restart.
     */
    public class ApplySuccessStateCommand extends ViewCommand<DebugView> {

        ApplySuccessStateCommand() {
            super("applySuccessState", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(DebugView v) {
            v.applySuccessState();
        }
    }

    public class ApplyDebugStateCommand extends ViewCommand<DebugView> {

        /**
         * Same role again, holding the endpoint for the debug state.
         */
        public final String message;

        ApplyDebugStateCommand(String message) {
            super("applyDebugState", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugView v) {
            v.applyDebugState(message);
        }
    }
}
