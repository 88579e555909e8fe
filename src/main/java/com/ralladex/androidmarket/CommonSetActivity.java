/*
 * Each listener row is given this activity, so it can use context and updateList or start screens.
 * The three rows handled here share one onClick that picks the screen by view id. A click from any
 * other view that reaches onClick does nothing.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * The 管理 tab: a menu of rows. Most rows use their CommonSet*Listener; the favorites, APK cleanup
 * and uninstall rows open their screens from onClick.
 */
public class CommonSetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in onCreate for the row listeners to use as their context.
	 */
	Context context;
	/**
	 * Handed to UpdataListActivity as "UpdataLis"; null lets that screen ask the server itself.
	 */
	List updateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_set_layout);
		context = this;

		// Wired in onCreate; each listener holds this activity for as long as it is attached.
		findViewById(R.id.set_about).setOnClickListener(new CommonSetAboutListener(this));
		findViewById(R.id.set_declare).setOnClickListener(new CommonSetDeclareListener(this));
		findViewById(R.id.set_download).setOnClickListener(new CommonSetDownloadListener(this));
		findViewById(R.id.set_main).setOnClickListener(new CommonSetMainListener(this));
		findViewById(R.id.set_search).setOnClickListener(new CommonSetSearchListener(this));
		findViewById(R.id.set_share).setOnClickListener(new CommonSetShareListener(this));
		findViewById(R.id.set_update).setOnClickListener(new CommonSetUpdateListener(this));
		findViewById(R.id.set_collect).setOnClickListener(this);
		findViewById(R.id.set_clean).setOnClickListener(this);
		findViewById(R.id.set_uninstall).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Favorites, APK cleanup and uninstall each open as a separate screen on top of the tab
		// host.
		if (v.getId() == R.id.set_collect) {
			startActivity(new Intent(this, CollectActivity.class));
		} else if (v.getId() == R.id.set_clean) {
			startActivity(new Intent(this, CleanApkActivity.class));
		} else if (v.getId() == R.id.set_uninstall) {
			startActivity(new Intent(this, UninstallActivity.class));
		}
	}
}
