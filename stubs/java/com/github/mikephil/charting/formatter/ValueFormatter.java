/* Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter): turns an axis or entry value into its
 * label. By default whole numbers show without decimals and others with one. */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
