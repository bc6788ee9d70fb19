/* Stand-in for haibin CalendarView (com.haibin.calendarview): a week bar above a month grid, weeks starting on
 * Sunday, today selected at start. The grid and the bar are the classes named by the attributes month_view and
 * week_bar_view (a class name with a public (Context) constructor) when the app declares and sets them,
 * otherwise the plain MonthView and WeekBar. showYearSelectLayout swaps the grid for a year page of twelve
 * months; picking a month goes back to the grid. */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, since it has no date range; the library calls it when a
         * clicked day falls outside its minimum and maximum dates.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Weeks here always start on Sunday (1); the library also defaults to Sunday but lets an XML
     * attribute or a setter switch the start day.
     */
    private static final int WEEK_START = 1;

    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private final LinearLayout mYearLayout;
    private final TextView mYearTitle;
    private final Calendar mToday = new Calendar();
    private Calendar mSelected;
    private int mShownYear, mShownMonth;
    private int mYearLayoutYear;
    private Map<String, Calendar> mSchemeDate;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.currentDay = true;
        mToday.currentMonth = true;
        mSelected = mToday;

        WeekBar weekBar = (WeekBar) newNamedView(context, attrs, "week_bar_view");
        mWeekBar = weekBar != null ? weekBar : new WeekBar(context);
        MonthView monthView = (MonthView) newNamedView(context, attrs, "month_view");
        mMonthView = monthView != null ? monthView : new MonthView(context);
        mMonthView.setup(this);
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mYearLayout = new LinearLayout(context);
        mYearLayout.setOrientation(VERTICAL);
        mYearLayout.setVisibility(GONE);
        LinearLayout header = new LinearLayout(context);
        header.addView(newCell("‹", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYearLayoutYear(-1);
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mYearTitle = newCell("", null);
        header.addView(mYearTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        header.addView(newCell("›", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYearLayoutYear(1);
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mYearLayout.addView(header);
        String[] months = DateFormatSymbols.getInstance().getShortMonths();
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 4; col++) {
                final int month = row * 4 + col + 1;
                line.addView(newCell(months[month - 1], new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeYearLayout(mYearLayoutYear, month);
                    }
                }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            mYearLayout.addView(line);
        }
        addView(mYearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        mMonthView.setMonth(mShownYear, mShownMonth, WEEK_START);
        mWeekBar.onWeekStartChange(WEEK_START);
        mWeekBar.onDateSelected(mSelected, WEEK_START, false);
    }

    /** The view of the class named by the app attribute, or null when the attribute is not there. */
    private static View newNamedView(Context context, AttributeSet attrs, String attrName) {
        int attrId = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attrs == null || attrId == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        String className = a.getString(0);
        a.recycle();
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + attrName + " " + className, e);
        }
    }

    private TextView newCell(String text, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        tv.setMinHeight(h);
        if (click != null) {
            tv.setOnClickListener(click);
        }
        return tv;
    }

    /** Today's year, month (1-12) and day. */
    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getSelectedCalendar() {
        Calendar mark = getScheme(mSelected);
        mSelected.setScheme(mark != null ? mark.getScheme() : null);
        mSelected.schemeColor = mark != null ? mark.schemeColor : 0;
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** The marks to show, keyed by Calendar.toString() of their day. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        mSchemeDate = schemeDate;
        mMonthView.invalidate();
    }

    Calendar getScheme(Calendar day) {
        return mSchemeDate != null ? mSchemeDate.get(day.toString()) : null;
    }

    /** Shows the twelve months of the year; picking one shows that month. */
    public void showYearSelectLayout(int year) {
        mYearLayoutYear = year;
        mYearTitle.setText(String.valueOf(year));
        mWeekBar.setVisibility(GONE);
        mMonthView.setVisibility(GONE);
        mYearLayout.setVisibility(VISIBLE);
    }

    private void changeYearLayoutYear(int delta) {
        mYearLayoutYear += delta;
        mYearTitle.setText(String.valueOf(mYearLayoutYear));
        if (mYearListener != null) {
            mYearListener.onYearChange(mYearLayoutYear);
        }
    }

    private void closeYearLayout(int year, int month) {
        mYearLayout.setVisibility(GONE);
        mWeekBar.setVisibility(VISIBLE);
        mMonthView.setVisibility(VISIBLE);
        selectDay(firstShownDay(year, month), false);
    }

    /** Moves the grid by delta months and selects today there, or the 1st. */
    void moveMonth(int delta) {
        int index = mShownYear * 12 + (mShownMonth - 1) + delta;
        selectDay(firstShownDay(index / 12, index % 12 + 1), false);
    }

    private Calendar firstShownDay(int year, int month) {
        if (year == mToday.getYear() && month == mToday.getMonth()) {
            return mToday;
        }
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(1);
        day.currentMonth = true;
        return day;
    }

    /** Selects the day, first moving the grid to its month if another month is shown. */
    void selectDay(Calendar day, boolean isClick) {
        if (day.getYear() != mShownYear || day.getMonth() != mShownMonth) {
            boolean yearChanged = day.getYear() != mShownYear;
            mShownYear = day.getYear();
            mShownMonth = day.getMonth();
            mMonthView.setMonth(mShownYear, mShownMonth, WEEK_START);
            day.currentMonth = true;
            if (yearChanged && mYearListener != null) {
                mYearListener.onYearChange(mShownYear);
            }
            if (mMonthListener != null) {
                mMonthListener.onMonthChange(mShownYear, mShownMonth);
            }
        }
        mSelected = day;
        mWeekBar.onDateSelected(mSelected, WEEK_START, isClick);
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }
}
