/*
 * Records a checkbox change under the position held in the box's tag, then reports it to the
 * CleanListener. When a box is unchecked, setAllChecked(false) is called before onItemChecked.
 */
package com.ralladex.androidmarket.adapter;

import android.util.Log;
import android.widget.CompoundButton;

class CleanCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{

	final CleanApkAdapter adapter;

	CleanCheckChangeListener(CleanApkAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{

		Integer position = (Integer) buttonView.getTag();
		adapter.checkedStates.put(position, isChecked);


		if (!isChecked)
		{
			this.adapter.listener.setAllChecked(false);
		}
		this.adapter.listener.onItemChecked(position.intValue(), isChecked);

		Log.v("select", position + "," + isChecked);
	}
}
