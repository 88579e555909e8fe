/*
 * Lists GameInfo rows from game_list_adapter, with an optional rank number, an icon, texts and a
 * download button. Each bind keys the row in GameStateUpdater by download URL. The button is drawn
 * from the existing download task, or from the install state when there is none. New
 * ItemClickListener and DownloadClickListener instances capture the row's game. Those listeners
 * and the updater read the package-private fields directly; handler and useHandler matter only to
 * DownloadClickListener's network prompt.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameListAdapter extends BaseAdapter {
	Context context;
	com.mozillaonline.providers.downloads.DownloadManager downloadHelper;
	com.mozillaonline.providers.DownloadController downloadController;
	private List games;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private boolean showRank;
	/**
	 * Chooses whether DownloadClickListener sends its prompt through handler or as a broadcast.
	 */
	boolean useHandler;
	Handler handler;
	private BaseHolder stateUpdater;
	SettingsManager settings;

	public GameListAdapter(Context context, List games, Handler handler,
			boolean showRank, boolean useHandler) {
		this.games = games;
		this.context = context;
		this.showRank = showRank;
		this.handler = handler;
		this.useHandler = useHandler;
		settings = SettingsManager.getInstance(context);
		imageLoader = ShareUtils.getImageLoader(context);
		displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
				R.drawable.image_loading_default_bg);
		downloadHelper = new com.mozillaonline.providers.downloads.DownloadManager(
				context.getApplicationContext());
		downloadController = new com.mozillaonline.providers.DownloadController(
				context.getApplicationContext());
		stateUpdater = new GameStateUpdater(this);
	}

	public BaseHolder getStateUpdater() {
		return stateUpdater;
	}

	public int getCount() {
		// Requires a non-null games list.
		return games.size();
	}

	public Object getItem(int position) {
		// Every position gives null and id 0. Click handling gets the game through the listeners'
		// constructors instead.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GameViewHolder holder;
		if (convertView == null) {
			holder = new GameViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.game_list_adapter, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.game_item_iv_head);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.game_list_item_name);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.game_list_item_size);
			holder.downloadCountView = (TextView) convertView
					.findViewById(R.id.game_list_item_down_num);
			holder.remarkView = (TextView) convertView
					.findViewById(R.id.game_list_item_remarket);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.game_down_btn);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.game_num_rank);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		GameInfo game = (GameInfo) this.games.get(position);
		holder.nameView.setText(game.getName());
		// The rank is position + 1, so the first row shows 1. Setting GONE otherwise keeps a
		// recycled row from showing an old rank.
		if (showRank) {
			holder.rankView.setVisibility(View.VISIBLE);
			ShareUtils.setRank(position + 1, holder.rankView);
		} else {
			holder.rankView.setVisibility(View.GONE);
		}
		// Keyed by the download URL.
		String downloadUrl = game.getDownloadUrl();
		// Keyed again on each bind, because a recycled row may have shown another game. With a
		// task the updater draws the button; otherwise install state 0 gives download, 1 gives
		// update and anything else gives open.
		stateUpdater.bindView(downloadUrl, convertView);
		DownloadInfo task = downloadHelper
				.byUrl(game.getDownloadUrl());
		if (task != null) {
			stateUpdater.updateInfo(downloadUrl, task);
			stateUpdater.refresh(downloadUrl);
		} else {
			switch (AppVersionUtil.getInstallState(context, game.getPackageName(), game.getVersionCode())) {
			case 0:
				ShareUtils.setButtonStyle(context, holder.downloadButton, -1, "下载",
						R.drawable.selector_down_button_bg);
				break;
			case 1:
				ShareUtils.setButtonStyle(context, holder.downloadButton, -1, "更新",
						R.drawable.selector_install_button_bg);
				break;
			default:
				ShareUtils.setButtonStyle(context, holder.downloadButton, -1, "打开",
						R.drawable.selector_open_button_bg);
				break;
			}
		}
		imageLoader.displayImage(game.getIconUrl(), holder.iconView, displayOptions);
		holder.remarkView.setText(game.getRemark());
		holder.sizeView.setText(game.getSize());
		// An empty or null count shows "0" with no suffix, while "35" shows "35次下载".
		holder.downloadCountView.setText(TextUtils.isEmpty(game.getDownloadCount()) ? "0"
				: game.getDownloadCount() + "次下载");
		
		// New listeners are made on every bind because they hold the game directly, and a recycled
		// row must act on its current game.
		convertView.setOnClickListener(new ItemClickListener(this, game));
		
		holder.downloadButton.setOnClickListener(new DownloadClickListener(
				this, game));

		return convertView;
	}

}
