package com.jaltefen.yoco.widgets;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewOutlineProvider;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RoundOutlineProvider extends ViewOutlineProvider {

    private float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // The full size of the view is used, so a partly clipped view keeps its whole outline.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        int leftMargin = 0;
        int topMargin = 0;
        // The outline is anchored at the view's own origin and sized to the view's width and
        // height.
        Rect selfRect = new Rect(leftMargin, topMargin,
                rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);

        if (Build.VERSION.SDK_INT >= 21) {
            outline.setRoundRect(selfRect, radius);
        }
    }
}
