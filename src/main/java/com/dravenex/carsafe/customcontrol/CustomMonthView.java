/*
 * Month-grid cell renderer for the calendar library. The constructor prepares paints and sizes,
 * and onPreviewHook sets the circle radius from the cell size before drawing. onDrawSelected
 * paints a yellow circle behind the selected day. onDrawText draws today's or a scheme day's
 * circle, the day number, and, for days with a scheme, a rounded strip with the scheme text at the
 * bottom of the cell. onDrawScheme draws nothing, so all scheme drawing happens in onDrawText.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {


    private Paint mTextPaint = new Paint();
    /**
     * 节假日标记
     */
    private Paint mSolarTermTextPaint = new Paint();
    /**
     * 事件标记小圆圈画笔
     */
    private Paint mPointPaint = new Paint();
    /**
     * 今天背景画笔
     */
    private Paint mCurrentDayPaint = new Paint();
    /**
     * 圆形背景半径
     */
    private float mCircleRadius;
    /**
     * 标记的大小
     */
    private int mRadius;
    /**
     * 内边距
     */
    private int mPadding;
    /**
     * 圆点半径
     */
    private float mPointRadius;
    /**
     * 事件标记
     */
    private Paint mSchemeBasicPaint = new Paint();

    private float mSchemeBaseLine;

    /**
     * 只需要简单的初始化画笔即可
     */
    public CustomMonthView(Context context) {
        super(context);
        // 8 dp converted to pixels through dipToPx.
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xff546ab2);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(0xffeaeaea);

        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);

        mPointRadius = dipToPx(context, 2);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // mSelectedPaint is inherited from MonthView; this yellow fill is used for the
        // selected-day circle.
        mSelectedPaint.setColor(0xFFF6CD4E);
    }

    @Override
    protected void onPreviewHook() {
        // Runs after the library knows the cell size. mRadius is min(width, height) / 12 * 5 using
        // integer division, so a 96×80 cell gives 80 / 12 = 6, then 30.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        //计算mRadius
        mRadius = Math.min(mItemWidth, mItemHeight) / 12 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The circle centre sits mTextBaseLine above the cell's bottom edge.
        int cy = (int) (y + mItemHeight - mTextBaseLine);

        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = (int) (y + mItemHeight - mTextBaseLine);
        // Shifts the day number up by a sixth of the cell height.
        int top = y - mItemHeight / 6;

        // Today, when not selected, gets the blue circle. Otherwise scheme days get a circle,
        // yellow if selected and light grey if not.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        } else if (hasScheme) {
            canvas.drawCircle(cx, cy, mRadius, isSelected ? mSelectedPaint : mPointPaint);
        }
        //大小 加上Y轴偏移量,偏移量注意会根据字体大小发生改变
        if (isSelected) {
            //选中状态 日期字体颜色
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
        } else if (hasScheme) {
            //日期字体颜色
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
        } else {
            // Plain days use the selected text paint for today, the current-month paint for this
            // month, and the other-month paint for the rest.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mSelectTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        //是否显示scheme
        if (hasScheme) {
            String description = calendar.getScheme();
            // A null or empty scheme skips the strip, even though hasScheme is true.
            if (description == null || description.isEmpty()) return;
            //scheme背景
            int top1 = (int) (mItemHeight + y - (mSchemeLunarTextPaint.descent() - mSchemeLunarTextPaint.ascent()));
            int left = x + mItemWidth / 12;
            int rt = x + mItemWidth * 11 / 12;
            Path path = new Path();
            RectF rectF = new RectF(left, top1, rt, mItemHeight + y);
            path.addRoundRect(rectF, 4, 4, Path.Direction.CW);
            // Reuses the today-circle paint for the strip fill.
            canvas.drawPath(path, mCurrentDayPaint);
            // Scheme text baseline sits 2 dp above the cell's bottom edge.
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight - dipToPx(getContext(), 2), mSchemeLunarTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5, which truncates to 22.
     */
    private static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
