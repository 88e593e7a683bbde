/*
 * Binds the three views of one game row to a GameAdapter.ViewHolder and releases them again.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor. unbind clears the references.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class GameAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GameAdapter.ViewHolder target;

    @UiThread
    public GameAdapter$ViewHolder_ViewBinding(GameAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout has no view with this id or the view has another
        // type. The quoted text names the field in that error.
        target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
        target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameIconImg = null;
        target.gameNameTxt = null;
        target.itemLayout = null;
    }
}
