/*
 * Shows a month calendar of a device's stops and, below it, an expandable list of the stops on the
 * selected day. A month change or the first FirstClickAction posts a trip-list request for that
 * month, turns each trip into an Interval cell and groups them with StopPoitCalculate. It then
 * marks each day with its stop count and hands the results to the handler, which refreshes the
 * calendar and list. stop_list_all and mapMain are written by the network callback and read by the
 * handler, and monthRequestId keeps a late response for an older month from overwriting newer
 * results. The host activity must implement NurseCallback; the fragment reports code 200 once its
 * view exists and 300 on load-more.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dravenex.carsafe.AlarmMapActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.NurseStatisticsAdapter;
import com.dravenex.carsafe.databinding.Fmnurse2Binding;
import com.dravenex.carsafe.googlemap.AlarmGGMapActivity;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.model.HeaderModel;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.model.NurseCellData;
import com.dravenex.carsafe.model.NurseCellType;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.StopPoitCalculate;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseShow2Fragment extends Fragment implements AbsListView.OnScrollListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener{
    /**
     * Set in onCreateView; every method that touches views goes through it, so they need the view
     * to have been created first.
     */
    private Fmnurse2Binding binding;
    private NurseStatisticsAdapter adapter;
    /**
     * Groups currently bound to the adapter; child clicks index into this list by group and child
     * position, so it must match what the adapter shows.
     */
    private ArrayList<HeaderModel> datas;
    private String imei;
    private NurseCallback mNurseCallback;
    private boolean isFirst = true;
    /**
     * data_list_all holds the last accepted month's raw trip intervals; stop_list_all holds the
     * merged groups that each selected day is filtered from.
     */
    private ArrayList<HeaderModel> data_list_all, stop_list_all;
    /**
     * Day markers keyed by the marker Calendar's toString(), rebuilt for every accepted month
     * response and applied by the handler.
     */
    private Map<String, Calendar> mapMain;
    /**
     * Year the year picker opens on; refreshed on each day selection.
     */
    private int mYear;
    private Context mcontext;
    /**
     * Incremented per month request. The callback compares the id it captured, so only the newest
     * request's results are stored. For example, if request 3 is for March and request 4 for
     * April, a late March reply sees 3 != 4 and is dropped.
     */
    private volatile int monthRequestId;
    /**
     * What 0 means: show the data-error toast. What 1 means: apply the month results stored by the
     * callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(mcontext,mcontext.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    binding.calendarView.setSchemeDate(mapMain);
                    // Filters with the calendar's currently selected day, so after a month loads
                    // the list matches whichever day is highlighted.
                    ArrayList<HeaderModel> merged_list = StopPoitCalculate.getCalculateTopShowDateList(stop_list_all,binding.calendarView.getSelectedCalendar().getTimeInMillis());
                    setDatas(merged_list);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Fmnurse2Binding.inflate(inflater);
        mcontext = getContext();
        initView();
        // Tells the host, with code 200, that the view is ready.
        mNurseCallback.onNurseCallback(200,"");
        // Refresh and load-more both start disabled, and nothing in this class enables load-more
        // again, so the listener below only fires if the host enables it.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is passed to the host as code 300; finishLoadMore or finishNoMore end
                // it.
                mNurseCallback.onNurseCallback(300,"");
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads require the host to implement NurseCallback and throw
        // IllegalStateException otherwise, so mNurseCallback is set before onCreateView uses it.
        if(activity instanceof NurseCallback){
            mNurseCallback = (NurseCallback)activity;
        }else {
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof NurseCallback){
            mNurseCallback = (NurseCallback) context;
        }else {
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }
    }
    /**
     * initUI runs before the lists are created, because it only needs the calendar view. The lists
     * start empty, so clearParamDate and the click handler never see null.
     */
    private void initView(){
        initUI();
        datas = new ArrayList<HeaderModel>();
        data_list_all = new ArrayList<HeaderModel>();
        stop_list_all = new ArrayList<HeaderModel>();
        binding.listshow.setGroupIndicator(null);
        binding.listshow.setOnScrollListener(this);
        binding.listshow.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,long id) {
                // Returning true consumes group clicks, so groups cannot be collapsed; setAdapter
                // expands all of them.
                return true;
            }
        });
        binding.listshow.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Assumes every child in a group is a NurseCellData; any other child type would
                // throw ClassCastException.
                NurseCellData nurseCellData = (NurseCellData) datas.get(groupPosition).getList().get(childPosition);
                Log.e("NurseShow2Fragment","title="+nurseCellData.getTitleStr(getContext()));
                Intent intent = new Intent();
                AlarmShowItem alarmShowItem = new AlarmShowItem();
                alarmShowItem.setImei(imei);
                alarmShowItem.setLatitude(nurseCellData.getStartLat());
                alarmShowItem.setLongitude(nurseCellData.getStartLon());
                // The map screen gets the stop's start coordinates and a label made of the
                // stop-time string and the cell's title.
                alarmShowItem.setAlarmContent(getContext().getString(R.string.stoptime)+":"+nurseCellData.getTitleStr(getContext()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("AlarmShowItem", alarmShowItem);
                intent.putExtras(bundle);
                intent.putExtra("hadex",true);
                // Map type 1 opens the Google map screen; any other value opens AlarmMapActivity.
                if(PublicVarClass.sharedCenter().getMapType() == 1){
                    intent.setClass(getContext(), AlarmGGMapActivity.class);
                }else {
                    intent.setClass(getContext(), AlarmMapActivity.class);
                }
                startActivity(intent);
                return false;
            }
        });
    }
    /**
     * The first call creates the adapter; later calls pass the new list through flashData. Every
     * group is then expanded, since group clicks are blocked.
     */
    private void setAdapter(){
        if(adapter == null){
            adapter = new NurseStatisticsAdapter(getContext(),datas);
            adapter.setShowStop(true);
            binding.listshow.setAdapter(adapter);
        }else {
            adapter.flashData(datas);
        }
        for(int i=0,j=adapter.getGroupCount();i<j;i++)
            binding.listshow.expandGroup(i);
        adapter.setShowStop(true);
        adapter.notifyDataSetChanged();
    }
    /**
     * Must be called before any month request, because imei is sent as deviceImei and copied into
     * the map screen's item.
     */
    public void setImei(String str){
        imei = str;
        Log.e("NurseShow1Fragment","imei="+imei);

    }
    public void setDatas(ArrayList<HeaderModel> ds){
        datas = ds;
        setAdapter();
    }
    public void finishLoadMore(){
        binding.smartRefreshLayout.finishLoadMore();
    }
    /**
     * Besides ending the loading state, marks that no data remains and turns load-more off.
     */
    public void finishNoMore(){
        Log.e("NurseShow1Fragment","finishNoMore");
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.setNoMoreData(true);
        binding.smartRefreshLayout.setEnableLoadMore(false);
    }
    /**
     * Both scroll callbacks are empty; the listener is registered in initView.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    private void initUI() {
        // The month label and the current-day area both switch to the year picker, hide the year
        // label and show the year in the month label; onCalendarSelect shows the year label again.
        binding.tvMonthDay.setOnClickListener(v -> {
            binding.calendarView.showYearSelectLayout(mYear);
            binding.tvYear.setVisibility(View.GONE);
            binding.tvMonthDay.setText(String.valueOf(mYear));
        });
        binding.flCurrent.setOnClickListener(v -> {
            binding.calendarView.showYearSelectLayout(mYear);
            binding.tvYear.setVisibility(View.GONE);
            binding.tvMonthDay.setText(String.valueOf(mYear));
        });

        // The header starts on the calendar's current date.
        mYear = binding.calendarView.getCurYear();
        binding.tvYear.setText(String.valueOf(binding.calendarView.getCurYear()));
        binding.tvMonthDay.setText(getMonthString(binding.calendarView.getCurMonth()));
        binding.tvCurrentDay.setText(String.valueOf(binding.calendarView.getCurDay()));
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        initData();
    }

    private void initData() {
        binding.calendarView.getCurYear();
        binding.calendarView.getCurMonth();
        // The calendar view is disabled.
        binding.calendarView.setEnabled(false);

    }


    /**
     * Builds a one-day marker whose scheme text is drawn on that day; onSuccessful uses it for
     * stop counts.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Restores the month/year header that year-picker mode replaced.
        binding.tvYear.setVisibility(View.VISIBLE);
        binding.tvMonthDay.setText(getMonthString(calendar.getMonth()));
        binding.tvYear.setText(String.valueOf(calendar.getYear()));
        binding.tvCurrentDay.setText(String.valueOf(calendar.getDay()));
        mYear = calendar.getYear();
        Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
        // Same day filter as handler case 1, using the chosen day's millis.
        ArrayList<HeaderModel> merged_list = StopPoitCalculate.getCalculateTopShowDateList(stop_list_all,calendar.getTimeInMillis());
        setDatas(merged_list);
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is shown, the month label displays the year.
        binding.tvMonthDay.setText(String.valueOf(year));
    }
    @Override
    public void onMonthChange(int year, int month) {
        // Every month change starts a new request; older ones still in flight are discarded by the
        // request id check.
        Log.e("onMonthChange", "  -- " + String.valueOf(year) + "  --  " + String.valueOf(month));
        long begintime = TimeTool.getMonthFirstDay(year,month);
        long endtime = TimeTool.getMonthLastDay(year,month);
        getMonthDataAction(imei,begintime,endtime);
    }
    private String getMonthString(int month){
        String[] strings = mcontext.getResources().getStringArray(R.array.month_string_array);
        // Months are 1-based here (1 maps to index 0), so a value outside 1..12 throws
        // ArrayIndexOutOfBoundsException.
        return strings[month-1];
    }

    private void getMonthDataAction(final String deviceImei, final long startTime, final long endTime){
        Log.e("GetCarTripListAction","deviceImei="+deviceImei);
        Log.e("GetCarTripListAction","startTime="+TimeTool.convertLongTimeToString(startTime));
        Log.e("GetCarTripListAction","endTime="+TimeTool.convertLongTimeToString(endTime));

        // Empties the lists before the request, so until the reply arrives a day selection finds
        // no stops.
        clearParamDate();
        // The id is captured before the async call so the callback can tell whether a newer
        // request has started.
        final int requestId = ++monthRequestId;
        // Posts one request for the whole month: page 0, up to 500 rows, loadAll true, with the
        // stored cookie sent as the authentication header.
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL+"/api/trip/carTripList")
                .addParam("deviceImei",deviceImei)
                .addParam("startTime",String.valueOf(startTime))
                .addParam("endTime",String.valueOf(endTime))
                .addParam("page",String.valueOf(0))
                .addParam("pageSize", String.valueOf(500))
                .addParam("loadAll", String.valueOf(true))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful","GetCarTripListAction data="+data);
                        try {
                            JSONObject object = new JSONObject(data);
                            // Any retCode other than 1 is handled as an error and only produces
                            // the toast.
                            if(object.getInt("retCode") != 1){
                                onErrorAction();
                                return ;
                            }
                            JSONObject resultObject = object.getJSONObject("result");
                            ArrayList<HeaderModel> data_list = new ArrayList<HeaderModel>();
                            JSONArray listArray = resultObject.getJSONArray("list");

                            for (int i=0,j=listArray.length();i<j;i++){
                                JSONObject jsonObject = (JSONObject) listArray.get(i);
                                MYJSONObject tempObj = new MYJSONObject(jsonObject);
                                double endLat = tempObj.getDouble("endLat");
                                double endLon = tempObj.getDouble("endLon");
                                double startLat = tempObj.getDouble("startLat");
                                double startLon = tempObj.getDouble("startLon");
                                tempObj.getLong("timeUsed");
                                double mileage = tempObj.getDouble("mileage");
                                // Trip start and end times are read from the "time" field of
                                // nested objects, not from top-level numbers.
                                JSONObject startTimeObj = jsonObject.getJSONObject("startTime");
                                JSONObject endTimeObj = jsonObject.getJSONObject("endTime");
                                long startTime = startTimeObj.getLong("time");
                                long endTime = endTimeObj.getLong("time");
                                NurseCellData cellData = new NurseCellData(NurseCellType.Interval);
                                cellData.setStartTime(startTime);
                                cellData.setEndTime(endTime);
                                cellData.setMileage(mileage);
                                cellData.setStartLat(startLat);
                                cellData.setStartLon(startLon);
                                cellData.setEndLat(endLat);
                                cellData.setEndLon(endLon);
                                cellData.fitTimeUsed();
                                // Each cell is accumulated into data_list; startCalculate then
                                // turns the accumulated trips into stop groups.
                                StopPoitCalculate.addToSumlist(cellData,data_list);
                            }
                            ArrayList<HeaderModel> merged_list = StopPoitCalculate.startCalculate(data_list);
                            Map<String,Calendar> schemeMap = new HashMap<String, Calendar>();
                            // Each group with at least one child marks the day of its end time
                            // with its child count. For example, a group ending on the 14th of
                            // March with 4 children becomes marker (year, 3, 14) with text "4";
                            // empty groups add no marker.
                            for (int i=0,j=merged_list.size();i<j;i++){
                                HeaderModel stop_item = merged_list.get(i);
                                long stay_day_time = stop_item.getEndTime();
                                int stop_num = stop_item.getList().size();
                                if(stop_num > 0){
                                    java.util.Calendar c = java.util.Calendar.getInstance();
                                    c.setTimeInMillis(stay_day_time);
                                    // java.util.Calendar months are 0-based and the calendar
                                    // view's are 1-based, hence the +1.
                                    Calendar schemeCalendar = getSchemeCalendar(c.get(java.util.Calendar.YEAR),c.get(java.util.Calendar.MONTH)+1,c.get(java.util.Calendar.DAY_OF_MONTH),String.valueOf(stop_num));
                                    schemeMap.put(schemeCalendar.toString(),schemeCalendar);
                                }
                            }
                            // Checked after parsing but before any shared field is written, so a
                            // stale reply changes nothing.
                            if(requestId != monthRequestId){
                                return ;
                            }
                            // Shared state is replaced first and then message 1 is sent, so the
                            // handler reads the new lists and markers.
                            stop_list_all = merged_list;data_list_all = data_list;
                            mapMain = schemeMap;
                            Message message = new Message();
                            message.what = 1;
                            Log.e("onSuccessful","拿到数据更新");
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            // A malformed or incomplete reply falls through to the same error
                            // toast as a failed request.
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }
                    @Override
                    public void onError(Call call, int code, String data) {
                        Log.e("onError","code="+String.valueOf(code)+" errorMsg"+data);
                        onErrorAction();
                    }
                });
    }
    /**
     * Loads the calendar's current month on the first call only; later calls just log, and isFirst
     * is never set back.
     */
    public void FirstClickAction(){
        if(isFirst){
            Log.e("FirstClickAction2","第一次加载");
            long begintime = TimeTool.getMonthFirstDay(binding.calendarView.getCurYear(),binding.calendarView.getCurMonth());
            long endtime = TimeTool.getMonthLastDay(binding.calendarView.getCurYear(),binding.calendarView.getCurMonth());
            getMonthDataAction(imei,begintime,endtime);
            isFirst = false;
        }else {
            Log.e("FirstClickAction2","不是第一次了");
        }
    }
    /**
     * Sends message 0 through the handler so the toast is shown by handler code rather than inside
     * the network callback.
     */
    private void onErrorAction(){
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
    /**
     * Clears the lists in place rather than replacing them; the null checks cover a call before
     * initView has run.
     */
    private void clearParamDate(){
        if(data_list_all != null)
            data_list_all.clear();
        if(datas != null)
            datas.clear();
        if(stop_list_all != null)
            stop_list_all.clear();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is only created after data arrives, hence the null check before cancelling
        // its requests.
        if(adapter != null)
            adapter.cancelAllRequests();
    }
}
