/*
 * Stand-in for the MyTracker SDK's parameters (see MyTracker).
 */
package com.my.tracker;

public final class MyTrackerParams {

    private int bufferingPeriod;

    public void setBufferingPeriod(int bufferingPeriod) {
        this.bufferingPeriod = bufferingPeriod;
    }
}
