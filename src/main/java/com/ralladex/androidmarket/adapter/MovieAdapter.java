/*
 * Shows a strip of images, each loaded with the universal image loader into an ImageView held by a
 * MovieHolder. The row count follows the maps added through addItem. The picture for a position
 * comes from the ImageInfo list given to the constructor, so that list must have at least as many
 * entries as items added.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.ImageInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MovieAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private List imageUrls;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public MovieAdapter(Context context, List imageUrls) {
		this.context = context;
		// Starts empty; rows appear only as addItem is called.
		this.items = new ArrayList();
		this.imageUrls = imageUrls;
		imageLoader = ShareUtils.getImageLoader(this.context);
		displayOptions = ShareUtils.getDisplayOptions(R.drawable.image_loading_fail_bg,
				R.drawable.wallpaper_default_with_color);
	}

	public Map getMap(int position) {
		return (Map) items.get(position);
	}

	public void addItem(Map item) {
		items.add(item);
		// Each add notifies the view at once, so adding n items rebinds n times.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieHolder holder;
		if (convertView == null) {
			holder = new MovieHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.detailed_hz_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.movie_image);
			convertView.setTag(holder);
		} else {
			holder = (MovieHolder) convertView.getTag();
		}
		// The position indexes imageUrls, not items; a missing entry there throws
		// IndexOutOfBoundsException.
		imageLoader.displayImage(((ImageInfo) imageUrls.get(position)).getImageUrl(), holder.image, displayOptions);
		return convertView;
	}
}
