/*
 * Base for dialog fragments shown as a full-screen, transparent sheet anchored to the bottom of
 * the window; subclasses supply the layout id and the view setup. onCreateView inflates
 * getLayoutId and passes the view to initView. onStart then configures the window each time the
 * dialog starts, using the adjustResize flag, which must be set before showing. Any touch on the
 * window's root view dismisses the dialog.
 */
package com.jaltefen.yoco.activity.main.home.comment.inputdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaltefen.yoco.R;

/**
 * 底部对话框 基类
 */

public abstract class BaseBottomDialog extends DialogFragment {

	/**
	 * Set through setAdjustResize before show, and read in onStart to choose the soft input mode.
	 */
	private boolean adjustResize;//控件是否可以被挤走

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//去除title
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The title feature is removed before any content is inflated into the window, which
		// requestFeature requires.
		View view=inflater.inflate(getLayoutId(), container, false);
		initView(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The dialog can be cancelled with back and with an outside touch; the root-view touch
		// listener below also dismisses it.
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);

		//设置布局参数
		Window window=getDialog().getWindow();
		WindowManager.LayoutParams wlp=window.getAttributes();
		wlp.gravity=Gravity.BOTTOM;
		wlp.height= ViewGroup.LayoutParams.MATCH_PARENT;
		wlp.width= ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(wlp);

		int color= ContextCompat.getColor(getActivity(),android.R.color.transparent);
		window.setBackgroundDrawable(new ColorDrawable(color));
		window.setWindowAnimations(R.style.CustomPopWindowStyle); // 添加动画

		//弹出输入法
		if (adjustResize) {
			// With adjustResize true, only resizing is requested and the keyboard's visibility is
			// left alone; otherwise the keyboard is also forced open when the window gains focus.
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		//点击外层View dismiss
		window.getDecorView().getRootView().setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false after dismiss leaves the touch unconsumed.
				dismiss();
				return false;
			}
		});
	}

	protected void setAdjustResize(boolean adjustResize) {
		this.adjustResize = adjustResize;
	}

	/**
	 * 手动给DialogFragment指定一个Tag
	 */
	public String getDialogTag() {
		return "base_bottom_dialog";
	}

	public void showDialog(FragmentManager fragmentManager) {
		// A null or destroyed manager skips showing. Any exception from show is printed and
		// swallowed, so the dialog simply stays hidden.
		if (fragmentManager != null && !fragmentManager.isDestroyed()) {
			try {
				show(fragmentManager, getDialogTag());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@LayoutRes
	public abstract int getLayoutId();

	public abstract void initView(View view);
}
