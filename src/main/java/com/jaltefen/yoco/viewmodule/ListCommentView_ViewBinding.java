/*
 * Connects ListCommentView's RecyclerView field to the inflated view with id
 * question_recycler_view when ButterKnife.bind runs, and clears it on unbind.
 */
package com.jaltefen.yoco.viewmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ListCommentView_ViewBinding implements Unbinder {
	private ListCommentView target;

	@UiThread
	public ListCommentView_ViewBinding(ListCommentView target, View source) {
		this.target = target;

		// Throws if the view is missing or of another type, so the layout must be inflated first.
		target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ListCommentView target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.commentRecyclerView = null;
	}
}
