/*
 * Static values shared by the whole process; appContext stays null until it is set, and a request
 * sent before then fails into onFailure.
 */
package com.ralladex.androidmarket.common.app;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Application-wide values: the application Context (set once in BaseActivity.onCreate, read by
 * the requesters for the server address) and the date format of comments.
 */
public class ApplicationData {
	public static Context appContext;

	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
