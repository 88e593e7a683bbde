/*
 * Shows a game's description, rendered as HTML, in one text view. The text may arrive before or
 * after the view exists. setDescription stores it and renders it at once if the view is bound, and
 * onViewCreated renders any stored text when the view is built. Null or empty text leaves the view
 * untouched.
 */
package com.jaltefen.yoco.activity.gamedetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.BaseFragment;

/**
 * 游戏详情描述
 */
public class GameInfoFragment extends BaseFragment {


    @BindView(R.id.game_info_txt)
    TextView gameInfoTxt;
    Unbinder unbinder;

    private String description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters of the layout's root are not taken from the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_game_info, null);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(description)) {
            gameInfoTxt.setText(Html.fromHtml(description));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // After this the text view field is null, so setDescription only stores text until a new
        // view is created.
        unbinder.unbind();
    }

    public void setDescription(String description) {
        this.description = description;
        if(!TextUtils.isEmpty(description)&&gameInfoTxt!=null){
            gameInfoTxt.setText(Html.fromHtml(this.description));
        }
    }
}
