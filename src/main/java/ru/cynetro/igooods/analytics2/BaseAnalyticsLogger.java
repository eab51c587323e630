/*
 * Base for analytics sinks: track sends every action to the subclass's dispatch, while the
 * property and session hooks do nothing unless overridden.
 */
package ru.cynetro.igooods.analytics2;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.user.User;

public abstract class BaseAnalyticsLogger {
    public final void track(Action event) {
        dispatch(event);
    }

    public void trackProperty(UserAction property) {
    }

    public void onSessionUpdate(User user) {
    }

    protected abstract void dispatch(Action event);
}
