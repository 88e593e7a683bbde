/*
 * Orders CountryBean objects by sort letters, with "@" entries first, "#" entries last, and others
 * in String order.
 */
package com.jaltefen.yoco.util;

import com.jaltefen.yoco.beans.selectcountry.CountryBean;

import java.util.Comparator;

public class CountryComparator implements Comparator{

    @Override
    public int compare(Object o, Object t1) {
        return compareCountries((CountryBean) o,(CountryBean) t1);
    }

    public int compareCountries(CountryBean o1, CountryBean o2) {
        // Example: "B" vs "#" gives -1, "#" vs "A" gives 1, and "B" vs "C" falls through to
        // compareTo.
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
