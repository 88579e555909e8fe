package com.ralladex.androidmarket.classify;

/**
 * 获取分类别信息返回
 */
class ClassifyCallback implements com.ralladex.androidmarket.common.callback.NetworkCallback {

	final MainSoftWareClassifyActivity activity;

	ClassifyCallback(MainSoftWareClassifyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing; the loading state is set by the caller before the request.
	 */
	public void onStart(int action) {
		
	}

	@SuppressWarnings("unchecked")
	public void onSuccess(int action, com.ralladex.androidmarket.model.HttpResponse responseInfo, Object op) {
		activity.runOnUiThread(new ClassifyResponseLoader(this, responseInfo));
	}
	
	public void onFailure(int status, com.ralladex.androidmarket.model.HttpResponse responseInfo, Object op) {
		activity.runOnUiThread(new ClassifyFailUpdater(this));
	}

}
