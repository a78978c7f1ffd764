/*
 * Walks the whole push flow once against a local PushServer under Robolectric: register the
 * device, fetch the feed, download an image, show the push through NotificationView and the
 * foreground service, tap it, record it as shown in Room, log analytics and bump the counters.
 * Each step blocks on its Rx result and prints it to stdout. Both URL properties are set before
 * any repository is built, so the repositories point at the local server.
 */
package us.valtelor.down.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Response;

import us.valtelor.down.common.common.service.NotificationService;
import us.valtelor.down.common.data.entitiy.InstallReferrerData;
import us.valtelor.down.common.data.entitiy.NotificationData;
import us.valtelor.down.common.data.entitiy.PersonalData;
import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.data.entitiy.ShowedPushDataInfo;
import us.valtelor.down.common.data.entitiy.UserData;
import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.data.repository.RegistrationRepository;
import us.valtelor.down.common.data.repository.analytics.AnalyticsRepository;
import us.valtelor.down.common.data.repository.preference.PreferenceRepository;
import us.valtelor.down.common.data.repository.remote.push.PushRepository;
import us.valtelor.down.common.utils.AppInfo;
import us.valtelor.down.common.utils.Constants;
import us.valtelor.down.common.view.NotificationEvent;
import us.valtelor.down.common.view.NotificationView;
import us.valtelor.down.stub.PushServer;

/**
 * Does an app's part against the stand-in server under Robolectric and prints each step:
 * mvn -B test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to stdout so library logs interleave with the printed
        // steps.
        ShadowLog.stream = System.out;
        PushServer server = new PushServer();
        // The returned base URL serves as both the feed and the registration address and, with
        // push.png appended, as the image address.
        String url = server.start();
        System.setProperty("feed.url", url);
        System.setProperty("registration.url", url);
        Application application = RuntimeEnvironment.getApplication();

        AppInfo appInfo = new AppInfo(application);
        RegistrationRepository registrationRepository = new RegistrationRepository(application);
        PreferenceRepository settings = registrationRepository.getPreferenceRepositoryInstance();
        // A fresh random device id each run; it is read back into UserData, the feed request and
        // both analytics calls.
        settings.setDeviceId(UUID.randomUUID().toString());
        // Fourteen positional arguments in UserData's order; blockingGet waits for the install
        // referrer, which in Robolectric comes back empty, as AppInfoTest shows.
        UserData userData = new UserData(1L, settings.getFirebaseToken(), TimeZone.getDefault().getID(), "android",
                Build.MANUFACTURER, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), Build.MODEL,
                Build.VERSION.RELEASE, appInfo.getPackageName(), settings.getDeviceId(), appInfo.getSDKVersion(),
                new InstallReferrerData(appInfo.getReferrerSourceId(), appInfo.getInstallReferrer().blockingGet()),
                new PersonalData(settings.getGender(), settings.getAge()));
        // register yields the raw Retrofit Response, so an HTTP error arrives as a code to print
        // rather than as an Rx error.
        Response<Void> registered = registrationRepository.getRemoteRegistrationRepositoryInstance()
                .register(userData).blockingGet();
        System.out.println("Registered: HTTP " + registered.code());

        NotificationRepository notificationRepository = new NotificationRepository(application);
        PushRepository pushRepository = notificationRepository.getPushRepositoryInstance();
        // Arguments follow the feed query order shown in RemoteRepositoriesTest: pid, time, uuid
        // (empty here), view, clicks, close, limit, sourceid 1, deviceid, lang, gender, age; the
        // three counters come from stored settings.
        List<PushData> pushes = pushRepository.getPushes(Constants.PUSH_NOTIFICATION_ID, System.currentTimeMillis(), "",
                settings.getPushShowCount(), settings.getPushClickCount(), settings.getPushCloseCount(),
                Constants.DEFAULT_REQUEST_PUSHES_COUNT, 1L, settings.getDeviceId(), Locale.getDefault().getLanguage(),
                settings.getGender(), settings.getAge()).blockingGet();
        // get(0) throws if the feed is empty, so the server must serve at least one push.
        System.out.println("Feed: " + pushes.size() + " pushes, first: " + pushes.get(0).getTitle());

        // A missing image fails the Single, and blockingGet then throws, ending the run.
        Bitmap image = pushRepository.downloadImage(url + "push.png").blockingGet();
        System.out.println("Image: " + image.getWidth() + "x" + image.getHeight());

        // By the time test() returns, a start of NotificationService has been requested; the
        // observer then waits for the user's CLICK or CLOSE.
        TestObserver<NotificationEvent> event = new NotificationView(application)
                .startNotification(new NotificationData(pushes.get(0), image), "example").test();
        // Robolectric only records started services, so the service is built from that intent and
        // create and startCommand make it call startForeground.
        NotificationService service = Robolectric.buildService(NotificationService.class,
                shadowOf(application).getNextStartedService()).create().startCommand(0, 1).get();
        ShadowService shownService = shadowOf(service);
        Notification notification = shownService.getLastForegroundNotification();
        System.out.println("Shown: notification " + shownService.getLastForegroundNotificationId() + " in the foreground");
        // Firing contentIntent posts the click broadcast; idling the main looper delivers it, so
        // event then holds CLICK.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("User: " + event.values());

        // pushId is an INTEGER primary key and so SQLite's row id, so the printed row equals the
        // push id, 0; the insert runs on the io scheduler because Room rejects main-thread queries
        // by default.
        ShowedPushDataInfo shown = new ShowedPushDataInfo(0, System.currentTimeMillis());
        long row = Single.fromCallable(() -> notificationRepository.getBaseDataBaseInstance().showedPushDataDao()
                .insert(shown)).subscribeOn(Schedulers.io()).blockingGet();
        System.out.println("Recorded shown push " + shown.getPushId() + " as row " + row);

        AnalyticsRepository analytics = notificationRepository.getAnalyticsRepositoryInstance();
        // Show and click are logged for the same device id; the counters are then bumped by hand
        // and read back, so starting from 0 the run prints shown 1, clicked 1.
        analytics.logShowEvent(settings.getDeviceId());
        analytics.logClickEvent(settings.getDeviceId());
        settings.setPushShowCount(settings.getPushShowCount() + 1);
        settings.setPushClickCount(settings.getPushClickCount() + 1);
        System.out.println("Counters: shown " + settings.getPushShowCount() + ", clicked " + settings.getPushClickCount());
        server.stop();
    }
}
