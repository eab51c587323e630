/*
 * Receives Firebase Cloud Messaging pushes and handles each one in two steps. First it hands the
 * message to the Yandex Metrica push service. Then, if the message carries a notification payload,
 * it builds and posts a system notification that opens LaunchActivity when tapped. Data-only
 * messages go through the forwarding step alone.
 */
package ru.cynetro.igooods.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.firebase.MetricaMessagingService
import kotlin.random.Random
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ui.launch.LaunchActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        forwardToMetrica(remoteMessage)
        handleNotification(remoteMessage)
    }

    private fun forwardToMetrica(remoteMessage: RemoteMessage) {
        MetricaMessagingService().processPush(this, remoteMessage)
    }

    /**
     * New registration tokens are ignored here; nothing is stored or sent.
     */
    override fun onNewToken(token: String) = Unit

    private fun handleNotification(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let {
            showNotification(it)
        }
    }

    private fun showNotification(notification: RemoteMessage.Notification) {
        val intent = Intent(this, LaunchActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be fired only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.image_about_discounts)
        // On Android 8.0 and above, the system shows this notification only if a channel with this
        // id has been created.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, "marketing_channel_id").apply {
            setSmallIcon(R.drawable.ic_notification_small)
            color = ContextCompat.getColor(applicationContext, R.color.button_new_design_background)
            setLargeIcon(largeIcon)
            setContentTitle(notification.title)
            setContentText(notification.body)
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(pendingIntent)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A random id keeps each push as its own entry instead of replacing the previous one,
        // unless two ids happen to collide.
        notificationManager.notify(Random.nextInt(), notificationBuilder.build())
    }
}
