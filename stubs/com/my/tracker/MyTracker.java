/*
 * Stand-in for the MyTracker SDK, an ad-measurement service that isn't served here: it keeps the
 * tracker's parameters and sends nothing.
 */
package com.my.tracker;

import android.app.Application;

public final class MyTracker {

    private static MyTrackerParams trackerParams;

    private MyTracker() {
    }

    public static void createTracker(String trackerId, Application application) {
        trackerParams = new MyTrackerParams();
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void initTracker() {
    }
}
