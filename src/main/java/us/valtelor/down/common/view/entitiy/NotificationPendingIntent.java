/*
 * Holds two PendingIntents, one to fire when the push is clicked and one when it is closed, set
 * once in the constructor and read through getters.
 */
package us.valtelor.down.common.view.entitiy;

import android.app.PendingIntent;

public class NotificationPendingIntent {

    private PendingIntent clickPendingIntent;

    private PendingIntent closePendingIntent;

    public NotificationPendingIntent(PendingIntent clickPendingIntent, PendingIntent closePendingIntent) {
        this.clickPendingIntent = clickPendingIntent;
        this.closePendingIntent = closePendingIntent;
    }

    public PendingIntent getClickPendingIntent() {
        return clickPendingIntent;
    }

    public PendingIntent getClosePendingIntent() {
        return closePendingIntent;
    }
}
