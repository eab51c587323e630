package ru.cynetro.igooods.auth.sms;

import c.c.a.m.a_2;
import c.c.a.m.b_2;

import java.util.Iterator;
import java.util.Set;

import ru.cynetro.igooods.auth.state.ButtonState;

/**
 * Every SmsView call is wrapped in a command and handed to a before the attached views are called.
 * a.a runs only when at least one view exists.
 */
public class SmsViewDispatcher extends a_2<SmsView> implements SmsView {


    @Override
    public void redraw(ButtonState viewState) {
        RedrawCommand command = new RedrawCommand(viewState);
        // The command goes to a.b even when no view is attached, so this step must stay before the
        // view check.
        a.b(command);
        Set<SmsView> views = b;
        // With a null or empty view set, the call stops here and a.a is skipped.
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                // Every attached view gets the same ButtonState instance.
                view.redraw(viewState);
            }

            a.a(command);
        }
    }

    @Override
    public void showNotificationError(String message) {
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(message);
        a.b(command);
        Set<SmsView> views = b;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.showNotificationError(message);
            }

            a.a(command);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        a.b(command);
        Set<SmsView> views = b;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.hideKeyboard();
            }

            a.a(command);
        }
    }

    @Override
    public void animateSaveView() {
        AnimateSaveViewCommand command = new AnimateSaveViewCommand();
        a.b(command);
        Set<SmsView> views = b;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.animateSaveView();
            }

            a.a(command);
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        a.b(command);
        Set<SmsView> views = b;
        if (views != null && !views.isEmpty()) {
            Iterator<SmsView> iterator = views.iterator();
            while (iterator.hasNext()) {
                SmsView view = iterator.next();
                view.showKeyboard();
            }

            a.a(command);
        }
    }

    /**
     * Keeps the ButtonState so the redraw can be replayed.
     */
    public class RedrawCommand extends b_2<SmsView> {

        public final ButtonState viewState;

        RedrawCommand(ButtonState viewState) {
            // redraw and animateSaveView are registered with strategy c.c.a.m.d.a_2. The other
            // commands use c.c.a.m.d.c_2.
            super("redraw", c.c.a.m.d.a_2.class);
            this.viewState = viewState;
        }

        @Override
        public void a(SmsView view) {
            view.redraw(viewState);
        }
    }

    /**
     * Keeps the message text so the error can be replayed.
     */
    public class ShowNotificationErrorCommand extends b_2<SmsView> {

        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", c.c.a.m.d.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SmsView view) {
            view.showNotificationError(message);
        }
    }

    public class HideKeyboardCommand extends b_2<SmsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(SmsView view) {
            view.hideKeyboard();
        }
    }

    public class AnimateSaveViewCommand extends b_2<SmsView> {
        AnimateSaveViewCommand() {
            super("animateSaveView", c.c.a.m.d.a_2.class);
        }

        @Override
        public void a(SmsView view) {
            view.animateSaveView();
        }
    }

    public class ShowKeyboardCommand extends b_2<SmsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(SmsView view) {
            view.showKeyboard();
        }
    }
}
