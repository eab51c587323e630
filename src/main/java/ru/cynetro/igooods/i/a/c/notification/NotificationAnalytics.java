/*
 * Declares one call reporting that notifications were switched on.
 */
package ru.cynetro.igooods.i.a.c.notification;

public interface NotificationAnalytics {
    void trackNotificationsEnabled();
}
