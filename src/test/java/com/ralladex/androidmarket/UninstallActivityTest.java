/*
 * Checks the uninstall screen against packages installed into Robolectric's package manager, with
 * no market server. The class uses its own runner rather than the shared test base, and the
 * tall-screen qualifier keeps every row laid out. open installs the given packages, creates
 * ActionService and waits until the list holds exactly those packages and is shown.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadManagerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralladex.androidmarket.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class UninstallActivityTest {

    private UninstallActivity open(String... packages) throws Exception {
        for (String pkg : packages) {
            // Each package is installed at version code 1 and version name 1.0; calling open with
            // no packages waits for an empty list.
            install(pkg, 1, "1.0");
        }
        Robolectric.buildService(ActionService.class).create();
        final UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        MarketTestBase.waitUntil(() -> activity.installedApps.size() == packages.length
                && activity.findViewById(R.id.uninstall_list).isShown());
        return activity;
    }

    /** What the system does once the user confirmed: the package goes and its removal is broadcast. */
    private static void removed(String pkg) {
        shadowOf(app().getPackageManager()).deletePackage(pkg);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void uninstallHandsThePackageToTheSystemAndDropsItsRow() throws Exception {
        final UninstallActivity activity = open("com.example.notes");
        final ListView list = (ListView) activity.findViewById(R.id.uninstall_list);
        // The app's own package has no row.
        assertNull(find(list, app().getPackageName()));
        // The view showing the package sits two levels below its row, which holds the size text
        // and the uninstall button.
        View row = (View) find(list, "com.example.notes").getParent().getParent();
        assertTrue(((TextView) row.findViewById(R.id.list_item_size)).getText().toString().endsWith("B"));
        find(row, "卸载").performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.notes", intent.getDataString());
        removed("com.example.notes");
        MarketTestBase.waitUntil(() -> list.getCount() == 0);
    }

    @Test
    public void everyRemovedPackageLosesItsRow() throws Exception {
        final UninstallActivity activity = open("com.example.a", "com.example.b", "com.example.c");
        AppInfo first = activity.installedApps.get(0);
        AppInfo last = activity.installedApps.get(2);
        // Removing the first and then the last of three packages checks that each removal drops
        // its own entry, leaving one row.
        removed(first.getPackageName());
        MarketTestBase.waitUntil(() -> activity.installedApps.size() == 2);
        removed(last.getPackageName());
        final ListView list = (ListView) activity.findViewById(R.id.uninstall_list);
        MarketTestBase.waitUntil(() -> list.getChildCount() == 1);
        assertEquals(1, activity.installedApps.size());
    }

    @Test
    public void backCloses() throws Exception {
        UninstallActivity activity = open();
        activity.findViewById(R.id.about_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
