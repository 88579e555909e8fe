/*
 * Fills a list with GameInfo rows from boutique_list_item, each with an icon, texts, a header area
 * and an action button. On each bind, getView ties the row to the game's download URL in a
 * BaseHolder. If the download manager has a task for that URL, the holder draws its state;
 * otherwise the install state picks the button label. handleDownloadClick chooses between starting
 * a download and showing a ChooseDialog, based on the network type and two saved settings.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BoutiqueAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private SettingsManager settings;
	/**
	 * Created once with this adapter. getView keys it by download URL, and getStateUpdater exposes
	 * it.
	 */
	private BaseHolder stateUpdater;
	com.mozillaonline.providers.DownloadController downloadController;
	/**
	 * getView queries it by download URL to find an existing task for a game.
	 */
	com.mozillaonline.providers.downloads.DownloadManager downloadHelper;

	public BoutiqueAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		imageLoader = ShareUtils.getImageLoader(context);
		displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
				R.drawable.image_loading_default_bg);
		downloadHelper = new com.mozillaonline.providers.downloads.DownloadManager(
				context.getApplicationContext());
		stateUpdater = new DownloadStateUpdater(this);
		downloadController = new com.mozillaonline.providers.DownloadController(
				context.getApplicationContext());
		settings = SettingsManager.getInstance(context);
	}

	/**
	 * Maps null to the empty string and passes any other value through.
	 */
	private String emptyIfNull(String s) {
		return (s == null) ? "" : s;
	}

	/**
	 * Follows the same decision as handleDownloadClick, but passes only the URL to the
	 * controller's restart overload.
	 */
	private void promptAndDownload(GameInfo game) {
		String curNetwork = NetworkUtils.getNetworkType(context);
		if (curNetwork.equals("WIFI")) {
			downloadController.restart(-1, game.getDownloadUrl());
		} else {
			// Read with a default of false, so when the setting is unset a network other than WIFI
			// goes straight to the dialog.
			if (settings.getBoolean("isShowPompt",
					new Boolean[] { Boolean.valueOf(false) })) {
				if (settings.getInteger("ChooseType", new Integer[] { Integer.valueOf(0) })
						.intValue() == 1) {
					downloadController.restart(2, game.getDownloadUrl());
				} else if (settings.getInteger("ChooseType",
						new Integer[] { Integer.valueOf(0) }).intValue() == 2) {
					downloadController.restart(-1, game.getDownloadUrl());
				} else {
					ChooseDialog dialog = new ChooseDialog(context);
					dialog.setGameInfo(game);
					dialog.show();
				}
			} else {
				ChooseDialog dialog = new ChooseDialog(context);
				dialog.setGameInfo(game);
				dialog.show();
			}
		}
	}

	/**
	 * On WIFI a download starts at once. On any other network the dialog is shown unless
	 * isShowPompt is true. In that case ChooseType decides: 1 calls the start overload with 2 as
	 * its first argument, 2 calls the same start used on WIFI, and any other value, including the
	 * default 0, falls back to the dialog. Example: mobile network, isShowPompt true and
	 * ChooseType 0 show the dialog.
	 */
	final void handleDownloadClick(GameInfo game) {
		String curNetwork = NetworkUtils.getNetworkType(context);
		if (curNetwork.equals("WIFI")) {
			downloadController.start(game.getDownloadUrl(), game.getId(), game.getVersionCode(),
					game.getName(), game.getPackageName(), game.getIconUrl());
		} else {
			// The settings are read again for each test and log line rather than being held in a
			// local.
			CommonUtil.log("------helper.getBoolean(isShowPompt, false)  ="
					+ settings.getBoolean("isShowPompt",
							new Boolean[] { Boolean.valueOf(false) }));
			if (settings.getBoolean("isShowPompt",
					new Boolean[] { Boolean.valueOf(false) })) {
				CommonUtil
						.log("------helper.getInteger(ChooseType, 0)  ="
										+ settings.getInteger(
												"ChooseType", new Integer[] { Integer
														.valueOf(0) }));
				if (settings.getInteger("ChooseType", new Integer[] { Integer.valueOf(0) })
						.intValue() == 1) {
					downloadController.start(2, game.getDownloadUrl(),
							game.getId(), game.getVersionCode(), game.getName(),
							game.getPackageName(), game.getIconUrl());
				} else if (settings.getInteger("ChooseType",
						new Integer[] { Integer.valueOf(0) }).intValue() == 2) {
					downloadController.start(game.getDownloadUrl(),
							game.getId(), game.getVersionCode(), game.getName(),
							game.getPackageName(), game.getIconUrl());
				} else {
					ChooseDialog dialog = new ChooseDialog(context);
					dialog.setGameInfo(game);
					dialog.show();
				}
			} else {
				ChooseDialog dialog = new ChooseDialog(context);
				dialog.setGameInfo(game);
				dialog.show();
			}
		}
	}

	public BaseHolder getStateUpdater() {
		return stateUpdater;
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the game. The game for a row comes from items, or from
		// the tags set in getView.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		// Widgets and click listeners are looked up and attached only when a row is first
		// inflated. After that they are reused through the DownloadViewHolder tag.
		if (convertView == null) {
			holder = new DownloadViewHolder(this);
			convertView = inflater.inflate(R.layout.boutique_list_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.game_item_iv_head);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.game_list_item_name);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.game_list_item_size);
			holder.downloadCountText = (TextView) convertView
					.findViewById(R.id.game_list_item_down_num);
			holder.remarkText = (TextView) convertView
					.findViewById(R.id.game_list_item_remarket);
			holder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.game_head);
			// These listeners get only the adapter, not a game. Each bind therefore stores the
			// current game as a tag on the header and on the button.
			holder.detailLayout
					.setOnClickListener(new DownloadDetailClickListener(this));
			holder.actionButton = (Button) convertView
					.findViewById(R.id.game_down_btn);
			holder.actionButton
					.setOnClickListener(new DownloadButtonClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		GameInfo game = (GameInfo) items.get(position);
		// A null entry leaves the widgets showing whatever the recycled row last showed.
		if (null != game) {
			String name = game.getName();
			String iconUrl = game.getIconUrl();
			holder.remarkText.setText(game.getRemark());
			String fileSize = game.getSize();
			String downloadCount = game.getDownloadCount();
			holder.actionButton.setTag(game);
			// The state updater is keyed by the download URL.
			String downloadUrl = game.getDownloadUrl();
			// The row is tied to this URL again on every bind, because a recycled row may have
			// been tied to another game's URL before.
			stateUpdater.bindView(downloadUrl, convertView);
			DownloadInfo task = downloadHelper
					.byUrl(game.getDownloadUrl());
			// With a task, the holder draws the button from the download state. Without one,
			// getInstallState picks the label: 0 gives 下载 (download), 1 gives 更新 (update), and any
			// other value gives 打开 (open), each with its own background.
			if (task != null) {
				stateUpdater.updateInfo(downloadUrl, task);
				stateUpdater.refresh(downloadUrl);
			} else {
				switch (AppVersionUtil.getInstallState(context, game.getPackageName(), game.getVersionCode())) {
				case 0:
					ShareUtils.setButtonStyle(context, holder.actionButton, -1, "下载",
							R.drawable.selector_down_button_bg);
					break;
				case 1:
					ShareUtils.setButtonStyle(context, holder.actionButton, -1, "更新",
							R.drawable.selector_install_button_bg);
					break;
				default:
					ShareUtils.setButtonStyle(context, holder.actionButton, -1, "打开",
							R.drawable.selector_open_button_bg);
					break;
				}
			}
			// Nulls become "", so setText and displayImage never receive null here.
			holder.nameText.setText(emptyIfNull(name));
			imageLoader.displayImage(emptyIfNull(iconUrl), holder.iconView, displayOptions);
			holder.sizeText.setText(emptyIfNull(fileSize));
			// Example: a count of "350" shows "350次下载", and null shows only "次下载".
			holder.downloadCountText.setText(emptyIfNull(downloadCount) + "次下载");
			holder.detailLayout.setTag(game);
		}
		return convertView;
	}
}
