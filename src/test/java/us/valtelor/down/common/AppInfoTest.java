/*
 * Checks AppInfo under Robolectric's default application: package name and app name both equal the
 * package, and with no referrer or ad-services data in this environment both Rx sources emit an
 * empty string rather than failing.
 */
package us.valtelor.down.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.valtelor.down.common.utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @Test
    public void givesTheAppAndEmptyReferrerAndTargetWithoutAdServices() {
        AppInfo appInfo = new AppInfo(RuntimeEnvironment.getApplication());
        assertEquals("us.valtelor.down.common", appInfo.getPackageName());
        assertEquals("us.valtelor.down.common", appInfo.getAppName());
        appInfo.getInstallReferrer().test().assertResult("");
        appInfo.getTarget().test().assertResult("");
    }
}
