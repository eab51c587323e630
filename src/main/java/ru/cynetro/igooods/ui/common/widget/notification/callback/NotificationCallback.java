/*
 * Callback contract with one method that is handed a NotificationItem to act on.
 */
package ru.cynetro.igooods.ui.common.widget.notification.callback;

public interface NotificationCallback {

    void notify(NotificationItem item);
}
