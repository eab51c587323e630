/*
 * Card colors for notifications; DebugActivity picks RED for its wrong-URL popup.
 */
package ru.cynetro.igooods.ui.common.widget.notification.color;

public enum CardColor {
    RED,
    GREEN
}
