/*
 * Inflation hook that swaps the library's three tab layouts and MsgView for their skin-aware
 * subclasses, matched by fully qualified tag name.
 */
package com.common.skin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinViewFactory implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            // The names must match the XML tag exactly; a view written under another name is not
            // swapped.
            case "com.common.widgets.tablayout.SlidingTabLayout":
                return new SkinSlidingTabLayout(context, attrs);
            case "com.common.widgets.tablayout.CommonTabLayout":
                return new SkinCommonTabLayout(context, attrs);
            case "com.common.widgets.tablayout.SegmentTabLayout":
                return new SkinSegmentTabLayout(context, attrs);
            case "com.common.widgets.tablayout.widget.MsgView":
                return new SkinMsgView(context, attrs);
        }
        // Any other tag returns null, so this factory creates nothing for it.
        return null;
    }
}
