/*
 * Lists games that have updates. Each row shows an icon, a name, the installed and new versions, a
 * size, an update button, and ignore and detail areas. getView binds each row to the shared
 * UpdateStateUpdater under the game's download URL. When a download record exists for that URL,
 * the updater is given the record and refreshed; otherwise the button gets the 更新 style here.
 * Listeners made for each row take this adapter and the game, and can reach its package-visible
 * fields.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.PackageUtils;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UpdateListAdapter extends BaseAdapter {
	private List items;
	Context context;
	/**
	 * Passed in by the caller and only stored here, for classes in this package to use.
	 */
	Handler handler;
	private BaseHolder stateUpdater;
	/**
	 * Looked up by URL in getView, not by game id as in RelevantAdapter.
	 */
	com.mozillaonline.providers.downloads.DownloadManager downloadManager;
	com.mozillaonline.providers.DownloadController downloadController;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public UpdateListAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.handler = handler;
		imageLoader = ShareUtils.getImageLoader(this.context);
		displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
				R.drawable.image_loading_default_bg);
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(
				this.context.getApplicationContext());
		downloadController = new com.mozillaonline.providers.DownloadController(
				context.getApplicationContext());
		// Rows are later bound to this updater, which casts each row's tag to UpdateViewHolder.
		// It only works with rows inflated by getView below.
		stateUpdater = new UpdateStateUpdater(this);
		this.items = items;
	}

	public BaseHolder getStateUpdater() {
		return stateUpdater;
	}

	/**
	 * Unlike RelevantAdapter.setButtonStyle, the new layout params carry only the width, with no
	 * centring rule, anchor or margin. Example: a screen width of 800 is not below 750 but is
	 * below 1100, so the button is 220 wide.
	 */
	public void styleButton(Button view, int color, String text,
			int backgroundRes) {
		int width = 0;
		// The button width grows in steps with the screen width
		int screenWidth = AppVersionUtil.getScreenWidth(this.context);
		if (screenWidth < 350) {
			width = 100;
		} else if (screenWidth < 500) {
			width = 120;
		} else if (screenWidth < 750) {
			width = 140;
		} else if (screenWidth < 1100) {
			width = 220;
		} else {
			width = 300;
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		view.setTextColor(color);
		view.setText(text);
		view.setBackgroundResource(backgroundRes);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; getView reads each row's data from items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UpdateViewHolder holder = null;
		// All eight views are looked up only when a row is first inflated; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			holder = new UpdateViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.updata_list_adapter, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.updata_item_iv_head);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.updata_list_item_name);
			holder.oldVersionText = (TextView) convertView
					.findViewById(R.id.updata_old_version);
			holder.nowVersionText = (TextView) convertView
					.findViewById(R.id.updata_now_version);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.game_updata_btn);
			holder.ignoreLayout = (RelativeLayout) convertView
					.findViewById(R.id.game_updata_iv_hu);
			holder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.game_detail_rl);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.updata_game_size);
			convertView.setTag(holder);
		} else {
			holder = (UpdateViewHolder) convertView.getTag();
		}
		GameInfo gameInfo = (GameInfo) items.get(position);

		holder.nameText.setText(gameInfo.getName());
		// The state updater is keyed by the download URL, not by getPackageName().
		String downloadUrl = gameInfo.getDownloadUrl();
		stateUpdater.bindView(downloadUrl, convertView);
		com.mozillaonline.providers.downloads.DownloadInfo info = downloadManager
				.byUrl(gameInfo.getDownloadUrl());
		// When there is a record, the updater is given it and refreshed, and this method does not
		// style the button itself.
		if (info != null) {
			stateUpdater.updateInfo(downloadUrl, info);
			stateUpdater.refresh(downloadUrl);
		}
		imageLoader.displayImage(gameInfo.getIconUrl(), holder.iconView, displayOptions);
		// Shows the installed version from PackageUtils followed by an arrow; the new version name
		// goes in the next view.
		holder.oldVersionText.setText((String.valueOf(PackageUtils.getInstalledVersion(
				this.context, gameInfo.getPackageName())) + " -> "));
		holder.nowVersionText.setText(" " + gameInfo.getVersionName());
		holder.sizeText.setText("大小：" + gameInfo.getSize());
		if (info == null) {
			// The text colour here is the given ARGB value, not the white that RelevantAdapter
			// uses.
			styleButton(holder.actionButton, 0xff9fa7aa, "更新",
					R.drawable.selector_install_button_bg);
		}
		// Listeners are recreated on every bind so each carries this position's GameInfo.
		holder.ignoreLayout.setOnClickListener(new IgnoreClickListener(this,
				gameInfo));
		holder.detailLayout.setOnClickListener(new UpdateDetailClickListener(
				this, gameInfo));
		holder.actionButton.setOnClickListener(new UpdateButtonClickListener(
				this, gameInfo));
		return convertView;
	}
}
