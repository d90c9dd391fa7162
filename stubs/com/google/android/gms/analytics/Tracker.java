// Stand-in for Google Analytics' Tracker, which is not served here: it tracks and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }
}
