/*
 * Holds the Context passed to its constructor and nothing else.
 */
package us.valtelor.down.common.utils;

import android.content.Context;

public class DeviceInfo {

    private Context context;

    public DeviceInfo(final Context context) {
        this.context = context;
    }
}
