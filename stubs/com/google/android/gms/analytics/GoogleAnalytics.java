// Stand-in for Google Analytics, which is not served here: it sends nothing, but holds the
// app-wide opt-out flag as the app sets it.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
