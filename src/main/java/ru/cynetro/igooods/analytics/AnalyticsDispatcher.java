/*
 * Contract for passing analytics events, user properties and the identified user on to tracking
 * back ends, plus clearing via Clearable.
 */
package ru.cynetro.igooods.analytics;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.user.User;

public interface AnalyticsDispatcher extends Clearable {

    void trackEvent(Action event);

    void trackProperty(UserAction property);

    void identify(User user);

}
