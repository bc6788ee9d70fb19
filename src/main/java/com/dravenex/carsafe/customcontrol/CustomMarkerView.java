/*
 * Popup marker for MPAndroidChart. On each highlight, refreshContent sets the title from the
 * x-axis formatter, or the raw x when there is none. For a LineChart it scans the data sets for
 * entries at the same whole-number x: set 0 fills a whole-number value line, and sets 1 and 2 fill
 * one-decimal degree lines. getOffset places the popup centred above the point.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.dravenex.carsafe.R;

import java.util.List;

public class CustomMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvTitle;

    private MPPointF mOffset;

    private ValueFormatter xAxisValueFormatter;

    public CustomMarkerView(Context context, ValueFormatter f) {
        super(context, R.layout.custom_marker_view);

        // Optional; a null formatter falls back to the raw x value.
        xAxisValueFormatter=f;

        tvContent = (TextView) findViewById(R.id.content);
        tvContent2 = (TextView) findViewById(R.id.content2);
        tvContent3 = (TextView) findViewById(R.id.content3);
        tvTitle = (TextView) findViewById(R.id.title);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Default text, overwritten when data set 0 has an entry at the same x.
        tvContent.setText("步数" + String.valueOf(e.getY()));
        tvContent2.setText("");
        tvContent3.setText("");

        if(xAxisValueFormatter != null) {
            tvTitle.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }else {
            tvTitle.setText(String.valueOf(e.getX()));
        }
        if(this.getChartView() instanceof LineChart
                ) {
            LineChart lineChart= (LineChart) this.getChartView();
            LineData lineData= lineChart.getLineData();
            List<ILineDataSet> lineDataSets=lineData.getDataSets();
            for(int i=0;i<lineDataSets.size();i++) {
                // Each data set is cast to LineDataSet, so the chart's data must use that concrete
                // type.
                LineDataSet lineDataSet= (LineDataSet) lineDataSets.get(i);
                for(int j=0;j < lineDataSet.getValues().size();j++) {
                    Entry entry= lineDataSet.getValues().get(j);
                    // Both x values are truncated to int before comparing, so 3.2 and 3.9 match.
                    // Only the first match in each set is used before the break.
                    if((int)entry.getX()== (int) e.getX()) {
                        if (i == 0) {
                            // For example, label "Steps" with y 1234.7 gives "Steps:1234".
                            tvContent.setText( lineDataSet.getLabel() + ":" +  (int) (entry.getY()));
                        }else {
                            if(i==1){
                                float degree=entry.getY();
                                // One decimal place, for example label "T" with 21.46 gives
                                // "T:21.5°c". Sets after index 2 are scanned but never shown.
                                tvContent2.setText(String.format("%s:%.1f°c",lineDataSet.getLabel(),degree));
                            }else if(i==2){
                                float degree=entry.getY();
                                tvContent3.setText(String.format("%s:%.1f°c",lineDataSet.getLabel(),degree));
                            }
                        }
                        break;
                    }
                }
            }

        }
        // The parent call comes last so it works with the texts already set above.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Computed once and cached, so the width and height at the first call fix the offset for
        // later calls.
        if(mOffset == null) {
            // center the marker horizontally, above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return mOffset;
    }
}
