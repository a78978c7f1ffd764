/*
 * Drives NotificationView through a show, click, show, close and delete cycle under Robolectric,
 * playing the service's start by hand because Robolectric only records started services. Each
 * startNotification is followed by building NotificationService from the recorded intent, then
 * firing one of the notification's PendingIntents and idling the main looper so the broadcast
 * reaches its receiver and the Single emits. The last assertion checks that deleteNotification
 * asks to stop that same service.
 */
package us.valtelor.down.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import us.valtelor.down.common.common.service.NotificationService;
import us.valtelor.down.common.data.entitiy.NotificationData;
import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.view.NotificationEvent;
import us.valtelor.down.common.view.NotificationView;

@RunWith(RobolectricTestRunner.class)
public class NotificationViewTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Built from JSON with Gson because PushData has no constructor taking values or setters; the
     * image is a blank 8 by 8 bitmap the assertions never inspect.
     */
    private final NotificationData notificationData = new NotificationData(
            new Gson().fromJson("{\"title\":\"Sale\",\"description\":\"Today only\"}", PushData.class),
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

    @Test
    public void showsThePushReportsClickAndCloseAndTakesItAway() throws Exception {
        NotificationView notificationView = new NotificationView(application);
        TestObserver<NotificationEvent> clicked = notificationView.startNotification(notificationData, "test").test();

        ShadowService service = runStartedService();
        // The id NotificationService passes to startForeground, Constants.PUSH_NOTIFICATION_ID, so
        // this pins that constant's value.
        assertEquals(8456, service.getLastForegroundNotificationId());
        Notification notification = service.getLastForegroundNotification();
        // Inflates the custom RemoteViews into a throwaway parent to read the title that
        // NotificationView filled in.
        View layout = notification.contentView.apply(application, new FrameLayout(application));
        assertEquals("Sale", ((TextView) layout.findViewById(R.id.ad_notification_title)).getText().toString());

        notification.contentIntent.send();
        // send only posts the broadcast; without idling the looper the receiver never runs and the
        // observer stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        clicked.assertResult(NotificationEvent.CLICK);

        // A second show with a new observer; each startNotification requests a new start, so
        // runStartedService takes the next recorded intent.
        TestObserver<NotificationEvent> closed = notificationView.startNotification(notificationData, "test").test();
        runStartedService().getLastForegroundNotification().deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        closed.assertResult(NotificationEvent.CLOSE);

        // Robolectric records the stop intent, and its component must name NotificationService.
        notificationView.deleteNotification();
        assertEquals(NotificationService.class.getName(),
                shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Consumes the oldest start intent not yet taken, so it must be called once per
     * startNotification, in order.
     */
    private ShadowService runStartedService() {
        NotificationService service = Robolectric.buildService(NotificationService.class,
                shadowOf(application).getNextStartedService()).create().startCommand(0, 1).get();
        return shadowOf(service);
    }
}
