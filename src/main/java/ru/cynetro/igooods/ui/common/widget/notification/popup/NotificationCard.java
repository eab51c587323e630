/*
 * Mutable holder for a notification's message and color. The setters accept any value, null
 * included, and the checks run only on read. Each getter throws IllegalStateException while its
 * field is unset or null, so both setters must be called before either getter is used.
 */
package ru.cynetro.igooods.ui.common.widget.notification.popup;

import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;

public final class NotificationCard {

    private String message;

    private CardColor color;

    public final CardColor getColor() {
        CardColor color = this.color;
        if (color == null) {
            throw new IllegalStateException("notification card color cannot be null");
        }
        return color;
    }

    public final void setColor(CardColor color) {
        this.color = color;
    }

    public final String getMessage() {
        String message = this.message;
        if (message == null) {
            throw new IllegalStateException("notification card message cannot be null");
        }
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
