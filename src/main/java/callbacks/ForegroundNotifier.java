/*
 * Declares what a foreground-service host offers: posting and cancelling notifications by id,
 * entering the foreground with a service type, and stopping.
 */
package callbacks;

import android.app.Notification;

public interface ForegroundNotifier {
    void notify(final int notificationId, final Notification notification);

    void cancelNotification(int notificationId);

    void startForeground(
            final int notificationId,
            final int foregroundServiceType,
            final Notification notification);

    void stop();
}
