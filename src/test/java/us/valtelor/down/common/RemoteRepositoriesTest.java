/*
 * Checks the registration and push repositories against a MockWebServer: each test queues its
 * canned responses, calls one repository method, then reads back the recorded request to verify
 * method, path, headers and query parameters. The base URLs come from system properties set before
 * and cleared after each test, and the helpers build fresh repositories inside each test once
 * those properties are in place. Registration lives under /registration/ and the feed under the
 * root, so each path shows which base a call used.
 */
package us.valtelor.down.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.RemoteException;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import us.valtelor.down.common.data.entitiy.InstallReferrerData;
import us.valtelor.down.common.data.entitiy.PersonalData;
import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.data.entitiy.UserData;
import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.data.repository.RegistrationRepository;
import us.valtelor.down.common.data.repository.remote.push.PushRepository;
import us.valtelor.down.common.data.repository.remote.registration.RemoteRegistrationRepository;
import us.valtelor.down.common.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoriesTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheRepositoriesAtTheServer() throws Exception {
        server.start();
        // Set before any repository is built; the helpers construct new repositories on every
        // call, so each test reads this run's server address.
        System.setProperty("feed.url", server.url("/").toString());
        System.setProperty("registration.url", server.url("/registration/").toString());
    }

    @After
    public void stopTheServer() throws Exception {
        // Cleared so later tests in the same JVM do not reach a stopped server.
        System.clearProperty("feed.url");
        System.clearProperty("registration.url");
        server.shutdown();
    }

    @Test
    public void registerPostsTheUserDataWithAuthorization() throws Exception {
        server.enqueue(new MockResponse());
        // Every value is distinct, so a parameter mapped to the wrong field fails the loop below.
        UserData userData = new UserData(42L, "token-1", "Europe/Riga", "android", "Acme", "lv", "LV",
                "Phone 1", "14", "us.valtelor.down.common", "device-1", "1.0.9",
                new InstallReferrerData("facebook", "utm_source=news"), new PersonalData("f", "30"));
        Response<Void> response = registration().register(userData).blockingGet();
        assertEquals(200, response.code());

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The header value is fixed in the client, not taken from UserData, and is checked
        // verbatim.
        assertEquals("YOUR_AUTHORIZATION_TOKEN", request.getHeader("Authorization"));
        HttpUrl url = request.getRequestUrl();
        assertEquals("/registration/", url.encodedPath());
        String[] expected = {"sender_id", "42", "firebase_token", "token-1", "time_zone", "Europe/Riga",
                "platform", "android", "manufacturer", "Acme", "lang", "lv", "country", "LV",
                "phone_model", "Phone 1", "os_version", "14", "package_name", "us.valtelor.down.common",
                "device_id", "device-1", "sdk_version", "1.0.9", "install_source", "facebook",
                "install_content", "utm_source=news", "gender", "f", "age", "30"};
        // Sixteen pairs: fourteen fields with the two nested objects flattened into two parameters
        // each; the size check also catches any extra parameter.
        assertEquals(expected.length / 2, url.querySize());
        for (int i = 0; i < expected.length; i += 2) {
            // The parameter name is the failure message, so a mismatch names the field.
            assertEquals(expected[i], expected[i + 1], url.queryParameter(expected[i]));
        }
    }

    @Test
    public void getPushConfigSendsSenderAgeAndGender() throws Exception {
        // An empty JSON object is enough because PushConfig has no fields; the test checks only
        // that a non-null result arrives and how the query is built.
        server.enqueue(new MockResponse().setBody("{}"));
        assertNotNull(registration().getPushConfig(42L, "30", "f").blockingGet());
        // The query order sender_id, age, gender matches the argument order 42, "30", "f", so the
        // second argument is age and the third gender.
        assertEquals("/registration/postBackInstant?sender_id=42&age=30&gender=f", server.takeRequest().getPath());
    }

    @Test
    public void getPushesAsksTheFeedAndParsesThePushes() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "[{\"title\":\"Sale\",\"description\":\"Today only\"},{\"title\":\"News\",\"description\":\"Read it\"}]"));
        // Twelve arguments in query order; the values 2, 3, 4, 5 and 6 are distinct, so any swap
        // among the counters, limit and sourceid shows up below.
        List<PushData> pushes = pushes().getPushes(1, 1000L, "uuid-1", 2, 3, 4, 5, 6L, "device-1", "en", "m", "25")
                .blockingGet();
        assertEquals(2, pushes.size());
        assertEquals("Sale", pushes.get(0).getTitle());
        assertEquals("Read it", pushes.get(1).getDescription());

        RecordedRequest request = server.takeRequest();
        // The constant holds the whole header line, so the received value is prefixed with the
        // header name before comparing.
        assertEquals(Constants.PUSH_REQUEST_USER_AGENT, "User-Agent: " + request.getHeader("User-Agent"));
        HttpUrl url = request.getRequestUrl();
        // Feed requests go to /code/feed/ under the feed base, with mm=js fixed rather than taken
        // from any argument.
        assertEquals("/code/feed/", url.encodedPath());
        // There is no querySize check here, so the feed may send parameters beyond these thirteen.
        String[] expected = {"mm", "js", "pid", "1", "time", "1000", "uuid", "uuid-1", "view", "2", "clicks", "3",
                "close", "4", "limit", "5", "sourceid", "6", "deviceid", "device-1", "lang", "en", "gender", "m",
                "age", "25"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], url.queryParameter(expected[i]));
        }
    }

    @Test
    public void downloadImageDecodesTheServedPngAndFailsOnMissingImage() throws Exception {
        // Reads the app's own 24 by 24 PNG by a relative path, so the test must run from the
        // module directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/push_notification_icon.png"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
        // MockWebServer serves responses in queue order, so the first download gets the PNG and
        // the second the 404.
        server.enqueue(new MockResponse().setResponseCode(404));

        Bitmap bitmap = pushes().downloadImage(server.url("/push.png").toString()).blockingGet();
        assertEquals(24, bitmap.getWidth());
        assertEquals(24, bitmap.getHeight());

        // A 404 surfaces as RemoteException from the repository rather than a null bitmap;
        // awaitDone allows for the download finishing on another thread.
        pushes().downloadImage(server.url("/missing.png").toString()).test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertError(RemoteException.class);
    }

    @Test
    public void setPushShowEventRequestsTheGivenUrl() throws Exception {
        server.enqueue(new MockResponse());
        // setPushShowEvent returns nothing to wait on, so the test waits up to ten seconds for the
        // request; the full URL, query included, is requested as given.
        pushes().setPushShowEvent(server.url("/event/show?push=7").toString());
        assertEquals("/event/show?push=7", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    private RemoteRegistrationRepository registration() {
        return new RegistrationRepository(application).getRemoteRegistrationRepositoryInstance();
    }

    /**
     * A new repository on every call, so each one picks up the current feed.url.
     */
    private PushRepository pushes() {
        return new NotificationRepository(application).getPushRepositoryInstance();
    }
}
