/*
 * Album search page that inflates its layout, binds views into itself, and remembers the hosting
 * activity and whether it has been shown yet.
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

/**
 * 搜索页面-专辑
 */

public class SearchAlbumFragment extends BaseFragment
{
	Unbinder unbinder;
	private Activity activity;
	private boolean firstShow = true;

	@Override
	public View onCreateView(LayoutInflater inflater,
							ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null parent, so the layout root's layout attributes are not resolved
		// against container.
		View view = inflater.inflate(R.layout.fragment_search_album, null);
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// firstShow becomes false the first time the fragment is visible to the user and stays
		// false on every later call.
		if (isVisibleToUser && firstShow) {
			firstShow = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
