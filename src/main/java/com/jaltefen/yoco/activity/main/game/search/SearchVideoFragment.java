/*
 * Inflates the video search layout, binds it with ButterKnife and keeps the host activity from
 * onAttach. Visibility changes only clear firstVisit the first time the fragment is shown.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.BaseFragment;

public class SearchVideoFragment extends BaseFragment {
    Unbinder unbinder;
    private Activity activity;
    private boolean firstVisit=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_video, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Only the first change to visible clears the flag; every hint is still passed on to the
        // base class.
        if (isVisible&&firstVisit) {
            firstVisit=false;
        }
        super.setUserVisibleHint(isVisible);
    }
}
