package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.common.widgets.CenteredImageSpan;
import skin.support.widget.SkinCompatTextView;

/**
 * A title folded to a few lines (tap to unfold or fold again), with an optional tag icon (the
 * "essence" badge) in front of the text.
 */
public class FolderTextView extends SkinCompatTextView implements View.OnClickListener {

    private static final int FOLD_LINES = 3;

    private String content = "";
    private Drawable tagIcon;
    private boolean unfolded;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Together with maxLines, this cuts the text off with an ellipsis at the end.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
    }

    public void setText(String text) {
        // null is shown as empty text, and new text always starts folded.
        content = text == null ? "" : text;
        unfolded = false;
        setMaxLines(FOLD_LINES);
        render();
    }

    /** shows or hides the icon in front of the text */
    public void setTagIcon(boolean show, int drawableRes) {
        // Cleared first, so show = false removes an earlier icon.
        tagIcon = null;
        if (show) {
            tagIcon = ContextCompat.getDrawable(getContext(), drawableRes);
            tagIcon.setBounds(0, 0, tagIcon.getIntrinsicWidth(), tagIcon.getIntrinsicHeight());
        }
        render();
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tagIcon != null) {
            // The image span covers the first space, and the second space keeps a gap before the
            // text.
            builder.append("  ");
            builder.setSpan(new CenteredImageSpan(tagIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(content);
        super.setText(builder, BufferType.SPANNABLE);
    }

    /** the text becomes tappable once it is cut off */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the last visible line can carry the ellipsis. The listener is set once, and not
        // when another click listener is already present.
        if (getLineCount() > 0 && getLayout().getEllipsisCount(getLineCount() - 1) > 0 && !hasOnClickListeners()) {
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        unfolded = !unfolded;
        // Unfolded removes the line limit, and folding again restores FOLD_LINES.
        setMaxLines(unfolded ? Integer.MAX_VALUE : FOLD_LINES);
    }
}
