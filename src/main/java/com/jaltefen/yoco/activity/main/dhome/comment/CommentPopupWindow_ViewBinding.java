/*
 * Connects CommentPopupWindow's @BindView fields and click handler to the views of an inflated
 * layout. The constructor looks up each required view by id and stores it in the matching field of
 * the target. It routes clicks on close_img, comment_edt, commit_comment_btn, button_layout and
 * btn_emoticon to onViewClicked through debounced listeners. unbind() clears those fields and
 * detaches the listeners, and it may run only once.
 */
package com.jaltefen.yoco.activity.main.dhome.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;

public class CommentPopupWindow_ViewBinding implements Unbinder {
    private CommentPopupWindow target;

    /**
     * Keeps each clickable view so unbind() can remove its listener. These are separate from the
     * target's fields, which unbind() also nulls.
     */
    private View view2131689977;
    private View view2131689767;
    private View view2131689975;
    private View view2131689877;
    private View view2131689976;

    /**
     * The required-view lookups fail if the layout lacks an id, naming the field or method in the
     * message. This surfaces a layout mismatch during binding instead of later.
     */
    @UiThread
    public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
        this.target = target;

        View view;
        target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
        target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
        view2131689767 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so quick
        // double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", XRecyclerView.class);
        target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
        target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
        // lineView is bound as a plain View, with no cast, because its field type is View.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
        target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
        view2131689975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_comment_btn, "field 'commitCommentBtn' and method 'onViewClicked'");
        target.commitCommentBtn = Utils.castView(view, R.id.commit_comment_btn, "field 'commitCommentBtn'", Button.class);
        view2131689877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
        target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
        view2131689976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
        // btn_emoticon has no field on the target. It is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_emoticon, "method 'onViewClicked'");
        view2131689977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPopupWindow target = this.target;
        // target doubles as the bound flag. A second unbind() throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentTotalTxt = null;
        target.closeImg = null;
        target.commentListView = null;
        target.loadErrorTxt = null;
        target.nodataMsgLayout = null;
        target.lineView = null;
        target.commentEdt = null;
        target.commitCommentBtn = null;
        target.buttonLayout = null;
        target.dataPageLayout = null;

        // Listeners are removed so the views no longer hold a reference back to the popup.
        view2131689767.setOnClickListener(null);
        this.view2131689767 = null;
        view2131689975.setOnClickListener(null);
        this.view2131689975 = null;
        view2131689877.setOnClickListener(null);
        this.view2131689877 = null;
        view2131689976.setOnClickListener(null);
        this.view2131689976 = null;
        view2131689977.setOnClickListener(null);
        this.view2131689977 = null;
    }
}
