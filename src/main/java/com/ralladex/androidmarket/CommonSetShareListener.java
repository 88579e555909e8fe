/*
 * Click handler that hands a share request to ShareUtils.share. The title is the app name from
 * resources and the message is a fixed text built around that name and a download address; the
 * other two arguments are empty strings.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.ShareUtils;

class CommonSetShareListener implements View.OnClickListener {
	final CommonSetActivity activity;
	CommonSetShareListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View view) {
		ShareUtils.share(activity.context, activity.context.getString(R.string.app_name), "",
				"我正在使用"
						+ activity.context.getString(R.string.app_name)
						+ ",海量应用任你选择,应用宝下载地址："
						+ "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralladex.androidmarket", "");
	}

}
