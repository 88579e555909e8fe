/*
 * Checks the settings screen, without a market server. Its switches start from the defaults, store
 * each change through SettingsManager, and a new instance of the screen shows what was stored.
 * ChooseType holds 1 for Wi-Fi only and 2 for download now, and isShowPompt records whether a
 * choice other than asking was made.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.ralladex.androidmarket.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen: its switches show and store the preferences the download code reads. */
@RunWith(RobolectricTestRunner.class)
public class MainSetActivityTest {

    @Test
    public void switchesShowAndStoreTheSettings() {
        MainSetActivity set = Robolectric.buildActivity(MainSetActivity.class).setup().get();
        SettingsManager settings = SettingsManager.getInstance(set);
        CheckBox prompt = (CheckBox) set.findViewById(R.id.set_pa_show);
        RadioGroup choose = (RadioGroup) set.findViewById(R.id.set_choose_type);
        // By default the prompt box is ticked and the 'ask' choice is selected.
        assertTrue(prompt.isChecked());
        assertEquals(R.id.set_choose_ask, choose.getCheckedRadioButtonId());

        prompt.performClick();
        set.findViewById(R.id.set_choose_wifi).performClick();
        // Unticking the prompt box stores PAShow=false. Choosing Wi-Fi stores ChooseType 1 and
        // sets isShowPompt.
        assertFalse(settings.getBoolean("PAShow", true));
        assertTrue(settings.getBoolean("isShowPompt"));
        assertEquals(1, (int) settings.getInteger("ChooseType"));

        set.findViewById(R.id.set_back).performClick();
        assertTrue(set.isFinishing());
        // A new instance of the screen reads back the stored values rather than the defaults.
        set = Robolectric.buildActivity(MainSetActivity.class).setup().get();
        assertFalse(((CheckBox) set.findViewById(R.id.set_pa_show)).isChecked());
        choose = (RadioGroup) set.findViewById(R.id.set_choose_type);
        assertEquals(R.id.set_choose_wifi, choose.getCheckedRadioButtonId());

        set.findViewById(R.id.set_choose_now).performClick();
        // 'Now' stores ChooseType 2, and going back to 'ask' clears isShowPompt.
        assertEquals(2, (int) settings.getInteger("ChooseType"));
        set.findViewById(R.id.set_choose_ask).performClick();
        assertFalse(settings.getBoolean("isShowPompt"));
    }
}
