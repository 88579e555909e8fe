/*
 * Shows DataCache's ignored updates through IgnoreListAdapter and rebuilds the whole list whenever
 * the adapter reports a change. The adapter gets this activity's Handler to report through, and
 * handleMessage rebuilds on message 0. The back control is the only clickable view registered here
 * and finishes the activity.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ralladex.androidmarket.adapter.IgnoreListAdapter;
import com.ralladex.androidmarket.cache.DataCache;

import java.util.ArrayList;

/**
 * The ignored updates (DataCache). A row's button takes its app back into the updates and sends
 * message 0, on which the list is read again.
 */
public class ignoreListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private ListView listView;
	/**
	 * Created together with the activity on the main thread, so the adapter's messages are handled
	 * on the main thread.
	 */
	private Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ignore_list_layout);
		listView = (ListView) findViewById(R.id.ignore_list_lv);
		// The empty view is shown instead of the list whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.ignore_empty));
		findViewById(R.id.ignore_back).setOnClickListener(this);
		loadList();
	}

	private void loadList() {
		// A copy of the cache's list, so each adapter works on its own snapshot; every reload
		// builds a new adapter.
		listView.setAdapter(new IgnoreListAdapter(this, new ArrayList(DataCache.getInstance().getIgnoredList()),
				handler));
	}

	@Override
	public void onClick(View v) {
		// Only the back control is registered, so any click ends the screen.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			loadList();
		}
		// Every message counts as handled; only what 0 triggers a reload.
		return true;
	}
}
