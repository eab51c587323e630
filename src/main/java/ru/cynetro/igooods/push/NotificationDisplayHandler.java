package ru.cynetro.igooods.push;

import androidx.core.app.NotificationCompat;

/**
 * Extender that OneSignal applies to the notification it builds: the service styles the builder
 * with the push's title and message.
 */
public final class NotificationDisplayHandler implements NotificationCompat.Extender {
    private final AppNotificationExtenderService service;
    private final String title;
    private final String message;

    public NotificationDisplayHandler(AppNotificationExtenderService service, String title, String message) {
        this.service = service;
        this.title = title;
        this.message = message;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return this.service.buildStyledNotification(this.title, this.message, builder);
    }
}
