/*
 * onCreate reads the stored values into the check box and the radio group before it attaches the
 * listeners, so setting the initial state writes nothing back. After that, each change is saved at
 * once; there is no save button, and back just closes the screen.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.ralladex.androidmarket.data.SettingsManager;

/**
 * Settings: "PAShow" (install prompt after a download, default on) and how a download starts off
 * Wi-Fi: ask each time (isShowPompt false), start now (isShowPompt, ChooseType 2) or wait for
 * Wi-Fi (isShowPompt, ChooseType 1).
 */
public class MainSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private SettingsManager preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_set_layout);
		preferences = SettingsManager.getInstance(this);
		findViewById(R.id.set_back).setOnClickListener(this);

		CheckBox showBox = (CheckBox) findViewById(R.id.set_pa_show);
		// getBoolean takes its default as a one-element array; here the default is true.
		showBox.setChecked(preferences.getBoolean("PAShow", new Boolean[] { true }));
		showBox.setOnCheckedChangeListener(this);

		RadioGroup chooseGroup = (RadioGroup) findViewById(R.id.set_choose_type);
		// ChooseType defaults to 0, which no radio button writes, so that value falls through to
		// the ask choice below.
		int chooseType = preferences.getInteger("ChooseType", new Integer[] { 0 });
		// isShowPompt false means ask, whatever ChooseType holds; a stored true with a ChooseType
		// other than 1 or 2 also shows ask.
		if (!preferences.getBoolean("isShowPompt", new Boolean[] { false })) {
			chooseGroup.check(R.id.set_choose_ask);
		} else if (chooseType == 2) {
			chooseGroup.check(R.id.set_choose_now);
		} else if (chooseType == 1) {
			chooseGroup.check(R.id.set_choose_wifi);
		} else {
			chooseGroup.check(R.id.set_choose_ask);
		}
		// Attached only after check, so the initial selection does not fire a save.
		chooseGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		preferences.putBoolean("PAShow", isChecked);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.set_choose_now) {
			preferences.putBoolean("isShowPompt", true);
			preferences.putInteger("ChooseType", 2);
		} else if (checkedId == R.id.set_choose_wifi) {
			preferences.putBoolean("isShowPompt", true);
			preferences.putInteger("ChooseType", 1);
		} else {
			// Choosing ask leaves ChooseType as it was; isShowPompt false alone selects ask on the
			// next load.
			preferences.putBoolean("isShowPompt", false);
		}
	}
}
