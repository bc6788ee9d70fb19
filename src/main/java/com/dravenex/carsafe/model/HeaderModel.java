/*
 * Summarises a list of NurseCellData rows for a header: time is totalled over Interval and
 * StopPoit cells, distance over Interval cells only, and both are formatted for display. setList
 * keeps the caller's list itself, so later edits to that list change the totals.
 */
package com.dravenex.carsafe.model;

import android.content.Context;

import com.dravenex.carsafe.tools.TimeTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HeaderModel {

    private ArrayList<NurseCellData> cellData;

    private long startTime;
    private long endTime;

    public ArrayList<NurseCellData> getList()
    {
        return cellData;
    }

    public void setList(ArrayList<NurseCellData> cellData)
    {
        this.cellData=cellData;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitleStr(Context context) {
        return TimeTool.convertLongTimeToString(this.startTime,"MMMM dd");
    }

    public String getTimeUsedStr(Context context)
    {
        long timeUsed = getTimeUsed();
        // A -1 from getTimeUsed marks a null or empty list, and it is shown as an empty string.
        if(timeUsed<0){
            return "";
        }
        return TimeTool.changeSecToTowString(timeUsed,context);
    }

    public String getMileageStr()
    {
        double mileage =getMileage();
        if(mileage>=0)
        {
            // #.## keeps at most two decimals and drops trailing zeros, so 12.0 gives "12km" and
            // 3.456 gives "3.46km".
            DecimalFormat df=new DecimalFormat("#.##");
            return df.format(mileage)+"km";
        }
        return "";
    }


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns -1 for a null or empty list but 0 for a list with no Interval or StopPoit cells;
     * e.g. an Interval of 600 and a StopPoit of 120 sum to 720.
     */
    public long getTimeUsed()
    {
        if(cellData==null)
            return -1;
        int size = cellData.size();
        if(size==0){
            return -1;
        }
        long timeUsed=0;
        for(int index=0;index<size;index++)
        {
            NurseCellData data = cellData.get(index);
            if(data.getCellType() == NurseCellType.Interval || data.getCellType() == NurseCellType.StopPoit)
            {
                timeUsed+=data.getTimeUsed();
            }
        }
        return timeUsed;
    }

    /**
     * Unlike getTimeUsed, a null or empty list gives 0, not -1, and StopPoit cells are skipped.
     */
    public double getMileage()
    {
        if(cellData==null)
            return 0;
        int size = cellData.size();
        if(size==0){
            return 0;
        }
        double mileage=0;
        for(int index=0;index<size;index++)
        {
            NurseCellData data = cellData.get(index);
            if(data.getCellType() == NurseCellType.Interval)
            {
                mileage+=data.getMileage();
            }
        }
        return mileage;
    }


}
