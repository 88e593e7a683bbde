/*
 * Shared base for fragments that hands toasts and login checks to the host activity.
 */
package com.jaltefen.yoco.base;

import android.support.v4.app.Fragment;

import com.common.widgets.toast.ToastManager;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * 显示Toast
     */
    protected void showToast(String message) {
        ToastManager.getInstance().show(getActivity(), message);
    }

    /**
     * 已登录返回true；未登录则由所在Activity打开登录页并返回false
     */
    protected boolean isLoggedIn() {
        // Only valid while attached to a host activity that is a BaseActivity.
        return ((BaseActivity) getActivity()).isLoggedIn();
    }
}
