/*
 * Opens DetailedClassifyActivity for a tapped game classification row, passing the row's name
 * under "Title" and its id under "ClassifyId" in a Bundle.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.androidmarket.DetailedClassifyActivity;
import com.ralladex.androidmarket.model.ClassifyItem;

/**
 * Item click listener - opens detail page when classification item is clicked
 */
class GameClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final MainGameClassifyActivity activity;
    
    GameClassifyItemClickListener(MainGameClassifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, DetailedClassifyActivity.class);
        Bundle bundle = new Bundle();
        // position is used as the classifyList index without any header offset, so list rows and
        // classifyList entries must line up one to one; each entry is cast to ClassifyItem.
        bundle.putString("Title", ((ClassifyItem) activity.classifyList.get(position)).getName());
        bundle.putInt("ClassifyId", ((ClassifyItem) activity.classifyList.get(position)).getId());
        intent.putExtras(bundle);
        activity.context.startActivity(intent);
    }
}
