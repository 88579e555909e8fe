/*
 * type is the number the request was sent with, and tag is always null from ApiRequester.send;
 * implementations must post UI work themselves.
 */
package com.ralladex.androidmarket.common.callback;

import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Receives the outcome of a market server request. Called on the request's background thread.
 */
public interface NetworkCallback {
	void onStart(int type);

	void onSuccess(int type, HttpResponse response, Object tag);

	void onFailure(int type, HttpResponse response, Object tag);
}
