/*
 * Starts uninstalling the package whose name is stored as the tapped view's tag. A tag that is not
 * a String, or is an empty string, makes the tap do nothing.
 */
package com.ralladex.androidmarket.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.PackageUtils;

class UninstallClickListener implements View.OnClickListener {
    final UninstallListAdapter adapter;

    UninstallClickListener(UninstallListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object instanceof String) {
            String packageName = object.toString();
            if (!TextUtils.isEmpty(packageName)) {
                PackageUtils.uninstall(view.getContext(),
                        packageName);
            }
        }
    }
}
