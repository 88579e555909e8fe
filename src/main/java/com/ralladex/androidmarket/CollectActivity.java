/*
 * Each load binds a fresh adapter over a copy of the favorites instead of notifying an existing
 * one. The adapter gets the handler so a removal can post message 0 back. Any other message is
 * consumed and ignored.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ralladex.androidmarket.adapter.CollectListAdapter;
import com.ralladex.androidmarket.cache.FavoriteManager;

import java.util.ArrayList;

/**
 * The favorites (FavoriteManager), read on every resume. Removing one sends message 0, on which
 * the list is read again.
 */
public class CollectActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private ListView listView;
	/**
	 * Created on the activity's thread, so messages from the adapter run handleMessage on the UI
	 * thread.
	 */
	private Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_layout);
		listView = (ListView) findViewById(R.id.collect_list_lv);
		listView.setEmptyView(findViewById(R.id.collect_empty));
		findViewById(R.id.collect_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadList();
	}

	private void loadList() {
		// A new ArrayList, so the adapter's rows do not change if the manager's own list changes
		// later.
		listView.setAdapter(new CollectListAdapter(this, new ArrayList(FavoriteManager.getInstance().getList()),
				handler));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			loadList();
		}
		return true;
	}
}
