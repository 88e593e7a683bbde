// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a wheel for each date/time field
// switched on by setType (year 1900-2100, month, day, hour, minute, second), each item followed by its
// label; starts at setDate (or now).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar calendar;
    private final WheelView[] fieldWheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        calendar = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int count = 0;
        for (boolean on : options.type) {
            count += on ? 1 : 0;
        }
        List<WheelView> wheels = wheels(count);
        int[] first = {START_YEAR, 1, 1, 0, 0, 0};
        int[] last = {END_YEAR, 12, 31, 23, 59, 59};
        for (int f = 0, w = 0; f < 6; f++) {
            if (!options.type[f]) {
                continue;
            }
            WheelView wheel = wheels.get(w++);
            fieldWheels[f] = wheel;
            wheel.setItems(range(first[f], last[f], options.labels[f]));
            int value = calendar.get(FIELDS[f]) + (f == 1 ? 1 : 0);
            wheel.setCurrentItem(value - first[f]);
            if (f < 2) {
                wheel.setOnItemSelectedListener(index -> updateDays());
            }
        }
        updateDays();
    }

    private static List<String> range(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + (label == null ? "" : label));
        }
        return items;
    }

    /** Keeps the day wheel to the length of the chosen month. */
    private void updateDays() {
        if (fieldWheels[2] == null) {
            return;
        }
        Calendar month = readCalendar();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (fieldWheels[2].getItemsCount() != days) {
            fieldWheels[2].setItems(range(1, days, options.labels[2]));
        }
    }

    private Calendar readCalendar() {
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int f = 0; f < 6; f++) {
            if (fieldWheels[f] != null) {
                int index = fieldWheels[f].getCurrentItem();
                result.set(FIELDS[f], f == 0 ? START_YEAR + index : f == 2 ? index + 1 : index);
            } else if (f == 2) {
                result.set(Calendar.DAY_OF_MONTH, Math.min(calendar.get(Calendar.DAY_OF_MONTH), result.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        return result;
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The second argument to onTimeSelect is always null in this stub. In
            // Android-PickerView it is the view that was passed to show(View), so a listener that
            // uses that view to tell pickers apart gets null here.
            options.timeSelectListener.onTimeSelect(readCalendar().getTime(), null);
        }
    }
}
