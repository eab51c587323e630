/*
 * Collects a message and a card color, then inflates a notification card layout and hands it to
 * NotificationCardImpl to show over a root view. The only state is one NotificationCard: the
 * chaining setters and the properties both write into it, and show reads it. show copies message
 * and color into an anonymous NotificationView when it is called, so setter calls made afterwards
 * do not change a popup already on screen. The inflated layout's root must be a
 * MainNotificationCardView, because it is cast both to NotificationCallback and to that view
 * class.
 */
package ru.cynetro.igooods.ui.common.widget.notification.popup

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.ui.common.widget.notification.NotificationCardImpl
import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationCallback
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.view.MainNotificationCardView
import ru.cynetro.igooods.ui.common.widget.notification.view.NotificationView
import ru.cynetro.igooods.util.ext.setOnClickCompat

class NotificationPopupBuilder {
    private val state = NotificationCard()

    fun setColor(color: CardColor): NotificationPopupBuilder {
        state.color = color
        return this
    }

    fun setMessage(message: String): NotificationPopupBuilder {
        state.message = message
        return this
    }

    // Property forms of the two setters, for Kotlin callers that write `apply { message = ...;
    // color = ... }`. The setters carry other JVM names so they do not clash with the functions.
    var message: String
        get() = state.message
        @JvmName("putMessage") set(value) {
            state.message = value
        }

    var color: CardColor
        get() = state.color
        @JvmName("putColor") set(value) {
            state.color = value
        }

    /**
     * The layout is inflated with no parent, so it stays detached until NotificationCardImpl
     * places it.
     */
    fun show(rootView: View, lifecycle: Lifecycle) {
        val view =
            LayoutInflater.from(rootView.context).inflate(R.layout.view_main_notification_card, null)
        val notificationView = object : NotificationView {
            private val message: String = state.message
            private val color: CardColor = state.color
            override fun getMessage(): String = message
            override fun getCardColor(): CardColor = color
        }
        val popup = NotificationCardImpl(
            rootView,
            notificationView,
            view as NotificationCallback,
            R.style.topAnimation,
            3500L,
            lifecycle
        )
        (view as MainNotificationCardView).findViewById<FrameLayout>(ResourceIds.closeFrameView)
            .setOnClickCompat {
                // The close frame dismisses early; otherwise NotificationCardImpl receives 3500
                // ms, which matches the card's 250 ms delay plus its 3250 ms countdown.
                popup.dismiss()
            }
        popup.show()
    }
}
