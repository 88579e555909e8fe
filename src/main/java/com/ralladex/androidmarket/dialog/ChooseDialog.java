/*
 * Builds its content with PromptDialog's helpers: the message, a remember checkbox and two
 * buttons, in that order. Both buttons share one onClick, which tells them apart by comparing with
 * nowButton, saves the choice in SettingsManager when the box is checked, starts the download for
 * the GameInfo given to setGameInfo and dismisses.
 */
package com.ralladex.androidmarket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Asked off Wi-Fi: "立即下载" starts the download now, "等待WiFi" starts it Wi-Fi only (it waits
 * as 已预约). With "不再提示" checked the choice is kept (isShowPompt true, ChooseType 2 / 1).
 */
public class ChooseDialog extends Dialog implements View.OnClickListener {
	private final CheckBox rememberBox;
	/**
	 * Kept only so onClick can tell the two buttons apart.
	 */
	private final Button nowButton;
	/**
	 * Must be set before a button can be tapped, since onClick reads it without a check.
	 */
	private GameInfo gameInfo;

	public ChooseDialog(Context context) {
		super(context);
		LinearLayout layout = PromptDialog.layout(this, context, "下载提示", "当前不是WiFi网络，下载会消耗流量");
		rememberBox = new CheckBox(getContext());
		rememberBox.setText("不再提示");
		layout.addView(rememberBox);
		nowButton = PromptDialog.addButton(layout, "立即下载");
		nowButton.setOnClickListener(this);
		PromptDialog.addButton(layout, "等待WiFi").setOnClickListener(this);
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	/** chooseType 2 starts now, 1 starts Wi-Fi only (network flag 2; -1 is any network). */
	@Override
	public void onClick(View v) {
		// Any view other than nowButton counts as the Wi-Fi button.
		int chooseType = v == nowButton ? 2 : 1;
		if (rememberBox.isChecked()) {
			SettingsManager settings = SettingsManager.getInstance(getContext());
			settings.putBoolean("isShowPompt", true);
			settings.putInteger("ChooseType", chooseType);
		}
		// The download starts whatever the checkbox says; the checkbox decides only whether the
		// choice is saved.
		new com.mozillaonline.providers.DownloadController(getContext()).start(chooseType == 1 ? 2 : -1, gameInfo.getDownloadUrl(),
				gameInfo.getId(), gameInfo.getVersionCode(), gameInfo.getName(), gameInfo.getPackageName(),
				gameInfo.getIconUrl());
		dismiss();
	}
}
