/*
 * Turns each hot keyword into a clickable tag for the game picker's flow layout; tapping a tag
 * ends the picker with the same result shape a search row returns, a game_id string and a
 * game_name, where the name is the tag's keyword text.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;

import java.util.List;

class HotSearchTagAdapter extends TagAdapter<GetHotKeywordResBean.DataBean> {
    final SelectGameActivity activity;
    HotSearchTagAdapter(SelectGameActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, GetHotKeywordResBean.DataBean bean) {
        // The parent is passed only for layout params; with attachToRoot false the item root is
        // returned unattached.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_text_blue,
                activity.hotSearchLayout, false);
        TextView tagTxt = (TextView) view.findViewById(R.id.tag_txt);
        tagTxt.setText("# " + bean.getKeyword());
        tagTxt.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns the id into text, the same way search rows
            // send it.
            bundle.putString("game_id", "" + bean.getGameid());
            bundle.putString("game_name", bean.getKeyword());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
        return view;
    }

}
