/*
 * Checks, under Robolectric, what NotificationRepository hands out: the preference store's
 * defaults and round trip, and that analytics events reach both logging stubs. Robolectric gives
 * each test a fresh Application and a cleared ShadowLog. So the first test sees defaults whatever
 * order tests run in, and assertLogged can expect exactly one line per tag.
 */
package us.valtelor.down.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.data.repository.analytics.AnalyticsRepository;
import us.valtelor.down.common.data.repository.preference.PreferenceRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAnalyticsTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private final NotificationRepository repository = new NotificationRepository(application);

    @Test
    public void freshInstallGivesTheDefaults() {
        PreferenceRepository settings = repository.getPreferenceRepositoryInstance();
        assertFalse(settings.isFirstLunch());
        assertNull(settings.getFirebaseToken());
        assertEquals(0, settings.getPushShowCount());
    }

    @Test
    public void eachKindOfValueIsReadBack() {
        PreferenceRepository settings = repository.getPreferenceRepositoryInstance();
        settings.setFirstLunch(true);
        settings.setFirebaseToken("token-1");
        settings.setFirstLunchTime(1_700_000_000_000L);
        settings.setPushShowCount(3);

        // Reads through a second NotificationRepository on the same Application, so each value
        // must be stored outside the first instance rather than only held in it.
        PreferenceRepository reread = new NotificationRepository(application).getPreferenceRepositoryInstance();
        assertTrue(reread.isFirstLunch());
        assertEquals("token-1", reread.getFirebaseToken());
        assertEquals(1_700_000_000_000L, reread.getFirstLunchTime());
        assertEquals(3, reread.getPushShowCount());
    }

    @Test
    public void loggedEventReachesBothAnalyticsServices() {
        repository.getAnalyticsRepositoryInstance().logClickEvent("device-7");
        // Each stub logs the event name, a space, then its parameters printed as key=value, so
        // this expects a line starting with "click " that contains "device_id=device-7".
        assertLogged("click", "device_id=device-7");
    }

    @Test
    public void registrationFailedIsKeyedByErrorMessage() {
        AnalyticsRepository analytics = repository.getAnalyticsRepositoryInstance();
        analytics.logRegistrationFailedEvent("timeout");
        assertLogged("registration_failed", "error_message=timeout");
    }

    /**
     * Each stub logs under its own tag, and for each tag exactly one line must exist. It must
     * start with the event name plus a space, so "click" does not match a line for "click_x", and
     * it must contain the key=value pair. The tag, or the logged message, is passed as the failure
     * text to show which service went wrong.
     */
    private static void assertLogged(String event, String parameter) {
        for (String tag : new String[]{"FirebaseAnalytics", "YandexMetrica"}) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            assertEquals(tag, 1, logs.size());
            assertTrue(logs.get(0).msg, logs.get(0).msg.startsWith(event + " "));
            assertTrue(logs.get(0).msg, logs.get(0).msg.contains(parameter));
        }
    }
}
