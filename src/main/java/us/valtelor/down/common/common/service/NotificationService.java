package us.valtelor.down.common.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import us.valtelor.down.common.utils.Constants;

/**
 * Shows the push handed to it as a foreground notification; stopping the service takes it away.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Notification comes back out of the intent as a Parcelable.
        Notification notification = intent.getParcelableExtra(Constants.KEY_PUSH_NOTIFICATION);
        // Must run promptly. A service started with startForegroundService on Android O and later
        // that does not call startForeground within a few seconds is stopped with an error.
        startForeground(Constants.PUSH_NOTIFICATION_ID, notification);
        // If the process is killed, the service is not recreated. The push is not shown again from
        // a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }
}
