/*
 * Exposes a CardColor; NotificationView inherits this, so every notification view reports one.
 */
package ru.cynetro.igooods.ui.common.widget.notification.color;

public interface HasCardColor {

    CardColor getCardColor();
}
