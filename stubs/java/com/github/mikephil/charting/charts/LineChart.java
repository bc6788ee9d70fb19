/* Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a line chart view. It draws each data set
 * as a line with circles on the left or right y axis, the axis labels through their formatters, grid and zero
 * lines, and shows at most the visible x range at a time, scrolled by a horizontal drag. A tap highlights the
 * nearest entry and shows the marker there. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ValueFormatter entryFormatter = new ValueFormatter();
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** x value at the left edge of the content. */
    private float viewXMin;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float downX;
    private float downViewXMin;
    private boolean dragged;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Entry values are written on the lines only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        clampWindow();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        clampWindow();
        invalidate();
    }

    private boolean hasEntries() {
        return data != null && !Float.isNaN(data.getXMin());
    }

    private float xMin() {
        float min = xAxis.getAxisMinimum();
        return Float.isNaN(min) ? data.getXMin() : min;
    }

    private float visibleRange() {
        float range = Math.min(visibleXRangeMaximum, data.getXMax() - xMin());
        return range > 0 ? range : 1f;
    }

    private void clampWindow() {
        if (!hasEntries()) {
            return;
        }
        viewXMin = Math.max(xMin(), Math.min(viewXMin, data.getXMax() - visibleRange()));
    }

    /** {min, max} of an axis: its fixed minimum or the data's, with 10% room above the top value. */
    private float[] yRange(YAxis axis, YAxis.AxisDependency dep) {
        float min = data.getYMin(dep);
        float max = data.getYMax(dep);
        if (Float.isNaN(min)) {
            YAxis.AxisDependency other = dep == YAxis.AxisDependency.LEFT ? YAxis.AxisDependency.RIGHT
                    : YAxis.AxisDependency.LEFT;
            min = data.getYMin(other);
            max = data.getYMax(other);
        }
        if (!Float.isNaN(axis.getAxisMinimum())) {
            min = axis.getAxisMinimum();
        }
        if (!(max > min)) {
            max = min + 1;
        }
        // Only the top gets 10% room here, and equal minimum and maximum only add 1 on top;
        // MPAndroidChart also leaves 10% of the range below an automatic minimum and widens a flat
        // range by 1 both ways. For data from 0 to 10 this gives 0 to 11 here, and -1 to 11 in the
        // library.
        return new float[]{min, max + (max - min) * 0.1f};
    }

    /** A 1, 2 or 5 times power-of-ten step near raw, at least the granularity. */
    private static float niceStep(float raw, float granularity) {
        if (!(raw > 0)) {
            raw = 1;
        }
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        // Steps here are only 1, 2 or 5 times a power of ten over about five intervals.
        // MPAndroidChart's default of six labels can also give steps such as 3 or 4 times a power.
        // For a span of 18 this gives a step of 5 here (3.6 rounded up) but 3 in the library.
        double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * mag;
        return (float) Math.max(step, granularity);
    }

    private float toPx(float x) {
        return content.left + (x - viewXMin) / visibleRange() * content.width();
    }

    private float toPy(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private float labelWidth(YAxis axis, float[] range, float step) {
        float w = 0;
        for (long k = (long) Math.ceil(range[0] / step); k * step <= range[1]; k++) {
            float v = k * step;
            w = Math.max(w, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float pad = 8 * density;
        float textSize = textPaint.getTextSize();
        float[] leftRange = yRange(axisLeft, YAxis.AxisDependency.LEFT);
        float[] rightRange = yRange(axisRight, YAxis.AxisDependency.RIGHT);
        float leftStep = niceStep((leftRange[1] - leftRange[0]) / 5, axisLeft.getGranularity());
        float rightStep = niceStep((rightRange[1] - rightRange[0]) / 5, axisRight.getGranularity());
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(labelWidth(axisLeft, leftRange, leftStep) + pad, pad + (xTop ? textSize + pad / 2 : 0),
                getWidth() - labelWidth(axisRight, rightRange, rightStep) - pad, getHeight() - pad);

        drawYAxis(canvas, axisLeft, leftRange, leftStep, true, pad);
        drawYAxis(canvas, axisRight, rightRange, rightStep, false, pad);

        float vis = visibleRange();
        float xStep = niceStep(vis / 5, xAxis.getGranularity());
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(density);
        for (long k = (long) Math.ceil(viewXMin / xStep); k * xStep <= viewXMin + vis * 1.0001f; k++) {
            float x = k * xStep;
            float px = toPx(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px,
                    xTop ? content.top - pad / 2 : content.bottom - pad / 2, textPaint);
        }
        linePaint.setColor(xAxis.getAxisLineColor());
        float axisY = xTop ? content.top : content.bottom;
        canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);

        int entryCount = 0;
        for (ILineDataSet s : data.getDataSets()) {
            entryCount += ((LineDataSet) s).getValues().size();
        }
        int save = canvas.save();
        canvas.clipRect(content.left - pad, content.top - pad, content.right + pad, content.bottom);
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            List<Entry> values = set.getValues();
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                float px = toPx(values.get(i).getX());
                float py = toPy(values.get(i).getY(), range);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(set.getColor());
            for (Entry e : values) {
                float px = toPx(e.getX());
                float py = toPy(e.getY(), range);
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, set.getCircleRadius() * density, linePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, set.getCircleHoleRadius() * density, linePaint);
                }
                if (set.isDrawValuesEnabled() && entryCount < maxVisibleValueCount) {
                    // Values are written with this fixed default formatter. MPAndroidChart uses
                    // the formatter of each data set instead.
                    canvas.drawText(entryFormatter.getFormattedValue(e.getY()), px,
                            py - set.getCircleRadius() * density - pad / 2, textPaint);
                }
            }
        }
        canvas.restoreToCount(save);

        if (highlight != null && highlight.getDataSetIndex() < data.getDataSetCount()) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(highlight.getDataSetIndex());
            for (Entry e : set.getValues()) {
                if (e.getX() == highlight.getX()) {
                    float px = toPx(e.getX());
                    float py = toPy(e.getY(), set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange
                            : rightRange);
                    linePaint.setStrokeWidth(density);
                    linePaint.setColor(set.getHighLightColor());
                    // Only the vertical highlight line is drawn. MPAndroidChart by default also
                    // draws a horizontal one through the highlighted entry.
                    canvas.drawLine(px, content.top, px, content.bottom, linePaint);
                    if (marker != null) {
                        marker.refreshContent(e, highlight);
                        marker.draw(canvas, px, py);
                    }
                    break;
                }
            }
        }

        // No legend is drawn in this stub, whereas MPAndroidChart draws one by default.
        if (description.isEnabled()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - pad / 2, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float step, boolean left, float pad) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        linePaint.setStrokeWidth(density);
        for (long k = (long) Math.ceil(range[0] / step); k * step <= range[1]; k++) {
            float v = k * step;
            float py = toPy(v, range);
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, linePaint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), left ? content.left - pad / 2
                    : content.right + pad / 2, py + textPaint.getTextSize() / 3, textPaint);
        }
        if (axis.isDrawZeroLineEnabled() && range[0] <= 0 && range[1] >= 0) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, toPy(0, range), content.right, toPy(0, range), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        // Only a one-finger horizontal drag and a tap are handled here. MPAndroidChart by default
        // also zooms with two fingers or a double tap, and keeps scrolling with deceleration after
        // a fling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downViewXMin = viewXMin;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragged && content.width() > 0) {
                    viewXMin = downViewXMin - dx / content.width() * visibleRange();
                    clampWindow();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    highlightNearest(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    /** Highlights the entry drawn nearest to the tap; tapping the highlighted entry again clears it. */
    private void highlightNearest(float tapX, float tapY) {
        float[] leftRange = yRange(axisLeft, YAxis.AxisDependency.LEFT);
        float[] rightRange = yRange(axisRight, YAxis.AxisDependency.RIGHT);
        Highlight nearest = null;
        double best = Double.MAX_VALUE;
        // Any tap highlights the entry nearest in straight-line distance, however far away it is.
        // MPAndroidChart first takes the closest x in each data set and ignores taps farther than
        // its maximum highlight distance, which is 500 dp by default.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            for (Entry e : set.getValues()) {
                double d = Math.hypot(toPx(e.getX()) - tapX, toPy(e.getY(), range) - tapY);
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (nearest != null && highlight != null && highlight.getX() == nearest.getX()
                && highlight.getDataSetIndex() == nearest.getDataSetIndex()) {
            nearest = null;
        }
        highlightValue(nearest);
    }
}
