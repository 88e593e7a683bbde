// Stand-in for Android-PickerView (com.contrarywind.listener): told when a wheel settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
