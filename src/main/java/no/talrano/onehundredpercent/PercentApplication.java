/*
 * Sets up one app-wide Google Analytics instance and tracker at startup, opted in or out according
 * to the "analyticsEnabled" flag in private shared preferences, which defaults to true. The static
 * fields are shared with the rest of the app and stay null until onCreate has run. The enable and
 * disable methods write the flag and change the opt-out together, while isAnalyticsEnabled reads
 * the live opt-out state, not the stored flag.
 */
package no.talrano.onehundredpercent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class PercentApplication extends Application {
    /**
     * Assigned in onCreate; other methods here dereference it, so they need onCreate to have run
     * first.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Load settings for Analytics
        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        boolean analyticsEnabled = settings.getBoolean("analyticsEnabled", true);
        // Load initial tracking for Google Analytics
        //  -  Local dispatch every 30 minutes (1800 seconds)
        analytics = GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(1800);
        // Opt-out is the inverse of the stored flag, so a missing flag leaves analytics on.
        analytics.setAppOptOut(!analyticsEnabled);
        // -= Start Tracking =-
        tracker = analytics.newTracker(getResources().getString(R.string.google_analytics_tracker_id));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(true);
        tracker.setAnonymizeIp(true);
    }


    public void disableAnalytics() {
        storeAnalyticsEnabledSettings(false);
        analytics.setAppOptOut(true);
    }

    public void enableAnalytics() {
        storeAnalyticsEnabledSettings(true);
        analytics.setAppOptOut(false);
    }

    public boolean isAnalyticsEnabled() {
        // Reads the instance's current state, which the enable and disable methods keep in step
        // with the stored flag.
        return !analytics.getAppOptOut();
    }

    protected void storeAnalyticsEnabledSettings(boolean setting) {
        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("analyticsEnabled", setting);
        // commit writes synchronously, so the flag is on disk before the opt-out changes.
        editor.commit();
    }


}
