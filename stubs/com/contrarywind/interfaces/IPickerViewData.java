// Stand-in for Android-PickerView (com.contrarywind.interfaces): an item that names itself in a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
