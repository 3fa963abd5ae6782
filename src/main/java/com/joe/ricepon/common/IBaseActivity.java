/*
 * Screen setup contract: view setup, listener wiring, and a refresh taking untyped arguments.
 */
package com.joe.ricepon.common;

public interface IBaseActivity {

	
	void initView();
	
	void refresh(Object... params);
	
	void initListener();

}
