package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.DownloadGroup;

import java.util.List;

class GroupClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	private final int groupPosition;

	GroupClickListener(DownloadAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The action follows the group's function label: "一键安装" opens the file path of every
		// task in the group, "清空历史" deletes them on a DeleteThread. Other labels do nothing.
		if (((DownloadGroup) this.adapter.getGroup(this.groupPosition)).getAction().equals("一键安装")) {

			if (!((List) this.adapter.childLists.get(this.groupPosition)).isEmpty()) {
				for (int i = 0; i < ((List) this.adapter.childLists.get(this.groupPosition)).size(); i++) {
					CommonUtil.installApk(this.adapter.context,
							((com.mozillaonline.providers.downloads.DownloadInfo) ((List) this.adapter.childLists
									.get(this.groupPosition)).get(i)).path);
				}
			}
		} else if (((DownloadGroup) this.adapter.getGroup(this.groupPosition)).getAction().equals("清空历史")) {
			// An empty group starts no thread.
			if (!((List) this.adapter.childLists.get(this.groupPosition)).isEmpty()) {
				new DeleteThread(this, this.groupPosition, v).start();
			}
		}
	}
}
