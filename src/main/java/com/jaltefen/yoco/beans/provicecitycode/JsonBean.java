/*
 * Represents a province name with its list of cities, shaped for a picker view: getPickerViewText
 * hands the name to the picker through IPickerViewData.
 */
package com.jaltefen.yoco.beans.provicecitycode;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable, IPickerViewData {

    private String name;
    private List<CityBean> city_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityBean> city_list) {
        this.city_list = city_list;
    }

    @Override
    public String getPickerViewText() {
        // Returns null if name was never set.
        return name;
    }

    /**
     * CityBean does not implement IPickerViewData, so it supplies no picker text of its own.
     */
    public static class CityBean implements Serializable {

        private String city_name;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
