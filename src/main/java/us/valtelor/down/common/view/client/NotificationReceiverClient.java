/*
 * Turns clicks and dismissals of the push notification into a one-shot RxJava result. One lazily
 * created instance holds the current click and close action names, the two broadcast receivers and
 * the emitter of the latest subscriber. createNotificationPendingIntent sets the actions and
 * registers the receivers; getNotificationEventObservable hands out a Single whose emitter is
 * stored on subscribe; setNotificationEvent unregisters both receivers and completes that emitter.
 */
package us.valtelor.down.common.view.client;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import us.valtelor.down.common.common.receiver.NotificationClickReceiver;
import us.valtelor.down.common.common.receiver.NotificationCloseReceiver;
import us.valtelor.down.common.view.NotificationEvent;
import us.valtelor.down.common.view.entitiy.NotificationPendingIntent;

public class NotificationReceiverClient {

    private static NotificationReceiverClient instance;

    private NotificationClickReceiver notificationClickReceiver;

    private NotificationCloseReceiver notificationCloseReceiver;

    private SingleEmitter<NotificationEvent> emitter;

    // Keeps the emitter of the latest subscriber so a receiver event can complete it
    private SingleOnSubscribe<NotificationEvent> subscribe = emitter -> this.emitter = emitter;

    private String notificationClickAction;

    private String notificationCloseAction;

    /**
     * Lazy singleton, created on first call with no locking.
     */
    public static NotificationReceiverClient getInstance() {
        if (instance == null) {
            instance = new NotificationReceiverClient();
        }
        return instance;
    }

    /**
     * Needs a prior subscription to the Single, since emitter stays null until then. Receivers are
     * unregistered first so later broadcasts for this notification no longer reach them.
     */
    public void setNotificationEvent(final Context context, final NotificationEvent notificationEvent) {
        unregisterNotificationReceivers(context);
        emitter.onSuccess(notificationEvent);
    }

    /**
     * Each call returns a new Single, but all share the one emitter field, so only the most
     * recently subscribed one can be completed.
     */
    public Single<NotificationEvent> getNotificationEventObservable() {
        return Single.create(subscribe);
    }

    /**
     * Order matters: the actions must be set before registering, because the intent filters and
     * the PendingIntents both read them. With action "abc" the receivers listen for "click.abc"
     * and "close.abc".
     */
    public NotificationPendingIntent createNotificationPendingIntent(final Context context, final String action) {
        setAction(action);
        registerNotificationReceivers(context);
        return new NotificationPendingIntent(
                createClickPendingIntent(context),
                createClosePendingIntent(context)
        );
    }

    private void setAction(final String action) {
        setNotificationClickAction(action);
        setNotificationCloseAction(action);
    }

    private PendingIntent createClickPendingIntent(final Context context) {
        // Distinct request codes and distinct actions keep the click and close broadcasts
        // separate; flag 0 returns an existing matching PendingIntent if one is present.
        return PendingIntent.getBroadcast(context,
                8564,
                new Intent(getNotificationClickAction()),
                0
        );
    }

    private PendingIntent createClosePendingIntent(final Context context) {
        return PendingIntent.getBroadcast(context,
                9735,
                new Intent(getNotificationCloseAction()),
                0
        );
    }

    private void registerNotificationReceivers(final Context context) {
        registerNotificationClickReceiver(context);
        registerNotificationCloseReceiver(context);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this relies on an earlier register call for each non-null receiver.
     */
    private void unregisterNotificationReceivers(final Context context) {
        if (notificationClickReceiver != null) {
            context.unregisterReceiver(notificationClickReceiver);
        }
        if (notificationCloseReceiver != null) {
            context.unregisterReceiver(notificationCloseReceiver);
        }
    }

    private void registerNotificationClickReceiver(final Context context) {
        // The receiver object is reused across notifications; only its filter changes with the
        // current action.
        if (notificationClickReceiver == null) {
            notificationClickReceiver = new NotificationClickReceiver();
        }
        IntentFilter clickIntentFilter = new IntentFilter();
        clickIntentFilter.addAction(getNotificationClickAction());
        context.registerReceiver(notificationClickReceiver, clickIntentFilter);
    }

    private void registerNotificationCloseReceiver(final Context context) {
        if (notificationCloseReceiver == null) {
            notificationCloseReceiver = new NotificationCloseReceiver();
        }
        IntentFilter closeIntentFilter = new IntentFilter();
        closeIntentFilter.addAction(getNotificationCloseAction());
        context.registerReceiver(notificationCloseReceiver, closeIntentFilter);
    }

    private String getNotificationClickAction() {
        return notificationClickAction;
    }

    private void setNotificationClickAction(final String action) {
        this.notificationClickAction = "click." + action;
    }

    private String getNotificationCloseAction() {
        return notificationCloseAction;
    }

    private void setNotificationCloseAction(final String action) {
        this.notificationCloseAction = "close." + action;
    }
}
