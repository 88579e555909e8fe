/*
 * Relays the outcome of the category-list request that
 * MainSoftWareClassifyActivity.loadClassifyData starts: success and failure each post a Runnable
 * to that activity's UI thread, and onStart does nothing.
 */
package com.ralladex.androidmarket.classify;

/**
 * 获取分类别信息返回
 */
class ClassifyCallback implements com.ralladex.androidmarket.common.callback.NetworkCallback {

	final MainSoftWareClassifyActivity activity;

	ClassifyCallback(MainSoftWareClassifyActivity activity) {
		this.activity = activity;
	}

	public void onStart(int type) {
		
	}

	@SuppressWarnings("unchecked")
	public void onSuccess(int type, com.ralladex.androidmarket.model.HttpResponse responseInfo, Object tag) {
		// type and tag are ignored, and the response object itself is handed to
		// ClassifyResponseLoader.
		activity.runOnUiThread(new ClassifyResponseLoader(this, responseInfo));
	}
	
	public void onFailure(int type, com.ralladex.androidmarket.model.HttpResponse responseInfo, Object tag) {
		activity.runOnUiThread(new ClassifyFailUpdater(this));
	}

}
