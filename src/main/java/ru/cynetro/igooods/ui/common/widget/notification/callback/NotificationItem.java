/*
 * Empty marker type; NotificationView extends it so a notification view can be passed wherever an
 * item is expected.
 */
package ru.cynetro.igooods.ui.common.widget.notification.callback;

public interface NotificationItem {
}
