/*
 * Reports the close of the shown push: on any broadcast it hands NotificationEvent.CLOSE and the
 * context to the shared NotificationReceiverClient, ignoring the intent's contents.
 */
package us.valtelor.down.common.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.valtelor.down.common.view.NotificationEvent;
import us.valtelor.down.common.view.client.NotificationReceiverClient;

public class NotificationCloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationReceiverClient.getInstance().setNotificationEvent(context, NotificationEvent.CLOSE);
    }
}
