/*
 * Connects the swipe detection of SwipeUpListener to a notification card: an upward swipe on the
 * card's view calls dismiss on the NotificationCardImpl passed in, the same teardown that the
 * timer and the lifecycle observer use.
 */
package ru.cynetro.igooods.ui.common.widget.notification;

import android.content.Context;

import ru.cynetro.igooods.ui.common.widget.notification.swipe.SwipeUpListener;

public final class TapDismissListener extends SwipeUpListener {
    final NotificationCardImpl card;

    TapDismissListener(NotificationCardImpl notificationCardImpl, Context context) {
        super(context);
        this.card = notificationCardImpl;
    }

    @Override // ru.cynetro.igooods.ui.common.widget.notification.swipe.SwipeUpListener
    public void onSwipeUp() {
        this.card.dismiss();
    }
}
