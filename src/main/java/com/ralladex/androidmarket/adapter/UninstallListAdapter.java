/*
 * Lists installed apps, each with an icon, name, formatted size and uninstall button. Each row's
 * button gets one UninstallClickListener at inflation. getView then stores the current app's
 * package name as the button's tag, and that tag is all the listener reads to pick the package.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.model.AppInfo;

import java.util.List;

public class UninstallListAdapter extends BaseAdapter {

    private List items;

    public UninstallListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both the item and the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent's context is used for inflation and size formatting, since the adapter holds
        // no context of its own.
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uninstall_list_item, null);
            UninstallViewHolder holder = new UninstallViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.size = (TextView) convertView.findViewById(R.id.list_item_size);
            holder.uninstallButton = (Button) convertView.findViewById(R.id.uninstall_btn);
            // One listener per inflated row is enough, because the package comes from the button's
            // tag, which each bind rewrites.
            holder.uninstallButton.setOnClickListener(new UninstallClickListener(this));
            convertView.setTag(holder);
        }

        AppInfo appInfo = (AppInfo) items.get(position);
        if (appInfo != null) {
            try {
                Drawable drawable = appInfo.getIcon();
                String title = appInfo.getName();

                // When the app has no icon or no name, the row is left as it was, so a recycled
                // row keeps the previous app's content and tag.
                if (drawable != null && title != null) {
                    UninstallViewHolder holder = (UninstallViewHolder) convertView
                            .getTag();
                    holder.icon.setImageDrawable(drawable);
                    holder.name.setText(title);
                    holder.size.setText(Formatter.formatFileSize(context,
                            appInfo.getSize()));
                    holder.uninstallButton.setTag(appInfo.getPackageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
