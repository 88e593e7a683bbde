// Stand-in for skin-support (skin.support.app.SkinAppCompatViewInflater, the basic-widget inflater that
// Application code adds with SkinCompatManager.addInflater): makes the plain widgets of a layout into
// the skin widgets of skin.support.widget, which keep the colour and drawable resources of their
// attributes and re-read them through the skin on applySkin(); null for any other tag.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageButton;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // CheckBox, RadioButton, Spinner, SeekBar and the like give null here; skin-support makes
        // skin widgets of them.
        switch (name) {
            case "View":
                return new SkinCompatView(context, attrs);
            case "LinearLayout":
                return new SkinCompatLinearLayout(context, attrs);
            case "RelativeLayout":
                return new SkinCompatRelativeLayout(context, attrs);
            case "FrameLayout":
                return new SkinCompatFrameLayout(context, attrs);
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            case "Button":
                return new SkinCompatButton(context, attrs);
            case "EditText":
                return new SkinCompatEditText(context, attrs);
            case "ImageButton":
                return new SkinCompatImageButton(context, attrs);
        }
        return null;
    }
}
