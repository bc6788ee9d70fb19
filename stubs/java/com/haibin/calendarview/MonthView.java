/* Stand-in for haibin CalendarView (com.haibin.calendarview): the grid of one month, 6 rows of 7 days, with the
 * leading and trailing days of the neighbour months. Subclasses draw the cells through the onDraw* hooks; the
 * hooks here draw a plain selected circle, a scheme dot, the day number and the scheme text. A tap selects a
 * day; a horizontal swipe moves to the next or previous month. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    private final Paint mSchemePaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day number, measured from the cell top, that centres it in the cell. */
    protected float mTextBaseLine;

    private CalendarView mParent;
    private final List<Calendar> mItems = new ArrayList<>(42);
    private float mDownX, mDownY;

    public MonthView(Context context) {
        super(context);
    }

    /** Called by CalendarView after construction: sets the look of the paints and the row height. */
    void setup(CalendarView parent) {
        mParent = parent;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint, mSchemeLunarTextPaint,
                mSelectTextPaint};
        for (Paint p : texts) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(16 * sp);
        }
        mCurMonthLunarTextPaint.setTextSize(10 * sp);
        mSchemeLunarTextPaint.setTextSize(10 * sp);
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFBBBBBB);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mSchemeLunarTextPaint.setColor(0xFFFFFFFF);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF546AB2);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /** Fills the 42 cells for the month, starting on the weekStart day on or before the 1st. */
    void setMonth(int year, int month, int weekStart) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.currentMonth = day.getMonth() == month;
            day.currentDay = c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        onPreviewHook();
        Calendar selected = mParent.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            Calendar mark = mParent.getScheme(day);
            boolean hasScheme = mark != null;
            day.setScheme(hasScheme ? mark.getScheme() : null);
            day.schemeColor = hasScheme ? mark.schemeColor : 0;
            boolean isSelected = day.toString().equals(selected.toString());
            if (hasScheme) {
                boolean drawnSelected = isSelected && onDrawSelected(canvas, day, x, y, true);
                if (drawnSelected || !isSelected) {
                    mSchemePaint.setColor(day.schemeColor != 0 ? day.schemeColor : mSelectedPaint.getColor());
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    mParent.moveMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop && mItemWidth > 0) {
                    int col = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = Math.min(5, (int) (event.getY() / mItemHeight));
                    mParent.selectDay(mItems.get(row * 7 + col), true);
                }
                return true;
        }
        return true;
    }

    /** Called before each draw, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Draws the selection behind a selected day; returning true lets the scheme be drawn on it too. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f,
                mSelectedPaint);
        return true;
    }

    /** Draws the scheme mark of a day: a dot under the number in the scheme colour. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.92f, mItemHeight / 20f, mSchemePaint);
    }

    /** Draws the day number and, for a day with a scheme, the scheme text below it. */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        Paint p = isSelected ? mSelectTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine, p);
        if (hasScheme && calendar.getScheme() != null && !isSelected) {
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight * 0.82f, mCurMonthLunarTextPaint);
        }
    }
}
