/*
 * Opens DetailedClassifyActivity for the tapped grid cell and passes the cell's name as "Title"
 * and its id as "ClassifyId" in the intent extras.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.androidmarket.DetailedClassifyActivity;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

	final MainSoftWareClassifyActivity activity;

	ClassifyItemClickListener(MainSoftWareClassifyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, DetailedClassifyActivity.class);
		Bundle bundle = new Bundle();
		// position indexes activity.classifyList directly, so that list has to be in the same
		// order as the grid; each element is cast to ClassifyItem.
		bundle.putString("Title",
				((com.ralladex.androidmarket.model.ClassifyItem) activity.classifyList.get(position)).getName());
		bundle.putInt("ClassifyId",
				((com.ralladex.androidmarket.model.ClassifyItem) activity.classifyList.get(position)).getId());
		intent.putExtras(bundle);
		activity.context.startActivity(intent);
	}
}
