// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): one or two linked option wheels.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<WheelView> wheels;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** The second wheel shows options2Items.get(i) for the item i chosen on the first. */
    public void setPicker(List<T> options1Items, final List<List<T>> options2Items) {
        if (wheels == null) {
            wheels = wheels(options2Items == null ? 1 : 2);
        }
        wheels.get(0).setItems(options1Items);
        wheels.get(0).setCurrentItem(0);
        if (options2Items != null) {
            final WheelView second = wheels.get(1);
            second.setItems(options2Items.isEmpty() ? null : options2Items.get(0));
            second.setCurrentItem(0);
            wheels.get(0).setOnItemSelectedListener(index -> {
                second.setItems(options2Items.get(index));
                second.setCurrentItem(0);
            });
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null && wheels != null) {
            // The view argument is always null here, whereas the library passes the view that was
            // clicked.
            options.optionsSelectListener.onOptionsSelect(wheels.get(0).getCurrentItem(),
                    wheels.size() > 1 ? wheels.get(1).getCurrentItem() : 0, 0, null);
        }
    }
}
