package us.valtelor.down.common.view;

/**
 * What the user did with a shown push.
 */
public enum NotificationEvent {
    /**
     * A tap on the notification; in NotificationViewTest it follows sending contentIntent.
     */
    CLICK,
    /**
     * A dismissal; in NotificationViewTest it follows sending deleteIntent.
     */
    CLOSE
}
