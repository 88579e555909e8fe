/*
 * Robolectric tests of the APK cleanup screen using real files in the app's external download
 * folder. Each test writes its own files, builds the screen and checks the list, the row and
 * select-all check boxes, and deletion. find, taken from DownloadManagerActivityTest, reaches the
 * view showing a file name, and the row is two parents up from it.
 */
package com.ralladex.androidmarket;

import static com.ralladex.androidmarket.DownloadManagerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanApkActivityTest {

    /**
     * Kept so tests can check on disk whether each file still exists after a delete.
     */
    private File a;
    private File b;

    /** Puts a.apk (1000 bytes), b.apk and a text file in the download folder and opens the screen. */
    private CleanApkActivity open() throws Exception {
        File dir = app().getExternalFilesDir("download");
        a = write(new File(dir, "a.apk"), 1000);
        b = write(new File(dir, "b.apk"), 3000);
        // This non-APK file must stay out of the list, which is why only two rows are expected.
        write(new File(dir, "notes.txt"), 10);
        return Robolectric.buildActivity(CleanApkActivity.class).setup().get();
    }

    private static File write(File file, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static CheckBox box(CleanApkActivity activity, String name) {
        // Idles the looper first, so a list redrawn after a click has its new rows before the box
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) find(activity.findViewById(R.id.clean_list_lv), name).getParent().getParent();
        return (CheckBox) row.findViewById(R.id.check_btn);
    }

    @Test
    public void listsTheApkFilesWithNameAndSize() throws Exception {
        CleanApkActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.clean_list_lv);
        assertEquals(2, list.getCount());
        View row = (View) find(list, "a.apk").getParent().getParent();
        String size = ((TextView) row.findViewById(R.id.list_item_size)).getText().toString();
        // startsWith rather than equals lets the row show more after the formatted size. The size
        // string doubles as the failure message.
        assertTrue(size, size.startsWith(Formatter.formatFileSize(app(), 1000)));
        assertNotNull(find(list, "b.apk"));
    }

    @Test
    public void selectAllAndNone() throws Exception {
        CleanApkActivity activity = open();
        CheckBox all = (CheckBox) activity.findViewById(R.id.clean_select_all);
        all.performClick();
        assertTrue(box(activity, "a.apk").isChecked() && box(activity, "b.apk").isChecked());
        box(activity, "a.apk").performClick();
        assertFalse(all.isChecked());
        assertTrue(box(activity, "b.apk").isChecked());
        // Two clicks: the first checks all again and the second clears all, so both rows must end
        // unchecked.
        all.performClick();
        all.performClick();
        assertFalse(box(activity, "a.apk").isChecked() || box(activity, "b.apk").isChecked());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws Exception {
        CleanApkActivity activity = open();
        box(activity, "a.apk").performClick();
        activity.findViewById(R.id.clean_delete).performClick();
        assertFalse(a.exists());
        assertTrue(b.exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity.findViewById(R.id.clean_list_lv), "a.apk"));
        activity.findViewById(R.id.clean_select_all).performClick();
        activity.findViewById(R.id.clean_delete).performClick();
        assertFalse(b.exists());
        shadowOf(Looper.getMainLooper()).idle();
        // With both files deleted the list is empty, and the empty view must be showing.
        assertTrue(activity.findViewById(R.id.clean_empty).isShown());
    }
}
