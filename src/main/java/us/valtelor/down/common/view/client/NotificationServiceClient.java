/*
 * Starts and stops NotificationService, carrying the notification to show in the start intent
 * under Constants.KEY_PUSH_NOTIFICATION, the key the service reads it back with.
 */
package us.valtelor.down.common.view.client;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import us.valtelor.down.common.common.service.NotificationService;
import us.valtelor.down.common.utils.Constants;

public class NotificationServiceClient {

    private static NotificationServiceClient instance;

    /**
     * Not synchronized: two threads calling at once could each create an instance, and since it
     * holds no state either one works.
     */
    public static NotificationServiceClient getInstance() {
        if (instance == null) {
            instance = new NotificationServiceClient();
        }
        return instance;
    }

    public void startNotificationService(final Context context, final Notification notification) {
        Intent intent = new Intent(context, NotificationService.class)
                .putExtra(Constants.KEY_PUSH_NOTIFICATION, notification);
        // From Android O the service must be started with startForegroundService and must then
        // call startForeground promptly, which NotificationService does in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void stopNotificationService(final Context context) {
        // Stopping the service ends its foreground state and with it the shown notification.
        context.stopService(new Intent(context, NotificationService.class));
    }
}
