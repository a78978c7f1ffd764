/*
 * Holds the AppInfo and DeviceInfo passed to its constructor and offers no other members.
 */
package us.valtelor.down.common.data.repository.user;

import us.valtelor.down.common.utils.AppInfo;
import us.valtelor.down.common.utils.DeviceInfo;

public class UserRepository {

    private AppInfo appInfo;

    private DeviceInfo deviceInfo;

    public UserRepository(AppInfo appInfo, DeviceInfo deviceInfo) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
    }
}
