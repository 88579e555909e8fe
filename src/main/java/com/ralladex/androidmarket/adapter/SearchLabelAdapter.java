/*
 * Shows one page of nine search labels from a shared list; the page number given at construction
 * counts from 1.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.model.SearchLabel;

import java.util.List;

public class SearchLabelAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private int page;

	public SearchLabelAdapter(Context context, List items,int page) {
		this.items = items;
		this.context = context;
		// Stored counting from 0, so page 1 starts at index 0.
		this.page = page-1;
	}

	@Override
	public int getCount() {
		// Always nine cells, so items must hold at least page * 9 + 9 entries, or getView throws
		// for the last cells.
		return 9;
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
		LabelViewHolder holder;
		if (convertView == null) {
			holder = new LabelViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.search_label_adapter, null);
			holder.name = (TextView) convertView.findViewById(R.id.search_lable_item_name);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}

		// nine labels per page
		SearchLabel label = (SearchLabel) items.get(page * 9 + position);
		holder.name.setText(label.getName());
		return convertView;
	}
}
