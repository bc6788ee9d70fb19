/*
 * Derives per-day stop-point lists from day headers of interval entries, picks one day for
 * display, and files entries into day headers. startCalculate builds new headers in which each
 * Interval becomes a stop point. Each stop point ends at its interval's start. It starts at the
 * end time of the next list entry, or at the day's start for the last entry.
 * getCalculateTopShowDateList returns the first header whose end time falls on the chosen day and
 * numbers its entries downward. addToSumlist appends an entry to the header whose start equals the
 * entry's day start, creating that header when none matches.
 */
package com.dravenex.carsafe.tools;

import android.util.Log;

import com.dravenex.carsafe.model.HeaderModel;
import com.dravenex.carsafe.model.NurseCellData;
import com.dravenex.carsafe.model.NurseCellType;

import java.util.ArrayList;

public class StopPoitCalculate {
    /*
    　 外部调用总接口 生成停车点
 */
    public static ArrayList<HeaderModel> startCalculate(ArrayList<HeaderModel> mheaderlist) {
        // New headers copy the day bounds and get fresh lists, so the input headers' lists are
        // only read here; a day with no Interval entries yields a header with an empty list.
        ArrayList<HeaderModel> list_new = new ArrayList<>();

        int headerLength = mheaderlist.size();
        for (int i = 0; i < headerLength; i++) {
            ArrayList<NurseCellData> listdata = mheaderlist.get(i).getList();
            int mlistlength = listdata.size();
            HeaderModel mheader = new HeaderModel();
            mheader.setStartTime(mheaderlist.get(i).getStartTime());
            mheader.setEndTime(mheaderlist.get(i).getEndTime());
            ArrayList<NurseCellData> listthreed = new ArrayList<>();
            for (int j = 0; j < mlistlength; j++) {
                NurseCellData nurseCellData = listdata.get(j);
                //只有区间元素才生成停车点
                if (nurseCellData.getCellType() == NurseCellType.Interval) {
                    //构建停车点
                    NurseCellData item = new NurseCellData(NurseCellType.StopPoit);
                    item.setEndTime(nurseCellData.getStartTime());
                    item.setStartLat(nurseCellData.getStartLat());
                    item.setStartLon(nurseCellData.getStartLon());
                    item.setMileage(0);
                    if (j < mlistlength - 1) {//不是最后一个区间元素的时候
                        // The stop runs from the end of the following list entry, whatever its
                        // type, up to the start of this interval.
                        item.setStartTime(listdata.get(j + 1).getEndTime());
                    } else {//最后一个区间元素，开始时间取当天零点
                        // The last entry has no successor, so its stop starts at the beginning of
                        // the day that holds the interval's start.
                        item.setStartTime(TimeTool.getDayFirst(nurseCellData.getStartTime()));
                    }
                    item.fitTimeUsed();
                    // The list is empty only before the first stop is added, so from the second
                    // header onward this runs once per day. It puts in front a stop that lasts
                    // from this interval's end to the end of that day. The first header (i == 0)
                    // never gets it.
                    if (i > 0 && listthreed.size() == 0) {//第二天及以后、如果停留点为空 那么需要给他加一个昨天最后一个区间的停留点。 因为第一天没有昨天，所以不加。
                        NurseCellData itemoptime = new NurseCellData(NurseCellType.StopPoit);
                        itemoptime.setEndTime(TimeTool.getDayEnd(nurseCellData.getEndTime()));// 结束时间为该区间结束当天的末尾，开始时间为该区间的结束时间
                        itemoptime.setStartTime(nurseCellData.getEndTime());
                        itemoptime.setStartLat(nurseCellData.getEndLat());
                        itemoptime.setStartLon(nurseCellData.getEndLon());
                        itemoptime.setMileage(0);
                        itemoptime.fitTimeUsed();
                        listthreed.add(itemoptime);
                    }
                    listthreed.add(item);
                }
            }
            mheader.setList(listthreed);
            list_new.add(mheader);
        }

        return list_new;
    }

    /*
   　 根据选中的时间 获取要显示的那一天的Headerlist
    */
    public static ArrayList<HeaderModel> getCalculateTopShowDateList(ArrayList<HeaderModel> headerModelArrayList, long showdate) {
        ArrayList<HeaderModel> showlist = new ArrayList<>();
        int headerLength = headerModelArrayList.size();
        for (int i = 0; i < headerLength; i++) {
            HeaderModel headerModel = headerModelArrayList.get(i);
            // The match is on the header's end time, and the loop stops at the first match, so the
            // result holds zero or one header.
            if (TimeTool.isSameDay(showdate, headerModel.getEndTime())) {
                ArrayList<NurseCellData> mheaderlist = headerModel.getList();
                int mheaderlength = mheaderlist.size();
                Log.e("getCalculateTopShowDateList", "找到要显示的天 mheaderlength=" + String.valueOf(mheaderlength));
//               循环改变item应得序号，序号依次递减
                for (int j = 0; j < mheaderlength; j++) {
                    NurseCellData item = mheaderlist.get(j);
                    // Numbers run down from the list size: three entries get showid 3, 2, 1. These
                    // are set on the caller's own entries, not on copies.
                    int id = mheaderlength - j;
                    item.setShowid(id);
                }
                showlist.add(headerModel);
                break;//找到一天的数据就直接跳出
            }
        }
        return showlist;
    }

    /*
  把条目加到总列表中对应日期的模块，没有该日期的模块时才新增一个。
   */
    public static void addToSumlist(NurseCellData item, ArrayList<HeaderModel> sumlist) {
        if (sumlist == null) {
            sumlist = new ArrayList<>();
        }
        Boolean ishasnotday = true;
        for (int i = 0; i < sumlist.size(); i++) {
            HeaderModel headerModel = sumlist.get(i);
            // A match needs the header start to equal the day start exactly, which holds for
            // headers built below with getDayFirst.
            long firsttiem = TimeTool.getDayFirst(item.getStartTime());
            if (headerModel.getStartTime() == firsttiem) {
                ishasnotday = false;
                headerModel.getList().add(item);
                break;
            }
        }
        // The new header covers the day of the item's start, from getDayFirst to getDayEnd. It
        // goes at the end, so sumlist keeps insertion order rather than date order.
        if (ishasnotday) {//没有模块则添加一个模块
            HeaderModel headerModel = new HeaderModel();
            headerModel.setStartTime(TimeTool.getDayFirst(item.getStartTime()));
            headerModel.setEndTime(TimeTool.getDayEnd(item.getStartTime()));
            ArrayList<NurseCellData> list = new ArrayList<>();
            list.add(item);
            headerModel.setList(list);
            Log.e("addToSumlist", "新增日期=" + TimeTool.convertLongTimeToString(headerModel.getStartTime()));
            sumlist.add(headerModel);
        }
    }

}
