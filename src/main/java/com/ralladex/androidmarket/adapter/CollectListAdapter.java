/*
 * Shows a list of GameInfo favourites; each row has an icon loaded by Universal Image Loader, a
 * name, a size, a download count and a button. Each bind attaches fresh listeners that capture
 * that row's GameInfo. A row click opens its details, and the button removes the favourite and
 * signals the Handler given to the constructor. The context and handler fields are package-private
 * because those listeners read them.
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
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectListAdapter extends BaseAdapter {

	private List items;

	Context context;

	Handler handler;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	public CollectListAdapter(Context context, List items,
			Handler handler) {
		super();
		this.items = items;
		this.context = context;
		this.handler = handler;
		// The loader and the display options both come from ShareUtils. The two drawables are
		// fixed once here and go with every displayImage call in getView.
		imageLoader = ShareUtils.getImageLoader(this.context);
		displayOptions = ShareUtils.getDisplayOptions(
				R.drawable.ic_launcher, R.drawable.image_loading_default_bg);

	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.collect_list_adapter, null);
			holder.icon = (ImageView)convertView
					.findViewById(R.id.collect_item_iv_head);
			holder.title = (TextView)convertView
					.findViewById(R.id.collect_list_item_name);
			holder.size = (TextView)convertView
					.findViewById(R.id.collect_list_item_size);
			holder.count = (TextView)convertView
					.findViewById(R.id.collect_list_item_down_num);
			holder.button = (Button)convertView
					.findViewById(R.id.collect_down_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GameInfo gameInfo = (GameInfo) this.items.get(position);
		holder.title.setText(gameInfo.getName());

		imageLoader.displayImage(gameInfo.getIconUrl(), holder.icon,
				displayOptions);

		holder.size.setText(gameInfo.getSize());
		// A null or empty count shows a bare "0"; otherwise the suffix is appended, so "15"
		// becomes "15次下载".
		holder.count.setText(TextUtils.isEmpty(gameInfo.getDownloadCount()) ? "0"
				: (gameInfo.getDownloadCount() + "次下载"));

		// Listeners are replaced on every bind, so a recycled view does not keep the previous
		// row's GameInfo.
		convertView.setOnClickListener(new CollectDetailClickListener(this,
				gameInfo));
		holder.button.setOnClickListener(new CollectDownloadClickListener(
				this, gameInfo));
		return convertView;
	}
}
