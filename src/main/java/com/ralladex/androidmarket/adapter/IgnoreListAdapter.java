/*
 * The list adapter for ignored games. getView inflates a new row or recycles an old one, binds a
 * GameInfo's icon, name, installed and new version and size, and attaches fresh listeners. The
 * cancel button's CancelIgnoreClickListener changes the caches and signals the handler given to
 * the constructor. The detail area's DetailClickListener gets this adapter and the game. items is
 * read live on every call, so whoever changes it must call notifyDataSetChanged.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.PackageUtils;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of GameInfo showing installed and new version; each row has a button with the
 * app_icon_cancel_igoner background and a tappable detail area.
 */
public class IgnoreListAdapter extends BaseAdapter {
	private List items;
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * CancelIgnoreClickListener sends empty message 0 here after moving a row's game between
	 * caches.
	 */
	Handler handler;

	/**
	 * items must be a non-null list of GameInfo; getCount and getView rely on both.
	 */
	public IgnoreListAdapter(final Context context, List items, final Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
		// Built once per adapter and reused for every row's icon.
		this.imageLoader = ShareUtils.getImageLoader(this.context);
		this.displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher, R.drawable.image_loading_default_bg);
	}

	@Override
	public int getCount() {
		// The row count follows the live list, so it changes as soon as items changes.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every row. Anything that needs a row's game
		// has to index items by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IgnoreViewHolder holder;
		// Only a freshly inflated row does the lookups. A recycled row takes back the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new IgnoreViewHolder(this);
			// The row layout is ignore_list_adapter; every ID looked up below must exist in it, or
			// the holder field is null and binding throws.
			convertView = LayoutInflater.from(context).inflate(R.layout.ignore_list_adapter, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.updata_item_iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.updata_list_item_name);
			holder.oldVersion = (TextView) convertView.findViewById(R.id.updata_old_version);
			holder.newVersion = (TextView) convertView.findViewById(R.id.updata_now_version);
			holder.updateIcon = (ImageView) convertView.findViewById(R.id.game_updata_iv_hu);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.game_detail_rl);
			holder.size = (TextView) convertView.findViewById(R.id.updata_game_size);
			holder.cancelIgnoreButton = (ImageView) convertView.findViewById(R.id.game_updata_btn);

			convertView.setTag(holder);
		} else {
			holder = (IgnoreViewHolder) convertView.getTag();
		}

		// position lies in 0 to getCount() - 1. The cast assumes every element is a GameInfo.
		GameInfo gameInfo = (GameInfo)items.get(position);
		holder.name.setText(gameInfo.getName());
		// Set on every bind so a recycled row never keeps a background from a previous item.
		holder.cancelIgnoreButton.setBackgroundResource(R.drawable.app_icon_cancel_igoner);
		imageLoader.displayImage(gameInfo.getIconUrl(), holder.icon, displayOptions);
		// With installed "1.2" and versionName "1.3" the two views read "1.2 ->" and " 1.3",
		// together "1.2 -> 1.3".
		holder.oldVersion.setText(PackageUtils.getInstalledVersion(context, gameInfo.getPackageName()) + " ->");
		holder.newVersion.setText(" " + gameInfo.getVersionName());
		// The size is shown exactly as GameInfo gives it, after the 大小： label, with no formatting
		// here.
		holder.size.setText("大小：" + gameInfo.getSize());
		// Hidden on every bind; nothing in this adapter shows it.
		holder.updateIcon.setVisibility(View.GONE);
		// Fresh listeners on each bind, so a recycled row acts on its current GameInfo.
		holder.cancelIgnoreButton.setOnClickListener(new CancelIgnoreClickListener(this,gameInfo));
		holder.detailLayout.setOnClickListener(new DetailClickListener(this,gameInfo));
		return convertView;
	}
}
