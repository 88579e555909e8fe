/*
 * Only loadPage is overridden; the parent's response callback handles the reply with the same type
 * and refresh values.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.ApiRequester;

/**
 * Apps of one boutique type ("typeId" 0 必备, 1 必玩, 2 热门, 3 精选) under the title "Title". It is
 * the classify list screen (same layout, paging, pull refresh and retry) with the type-list request
 * in place of the classify request.
 */
public class MainPageClassifyActivity extends DetailedClassifyActivity {

	/**
	 * Type 0 asks for page 1, any other type for pageIndex + 1.
	 */
	@Override
	public void loadPage(final int type, final boolean refresh) {
		// With pageIndex 3, type 1 asks for page 4, while type 0 asks for page 1 whatever
		// pageIndex is; a missing typeId extra reads as 0.
		ApiRequester.requestTypeList(type == 0 ? 1 : pageIndex + 1, getIntent().getIntExtra("typeId", 0), true,
				new DetailedClassifyResponseCallback(this, type, refresh));
	}
}
