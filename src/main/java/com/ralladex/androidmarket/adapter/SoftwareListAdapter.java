/*
 * Lists categories, one row per ClassifyItem, showing its name and an icon loaded through the
 * shared image loader. Rows are recycled through a SoftwareViewHolder kept in the view's tag, so
 * the views are looked up only on first inflation.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.ClassifyItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SoftwareListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public SoftwareListAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		// ShareUtils supplies the loader and the display options built from the launcher and
		// loading-background drawables.
		this.imageLoader = ShareUtils.getImageLoader(this.context);
		this.displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher, R.drawable.image_loading_default_bg);
	}

	@Override
	public int getCount() {
		// items must be non-null, as its size is read directly.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; callers that need an item must use the list
		// they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SoftwareViewHolder holder;
		if (convertView == null) {
			holder = new SoftwareViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.software_list_adapter, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.software_item_iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.software_list_item_name);
			convertView.setTag(holder);
		} else {
			holder = (SoftwareViewHolder) convertView.getTag();
		}

		ClassifyItem category = (ClassifyItem) items.get(position);
		holder.name.setText(category.getName());
		// Called on every bind, so a recycled row's icon is replaced by this position's image.
		imageLoader.displayImage(category.getIconUrl(), holder.icon, displayOptions);
		return convertView;
	}
}
