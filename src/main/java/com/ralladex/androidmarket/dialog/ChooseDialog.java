package com.ralladex.androidmarket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.data.FavoriteManager;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Asked off Wi-Fi: "立即下载" starts the download now, "等待WiFi" starts it Wi-Fi only (it waits
 * as 已预约). With "不再提示" checked the choice is kept (isShowPompt true, ChooseType 2 / 1).
 */
public class ChooseDialog extends Dialog {
	private final Context context;
	private final CheckBox rememberBox;
	private GameInfo gameInfo;

	public ChooseDialog(Context context) {
		super(context);
		this.context = context;
		setTitle("下载提示");
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView messageView = new TextView(context);
		messageView.setText("当前不是WiFi网络，下载会消耗流量");
		layout.addView(messageView);
		rememberBox = new CheckBox(context);
		rememberBox.setText("不再提示");
		layout.addView(rememberBox);
		Button nowButton = new Button(context);
		nowButton.setText("立即下载");
		nowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(2);
			}
		});
		layout.addView(nowButton);
		Button wifiButton = new Button(context);
		wifiButton.setText("等待WiFi");
		wifiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(1);
			}
		});
		layout.addView(wifiButton);
		setContentView(layout);
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	/** chooseType 2 starts now, 1 starts Wi-Fi only (leading 2). */
	private void choose(int chooseType) {
		if (rememberBox.isChecked()) {
			FavoriteManager settings = FavoriteManager.getInstance(context);
			settings.putBoolean("isShowPompt", true);
			settings.putInteger("ChooseType", chooseType);
		}
		com.mozillaonline.providers.a_2 controller = new com.mozillaonline.providers.a_2(context);
		if (chooseType == 1) {
			controller.a(2, gameInfo.getDownloadUrl(), gameInfo.getId(), gameInfo.getVersionCode(),
					gameInfo.getName(), gameInfo.getPackageName(), gameInfo.getIconUrl());
		} else {
			controller.a(gameInfo.getDownloadUrl(), gameInfo.getId(), gameInfo.getVersionCode(),
					gameInfo.getName(), gameInfo.getPackageName(), gameInfo.getIconUrl());
		}
		dismiss();
	}
}
