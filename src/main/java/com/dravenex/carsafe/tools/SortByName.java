/*
 * Orders file beans by userName with String.compareTo, which is case-sensitive and compares UTF-16
 * code units.
 */
package com.dravenex.carsafe.tools;

import com.dravenex.carsafe.treelist.FileBean;

import java.util.Comparator;

public class SortByName implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FileBean fb1 = (FileBean) o1;
        FileBean fb2 = (FileBean) o2;
        return fb1.userName.compareTo(fb2.userName);
    }

}
