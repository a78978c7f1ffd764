/*
 * Builds and shows a custom-layout push notification and reports how the user handled it.
 * startNotification first gets click and close PendingIntents from NotificationReceiverClient,
 * which also registers the matching broadcast receivers, then builds the notification and hands it
 * to NotificationServiceClient to show. The returned Single comes from the same receiver client
 * and resolves to a NotificationEvent. deleteNotification stops that service again.
 */
package us.valtelor.down.common.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import io.reactivex.Single;

import us.valtelor.down.common.R;
import us.valtelor.down.common.data.entitiy.NotificationData;
import us.valtelor.down.common.utils.Constants;
import us.valtelor.down.common.view.client.NotificationReceiverClient;
import us.valtelor.down.common.view.client.NotificationServiceClient;
import us.valtelor.down.common.view.entitiy.NotificationPendingIntent;

public class NotificationView {

    private Context context;

    private NotificationManager notificationManager;

    private Uri soundUri;

    public NotificationView(final Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Points at the bundled raw sound, so both the channel and the builder play the same file.
        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound);
    }

    /**
     * The pending intents must exist before the notification is built, since it embeds them, and
     * creating them also registers the receivers for this action.
     */
    public Single<NotificationEvent> startNotification(final NotificationData notificationData, final String action) {
        Notification notification = createNotification(
                notificationData,
                NotificationReceiverClient.getInstance().createNotificationPendingIntent(context, action)
        );
        NotificationServiceClient.getInstance()
                .startNotificationService(context, notification);
        return NotificationReceiverClient.getInstance().getNotificationEventObservable();
    }

    public void deleteNotification() {
        NotificationServiceClient.getInstance()
                .stopNotificationService(context);
    }

    private Notification createNotification(
            final NotificationData notificationData,
            final NotificationPendingIntent notificationIntent) {
        // From Android O a notification must name an existing channel, so the channel with ID
        // "channel" is created here before the builder refers to that same ID; on O and later,
        // sound and vibration come from the channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel(
                    "channel",
                    "Channel description",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(true);
            // A single zero entry is only the initial delay, so vibration is enabled but has no
            // pulse.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(soundUri, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        RemoteViews notificationLayout = getRemoteViews(
                notificationData,
                notificationIntent.getClosePendingIntent()
        );
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel")
                .setCustomContentView(notificationLayout);
        // Below P the same layout is also used as the expanded view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            notificationBuilder.setCustomBigContentView(notificationLayout);
        }
        return notificationBuilder
                .setSmallIcon(R.drawable.push_notification_icon)
                .setOngoing(false)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setSound(soundUri)
                .setPriority(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Notification.PRIORITY_HIGH : Notification.PRIORITY_MAX)
                .setContentIntent(notificationIntent.getClickPendingIntent())
                .setDeleteIntent(notificationIntent.getClosePendingIntent())
                .build();
    }

    /**
     * Below M active notifications can't be queried, so the array stays empty and nothing is
     * cancelled. From M on, finding a notification with PUSH_NOTIFICATION_ID cancels every
     * notification this app has posted, not only that one.
     */
    private void cancelNotification() {
        StatusBarNotification[] notifications = new StatusBarNotification[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notifications = notificationManager.getActiveNotifications();
        }
        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == Constants.PUSH_NOTIFICATION_ID) {
                notificationManager.cancelAll();
            }
        }
    }

    private RemoteViews getRemoteViews(final NotificationData notificationData, final PendingIntent deletePendingIntent) {
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.push_notification);
        // Title and description come from the push data and the picture from its pre-loaded
        // bitmap.
        notificationLayout.setTextViewText(R.id.ad_notification_title, notificationData.getPushData().getTitle());
        notificationLayout.setTextViewText(R.id.ad_notification_description, notificationData.getPushData().getDescription());
        notificationLayout.setOnClickPendingIntent(R.id.ad_close, deletePendingIntent);
        notificationLayout.setImageViewBitmap(R.id.ad_notification_image, notificationData.getImageBitmap());
        return notificationLayout;
    }
}
