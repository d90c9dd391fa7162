/*
 * Checks that the launcher intent opens MainActivity and that the application is a
 * PercentApplication. Each of the eight list entries must start an activity whose label equals the
 * entry text and which does not finish during setup. The analytics menu item must flip the
 * application's flag, and the choice must still hold after the application's onCreate runs again.
 */
package no.talrano.onehundredpercent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachCalculatorScreenFromItsEntry() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof PercentApplication);
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ListView entries = (ListView) main.findViewById(R.id.main_entries);
        assertEquals(8, entries.getCount());
        PackageManager packageManager = application.getPackageManager();
        for (int i = 0; i < entries.getCount(); i++) {
            // A null view is enough, because the click listener only uses the position.
            entries.performItemClick(null, i, i);
            // getNextStartedActivity takes the intent that the click recorded, so each loop pass
            // sees only its own entry.
            Intent started = shadowOf(main).getNextStartedActivity();
            // Each entry opens the screen whose title it shows.
            assertEquals(entries.getItemAtPosition(i),
                    packageManager.getActivityInfo(started.getComponent(), 0).loadLabel(packageManager).toString());
            // Each started screen is built with its own intent, and it must not finish itself
            // during setup.
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
        }
    }

    @Test
    public void analyticsItemTurnsAnalyticsOffAndOnAcrossRestarts() {
        PercentApplication application = (PercentApplication) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A PopupMenu supplies a real Menu to inflate into, so the menu methods can be called
        // directly.
        Menu menu = new PopupMenu(main, null).getMenu();
        main.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_analytics);
        assertTrue(item.isCheckable());
        // Analytics start enabled, so the item starts checked.
        assertTrue(item.isChecked());

        main.onOptionsItemSelected(item);
        assertFalse(item.isChecked());
        // Running onCreate again stands for a restart. The flag must come back as it was last set,
        // so the choice has to be stored, not only kept in memory.
        application.onCreate();
        assertFalse(application.isAnalyticsEnabled());

        main.onOptionsItemSelected(item);
        assertTrue(item.isChecked());
        application.onCreate();
        assertTrue(application.isAnalyticsEnabled());
    }
}
