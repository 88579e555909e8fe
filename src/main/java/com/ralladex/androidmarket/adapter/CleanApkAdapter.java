/*
 * Backs a list of ApkInfo rows, each with a checkbox, and keeps which rows are checked in a map
 * from position to Boolean. CleanCheckChangeListener is attached once per inflated row. It writes
 * that map and reports each change to the CleanListener. selectAll, clearSelection and
 * getSelectedPositions reset or read the same map. getView must put the row position in the
 * checkbox tag before restoring its checked state, because the listener finds its row through that
 * tag.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.CleanListener;
import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.model.ApkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CleanApkAdapter extends BaseAdapter
{

	private List items;
	/**
	 * Keyed by row position rather than by item. A missing key reads as unchecked in getView and
	 * is skipped by getSelectedPositions.
	 */
	HashMap checkedStates = new HashMap();
	CleanListener listener;

	public CleanApkAdapter(List items,CleanListener listener)
	{
		this.items = items;
		this.listener = listener;
	}


	/**
	 * Collects the positions whose value is true and sorts them ascending, so {2=true, 0=true,
	 * 1=false} gives [0, 2]. An empty map gives an empty array.
	 */
	public Integer[] getSelectedPositions()
	{
		List list = new ArrayList();
		if (!checkedStates.isEmpty())
		{
			Set entrys = checkedStates.entrySet();
			for (Iterator it = entrys.iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				boolean checked = (Boolean) entry.getValue();
				int pos = (Integer) entry.getKey();
				if (checked)
				{
					list.add(pos);
				}
			}
		}
		Integer[] postitions = (Integer[]) list.toArray(new Integer[list.size()]);
		Arrays.sort(postitions);
		return postitions;
	}

	public void clearSelection()
	{
		checkedStates.clear();
	}

	public void selectAll()
	{
		// Clears first so no earlier false entries remain, then marks every index from 0 to
		// size-1; a null or empty list leaves nothing selected.
		checkedStates.clear();

		if (items == null || items.isEmpty())
		{
			return;
		}
		int count = items.size();
		for (int i = 0 ; i < count ; i++)
		{
			checkedStates.put(i, true);
		}
	}


	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Context context = parent.getContext();
        CleanApkViewHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.clean_apk_list_item,
					null);
			holder = new CleanApkViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_name);
			holder.sizeText = (TextView) convertView.findViewById(R.id.list_item_size);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
			holder.checkBox.setOnCheckedChangeListener(new CleanCheckChangeListener(this));
			convertView.setTag(holder);	
		}

		holder = (CleanApkViewHolder) convertView.getTag();
		// Set before setChecked because setChecked can fire CleanCheckChangeListener, which
		// records the state under this tag, so the new position must already be there.
		holder.checkBox.setTag(position);
		Boolean checked = (Boolean) checkedStates.get(position);
		if (checked != null)
		{
			holder.checkBox.setChecked(checked);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}

		ApkInfo item = (ApkInfo) items.get(position);
		if (item != null){
		try
		{
			Drawable icon = item.getIcon();
			String name = item.getName();
			if (icon!=null && name!=null){
				
			  holder.iconView.setImageDrawable(icon);
			  holder.nameText.setText(name);
			  holder.sizeText.setText(Formatter.formatFileSize(context, item.getSize()) + " | v"
					+ item.getVersionName() + " | " + item.getStatus());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		}

		return convertView;
	}


}
