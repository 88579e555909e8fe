/*
 * Static text page that shows the declaration layout and lets DeclareFinishListener close it.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;

/**
 * Declaration page; its text is declare_text of the layout, declare_finish closes it.
 */
public class DeclareActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declare_layout);
		findViewById(R.id.declare_finish).setOnClickListener(new DeclareFinishListener(this));
	}
}
