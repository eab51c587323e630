/*
 * Contract for a notification view: a message plus the card color inherited from HasCardColor,
 * usable as a NotificationItem.
 */
package ru.cynetro.igooods.ui.common.widget.notification.view;

import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationItem;
import ru.cynetro.igooods.ui.common.widget.notification.color.HasCardColor;

public interface NotificationView extends HasCardColor, NotificationItem {

    String getMessage();
}
