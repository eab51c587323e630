/*
 * Fills a notification card with a message and a red or green background, then runs a progress bar
 * countdown. NotificationPopupBuilder inflates this view and passes it to NotificationCardImpl as
 * the callback. The item it receives is expected to be the NotificationView built in show. Each
 * call to notify starts a new animator and does not stop earlier ones.
 */
package ru.cynetro.igooods.ui.common.widget.notification.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationItem
import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationCallback
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor

class MainNotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NotificationCallback {

    /**
     * The item must be a NotificationView; any other NotificationItem makes the cast throw.
     */
    override fun notify(notificationViewState: NotificationItem) {
        val state = notificationViewState as NotificationView
        findViewById<TextView>(ResourceIds.messageText).text = state.message
        // The when has no else branch, so it compiles only while RED and GREEN cover every
        // CardColor.
        findViewById<MainNotificationCardView>(ResourceIds.notificationCard).setBackgroundColor(
            ContextCompat.getColor(
                context, when (state.cardColor) {
                    CardColor.RED -> R.color.notification_card_red
                    CardColor.GREEN -> R.color.notification_card_green
                }
            )
        )

        // The value falls linearly from 1000 to 0 over 3250 ms after a 250 ms delay. For example,
        // 1625 ms into the run the bar shows 500. The bar empties at 3500 ms, the same time the
        // popup is given.
        val animator = ValueAnimator()
        animator.setIntValues(1000, 0)
        animator.duration = 3250L
        animator.startDelay = 250L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            findViewById<ProgressBar>(ResourceIds.progressBar).progress = animation.animatedValue as Int
        }
        animator.start()
    }
}
