package ru.cynetro.igooods.ui.debug;

import java.util.Set;

import c.c.a.m.a_2;
import c.c.a.m.b_2;

/**
 * Implements DebugView by forwarding each call to every view in b. Each call is wrapped in a
 * command object whose a method replays the same call on a view.
 */
public class DebugViewBroadcaster extends a_2<DebugView> implements DebugView {

    @Override
    public void showHttpFormatError() {
        // The command is created and passed to a.b even when no view is attached. The loop and a.a
        // run only when b holds at least one view. Every method below follows this same order.
        b_2<DebugView> mvpViewCommand = new ShowHttpFormatErrorCommand();
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.showHttpFormatError();
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void applyCustomState(String endpoint) {
        b_2<DebugView> mvpViewCommand = new ApplyCustomStateCommand(endpoint);
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.applyCustomState(endpoint);
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void hideKeyboard() {
        b_2<DebugView> mvpViewCommand = new HideKeyboardCommand();
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.hideKeyboard();
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void applyReleaseState(String endpoint) {
        b_2<DebugView> mvpViewCommand = new ApplyReleaseStateCommand(endpoint);
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.applyReleaseState(endpoint);
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void applyPendingState() {
        b_2<DebugView> mvpViewCommand = new ApplyPendingStateCommand();
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.applyPendingState();
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void applySuccessState() {
        b_2<DebugView> mvpViewCommand = new ApplySuccessStateCommand();
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.applySuccessState();
        }
        a.a(mvpViewCommand);
    }

    @Override
    public void applyDebugState(String endpoint) {
        b_2<DebugView> mvpViewCommand = new ApplyDebugStateCommand(endpoint);
        a.b(mvpViewCommand);
        Set<DebugView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (DebugView v : b) {
            v.applyDebugState(endpoint);
        }
        a.a(mvpViewCommand);
    }

    /**
     * Each command's name argument matches the DebugView method it replays, and all seven pass the
     * same class object as the second argument.
     */
    public class ShowHttpFormatErrorCommand extends b_2<DebugView> {

        ShowHttpFormatErrorCommand() {
            super("showHttpFormatError", c.c.a.m.d.b_2.class);
        }

        @Override
        public void a(DebugView v) {
            v.showHttpFormatError();
        }
    }

    public class ApplyCustomStateCommand extends b_2<DebugView> {

        /**
         * Holds the endpoint passed to applyCustomState and replays it unchanged.
         */
        public final String message;

        ApplyCustomStateCommand(String message) {
            super("applyCustomState", c.c.a.m.d.b_2.class);
            this.message = message;
        }

        @Override
        public void a(DebugView v) {
            v.applyCustomState(message);
        }
    }

    public class HideKeyboardCommand extends b_2<DebugView> {

        HideKeyboardCommand() {
            super("hideKeyboard", c.c.a.m.d.b_2.class);
        }

        @Override
        public void a(DebugView v) {
            v.hideKeyboard();
        }
    }

    public class ApplyReleaseStateCommand extends b_2<DebugView> {

        /**
         * Holds the endpoint passed to applyReleaseState and replays it unchanged.
         */
        public final String message;

        ApplyReleaseStateCommand(String message) {
            super("applyReleaseState", c.c.a.m.d.b_2.class);
            this.message = message;
        }

        @Override
        public void a(DebugView v) {
            v.applyReleaseState(message);
        }
    }

    public class ApplyPendingStateCommand extends b_2<DebugView> {

        ApplyPendingStateCommand() {
            super("applyPendingState", c.c.a.m.d.b_2.class);
        }

        @Override
        public void a(DebugView v) {
            v.applyPendingState();
        }
    }

    public class ApplySuccessStateCommand extends b_2<DebugView> {

        ApplySuccessStateCommand() {
            super("applySuccessState", c.c.a.m.d.b_2.class);
        }

        @Override
        public void a(DebugView v) {
            v.applySuccessState();
        }
    }

    public class ApplyDebugStateCommand extends b_2<DebugView> {

        /**
         * Holds the endpoint passed to applyDebugState and replays it unchanged.
         */
        public final String message;

        ApplyDebugStateCommand(String message) {
            super("applyDebugState", c.c.a.m.d.b_2.class);
            this.message = message;
        }

        @Override
        public void a(DebugView v) {
            v.applyDebugState(message);
        }
    }
}
