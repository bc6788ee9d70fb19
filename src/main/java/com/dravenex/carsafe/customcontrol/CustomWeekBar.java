/*
 * Week header row inflated from a layout, with one TextView child per weekday. The bar tracks
 * which child is highlighted for the selected date and relabels every child when the first day of
 * the week changes.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.dravenex.carsafe.R;

public class CustomWeekBar extends WeekBar {


    /**
     * Index of the highlighted child; it starts at 0, so the first selection clears child 0.
     */
    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);

        setBackgroundColor(0xffffffff);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {

        // Clears the old highlight before setting the new one, so only one child stays selected.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int position = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(position).setSelected(true);
        mPreSelectedIndex = position;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }

    /**
     * Week value 1 uses the array in order. Value 2 shifts it by one, so index 0 reads weeks[1]
     * and index 6 wraps to weeks[0]. Any other value shifts it back, so index 0 reads weeks[6].
     */
    private String getWeekString(int index, int week) {
        String weekString;
        String[] weeks = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if (week == 1) {
            weekString = weeks[index];
        } else if (week == 2) {
            weekString = weeks[index == 6 ? 0 : index + 1];
        } else {
            weekString = weeks[index == 0 ? 6 : index - 1];
        }
        return weekString;
    }
}
