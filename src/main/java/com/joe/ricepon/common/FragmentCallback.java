/*
 * Setup contract for a fragment: view binding, listener wiring, a varargs refresh, and a Context.
 */
package com.joe.ricepon.common;

import android.content.Context;
import android.view.View;

public interface FragmentCallback {
	
	void initView(View view);
	
	void refresh(Object... params);
	
	void initListener();

	Context getContext();
}
