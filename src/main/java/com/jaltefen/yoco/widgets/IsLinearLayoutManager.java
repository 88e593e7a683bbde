/*
 * Linear list manager whose vertical scrolling can be switched off: canScrollVertically is true
 * only while the flag is set and the superclass allows it.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class IsLinearLayoutManager extends LinearLayoutManager {
	private boolean isScrollEnabled = true;
	
	public IsLinearLayoutManager(Context context) {
		super(context);
	}

	public void setScrollEnabled(boolean flag) {
		this.isScrollEnabled = flag;
	}

	@Override
	public boolean canScrollVertically() {
		return (isScrollEnabled && super.canScrollVertically());
	}
	

}
