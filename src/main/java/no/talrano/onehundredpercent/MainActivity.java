/*
 * Shows a list of the calculator screens and starts the matching activity when an entry is tapped,
 * and lets the options menu switch the application's analytics flag on and off. Each tapped list
 * position is used directly as an index into SCREENS, so the order of the list entries decides
 * which screen each one opens. The static helpers load and show or hide ads, test whether text
 * parses as a number, scroll a view into place, and show or hide the soft keyboard for the
 * calculator screens.
 */
package no.talrano.onehundredpercent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import no.talrano.onehundredpercent.interest.InterestCalculateActivity;
import no.talrano.onehundredpercent.ratio.AddPercentActivity;
import no.talrano.onehundredpercent.ratio.FindPercentActivity;
import no.talrano.onehundredpercent.ratio.GetPercentActivity;
import no.talrano.onehundredpercent.rebate.AfterRebateActivity;
import no.talrano.onehundredpercent.rebate.FindRebateActivity;
import no.talrano.onehundredpercent.tax.AddTaxActivity;
import no.talrano.onehundredpercent.tax.RemoveTaxActivity;

/**
 * Start screen: one entry for each calculator screen, and the static helpers the screens share.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * In the order of the main_entries string array.
     */
    private static final Class<?>[] SCREENS = {
            AddTaxActivity.class,
            RemoveTaxActivity.class,
            AddPercentActivity.class,
            FindPercentActivity.class,
            GetPercentActivity.class,
            FindRebateActivity.class,
            AfterRebateActivity.class,
            InterestCalculateActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The list texts come from the main_entries array. Each position is used as an index into
        // SCREENS, so both must have the same length and order, or an entry opens the wrong screen
        // or throws ArrayIndexOutOfBoundsException.
        ListView entries = (ListView) findViewById(R.id.main_entries);
        entries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.main_entries)));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The checkbox is set from the application's current flag each time the menu is built, so
        // it matches a choice that was made earlier.
        menu.findItem(R.id.action_analytics).setChecked(((PercentApplication) getApplication()).isAnalyticsEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_analytics) {
            PercentApplication application = (PercentApplication) getApplication();
            // After the toggle, the flag is read back from the application instead of negating the
            // checkbox, so the item always shows what the application reports.
            if (application.isAnalyticsEnabled()) {
                application.disableAnalytics();
            } else {
                application.enableAnalytics();
            }
            item.setChecked(application.isAnalyticsEnabled());
            return true;
        }
        // Every other item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public static void createAd(AdView adView) {
        // This loads an ad with a default request that has no extra options.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void hideAd(AdView adView) {
        // GONE also gives up the view's space in the layout, so content below it moves up; showAd
        // puts it back.
        adView.setVisibility(View.GONE);
    }

    public static void showAd(AdView adView) {
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Double.parseDouble accepts surrounding whitespace, exponents such as "1e3", and "NaN" and
     * "Infinity", so these all count as numeric. Text such as "", "1.2.0" or "1,5" throws and
     * returns false. The argument must not be null, because that throws NullPointerException,
     * which is not caught here.
     */
    public static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void scrollTo(ScrollView scrollView, View view) {
        // getTop is measured from the view's own parent, so the view must sit directly in the
        // ScrollView's child and be laid out, or the offset is wrong.
        scrollView.scrollTo(0, view.getTop());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so this works even when no field has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This targets the focused view, so focus a field first. SHOW_IMPLICIT asks for the
        // keyboard without forcing it.
        imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
}
