/*
 * Shows one device's monthly driving on a calendar: per-day mileage markers, month totals for
 * distance and driving time, and the trips of the selected day in an expandable list.
 * FirstClickAction (once) and every month change start two parallel requests: the trip list, which
 * fills data_list_all and toptime, and the per-day mileage summary, which fills mapMain and
 * topallmileage. Network callbacks only set fields and post a what code to the handler, which does
 * the view work. For the current month the summary is followed by a live-status request that adds
 * today's mileage before the markers are applied. The host Activity must implement NurseCallback;
 * it gets code 200 once the view exists and 300 on each load-more.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dravenex.carsafe.GDmapHistoryActivity;
import com.dravenex.carsafe.GGmapHistoryActivity;
import com.dravenex.carsafe.NurseCarCalendarActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.NurseStatisticsAdapter;
import com.dravenex.carsafe.databinding.Fmnurse1Binding;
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

/**
 * Listens for its own button clicks, list scrolling and the calendar's select, year and month
 * events; the scroll callbacks are empty.
 */
public class NurseShow1Fragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,CalendarView.OnMonthChangeListener {
    //定义上下文
    private Context mcontext;
    /**
     * Device id sent with every request and handed to the calendar and playback screens; set from
     * outside through setImei before data is requested.
     */
    private String imei;
    /**
     * Trips of the currently selected day, the list the adapter displays; rebuilt from
     * data_list_all on each day selection.
     */
    private ArrayList<HeaderModel>datas;
    /**
     * All trips of the loaded month, replaced as a whole when a current trip-list response arrives
     * and filtered per day into datas.
     */
    private ArrayList<HeaderModel> data_list_all;
    private Fmnurse1Binding binding;
    private NurseStatisticsAdapter adapter;
    /**
     * Month driving time in milliseconds, summed from the sumList timeUsed seconds times 1000.
     */
    private long toptime;
    /**
     * Month mileage in km: the per-day summary total, plus today's live mileage when the current
     * month is shown.
     */
    private double topallmileage;
    /**
     * Year passed to the year picker; starts at the calendar's current year and follows the last
     * selected day.
     */
    private  int mYear;
    /**
     * Makes FirstClickAction load the current month only on its first call.
     */
    private boolean isFirst = true;//刚刚显示的时候 要加载数据
    /**
     * Calendar markers keyed by each marker's toString(), applied to the calendar by handler code
     * 2.
     */
    private Map<String, Calendar> mapMain;
    /**
     * Counters bumped for each trip-list and mileage request; a response whose captured id no
     * longer matches is dropped, so only the newest month's data lands.
     */
    private volatile int monthRequestId, mileageRequestId;
    /**
     * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 shows an error toast, 1 redraws the selected day's trips and the totals, 2
            // applies the day markers and totals, 3 asks for today's live mileage before the
            // markers are applied.
            switch (msg.what) {
                case 0:
                    Toast.makeText(mcontext,mcontext.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Filters the freshly loaded month for the day currently selected in the
                    // calendar, so the list matches the visible selection.
                    Calendar calendar =  binding.calendarView.getSelectedCalendar();
                    ArrayList<HeaderModel> newdatas = StopPoitCalculate.getCalculateTopShowDateList(data_list_all, calendar.getTimeInMillis());
                    setDatas(newdatas);
                    updateTopView();
                    break;
                case 2:
                    // mapMain was replaced or extended by the mileage callbacks; this is where the
                    // calendar gets it.
                    binding.calendarView.setSchemeDate(mapMain);
                    updateTopView();
                    break;
                case 3:
                    // Its callback always ends by posting code 2, so the markers are still shown
                    // even when this request fails.
                    getDevDataAction(imei);
                    break;
            }
        }
    };
    /**
     * Host Activity, set in onAttach; onCreateView and the load-more listener call it without a
     * null check, so attaching must come first.
     */
    private NurseCallback mNurseCallback;

    /**
     * Ends the load-more spinner without changing the no-more-data state, unlike finishNoMore.
     */
    public void finishLoadMore(){
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // initView and initUI below use binding, so it must be inflated first.
         binding = Fmnurse1Binding.inflate(inflater);
         binding.button2.setOnClickListener(this);
         mcontext = getContext();
         initView();
         // Tells the host that the view is ready with code 200; the host is expected to respond
         // through the public methods such as setImei or FirstClickAction.
         mNurseCallback.onNurseCallback(200, "");

         // Pull-to-refresh and load-more start disabled; nothing in this class turns load-more on
         // again, and finishNoMore switches it off.
         binding.smartRefreshLayout.setEnableRefresh(false);
         binding.smartRefreshLayout.setEnableLoadMore(false);
         // Code 300 asks the host for more data; the host ends the spinner with finishLoadMore or
         // finishNoMore.
         binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
             @Override
             public void onLoadMore(RefreshLayout refreshlayout) {
                  //加载数据
                  mNurseCallback.onNurseCallback(300, "");
             }
         });

         return binding.getRoot();
     }

    /**
     * Marks the list as complete and switches load-more off, so the footer stops asking the host
     * for more.
     */
    public void finishNoMore(){
        Log.e("NurseShow1Fragment", "finishNoMore");
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.setNoMoreData(true);
        binding.smartRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * Deprecated Activity overload, kept alongside the Context one; both store the host and throw
     * IllegalStateException if it does not implement NurseCallback.
     */
    @Override
   public void onAttach(Activity activity) {
              super.onAttach(activity);
              if (activity instanceof NurseCallback) {
                  //进行类型转换并完成赋值
                  mNurseCallback =(NurseCallback) activity;
              } else {
                  throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
              }
    }

    /**
     * Both overloads may run on one attach; they assign the same host, so the double assignment is
     * harmless.
     */
    @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (context instanceof NurseCallback) {
                //进行类型转换并完成赋值
                mNurseCallback =(NurseCallback) context;
            } else {
                throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
            }
     }


     /**
      * Only button2 is registered with this listener; it opens the calendar screen for the same
      * device.
      */
     @Override
     public void onClick(View v) {
         switch (v.getId()) {
             case R.id.button2:
                 openNurseCalendarActivity();
                  break;
             default:
                  break;
         }
     }

     private void openNurseCalendarActivity() {
         Intent intent = new Intent();
         intent.putExtra("imei", imei);
         intent.setClass(getContext(), NurseCarCalendarActivity.class);
         getContext().startActivity(intent);
     }

         /**
          * Builds the calendar header first, then wires the expandable list so groups stay open
          * and children open a track playback.
          */
         private void initView() {
             mapMain = new HashMap<>();
             initUI();
             // Removes the expand/collapse arrow, since groups cannot be collapsed here.
             binding.listshow.setGroupIndicator(null);
             binding.listshow.setOnScrollListener(this);
             // Returning true consumes the group click, so the groups expanded in setAdapter stay
             // open.
             binding.listshow.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                 @Override
                 public boolean onGroupClick(ExpandableListView ExpandableListView, View view, int i, long l) {
                     //不让按就行了
                     return true;
                 }
             });
             binding.listshow.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                 @Override
                 public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                     // Group i and child i1 index datas, the same list the adapter shows; each
                     // child is expected to be a NurseCellData.
                     NurseCellData data = (NurseCellData) datas.get(i).getList().get(i1);
                     Log.e("NurseShow1Fragment", "title="+data.getTitleStr(getContext()));
                     Intent mIntent = new Intent();
                     mIntent.putExtra("imei", imei);
                     mIntent.putExtra("hadex", true);
                     mIntent.putExtra("nowifi", true);
                     mIntent.putExtra("nolbs", true);
                     mIntent.putExtra("isauto", false);
                     // The playback covers the cell's start and end times; timelong 180 * 1000
                     // gives 180000 ms, a three-minute default playback length.
                     mIntent.putExtra("starttime", data.getStartTime());
                     mIntent.putExtra("endtime", data.getEndTime());
                     //默认回放3分钟的时间
                     mIntent.putExtra("timelong", 180 * 1000);
                     // Map type 1 opens GGmapHistoryActivity; any other value opens
                     // GDmapHistoryActivity.
                     if( PublicVarClass.sharedCenter().getMapType() == 1) {
                         mIntent.setClass(getContext(), GGmapHistoryActivity.class);
                     }else {
                         mIntent.setClass(getContext(), GDmapHistoryActivity.class);
                     }

                     startActivity(mIntent);
                     return false;
                 }
             });
         }

     /**
      * The first call creates the adapter on datas; later calls pass the new list to flashData and
      * keep the same adapter.
      */
     private void setAdapter() {
         if (adapter == null) {
             adapter = new NurseStatisticsAdapter(getContext(), datas);
             binding.listshow.setAdapter(adapter);
         } else {
             adapter.flashData(datas);
         }
         // Every group is expanded after each data change because group clicks are blocked and
         // could not open them otherwise.
         int groupCount = adapter.getGroupCount();
         for (int i = 0; i < groupCount; i++) { //展开被隐藏的组
               binding.listshow.expandGroup(i);// 展开被隐藏的
         }
         adapter.notifyDataSetChanged();
     }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * Only stores the id; nothing is requested until FirstClickAction or a month change.
     */
    public void setImei(String imei) {
        this.imei = imei;
        Log.e("NurseShow1Fragment", "imei="+imei);
    }

    /**
     * Replaces the displayed list and refreshes the adapter at once; callers pass a list already
     * filtered to one day.
     */
    public void setDatas(ArrayList<HeaderModel> datas) {
        this.datas = datas;
        setAdapter();
    }

        /**
         * Resets both month totals so a failed or stale load does not leave the previous month's
         * numbers in place.
         */
        private void clearTopParam(){
        this.toptime = 0;
        this.topallmileage = 0;
      }

      /**
       * Mileage uses two decimals, e.g. 12.345 becomes "12.35km".
       */
      private void updateTopView() {
          binding.tvcontent1.setText(String.format("%.2fkm",topallmileage));

          // A zero or negative time shows "0h" instead of being formatted by TimeTool.
          if( toptime > 0) {
              binding.tvcontent2.setText(TimeTool.changeSecToTowString(toptime,mcontext));
          }else {
              binding.tvcontent2.setText("0h");
          }
     }

//********************************本地日历控件开始*************************


    private void initUI() {
        // Both lists start empty so clearParamDate and the handler never see null before the first
        // response.
        datas = new ArrayList<>();
        data_list_all = new ArrayList<>();
        //顶部年月日选择
        binding.tvMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the month label switches the calendar to year selection and shows the
                // year number in its place.
                binding.calendarView.showYearSelectLayout(mYear);
                binding.tvYear.setVisibility(View.GONE);
                binding.tvMonthDay.setText(String.valueOf(mYear));
            }
        });

        // The current-day area opens the same year selection as the month label.
        binding.flCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.showYearSelectLayout(mYear);
                binding.tvYear.setVisibility(View.GONE);
                binding.tvMonthDay.setText(String.valueOf(mYear));
            }
        });

        // The header starts on today's year, month name and day number.
        mYear = binding.calendarView.getCurYear();
        binding.tvYear.setText(String.valueOf(binding.calendarView.getCurYear()));
        // getMonthString expects a 1-based month, matching getCurMonth.
        binding.tvMonthDay.setText(getMonthString(binding.calendarView.getCurMonth()));
        binding.tvCurrentDay.setText(String.valueOf(binding.calendarView.getCurDay()));

        // Registering these listeners makes month paging call onMonthChange, which reloads data
        // for the new month.
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        binding.calendarView.getCurYear();
        binding.calendarView.getCurMonth();
        binding.calendarView.setEnabled(false);
    }

    /**
     * 自定义标记内容
     *
     * @param year
     * @param month
     * @param day
     * @param text
     * @return
     */

    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        // Marker with a label only, used for the per-day mileage text.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 自定义标记内容\颜色
     *
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Same marker with an extra color; not used in this class.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }
    /**
     * Updates the header for the chosen day and rebuilds the list from data_list_all, so no
     * request is made when only the day changes within a loaded month.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        binding.tvYear.setVisibility(View.VISIBLE);
        binding.tvMonthDay.setText(getMonthString(calendar.getMonth()));
        binding.tvYear.setText(String.valueOf(calendar.getYear()));
        binding.tvCurrentDay.setText(String.valueOf(calendar.getDay()));
        // Keeps the year picker opening on the year of the last selected day.
        mYear = calendar.getYear();
        Log.e("onDateSelected",  "  -- "  + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " +calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
        // Uses whatever month is loaded; while a month request is still pending the list may be
        // empty until handler code 1 refilters it.
        ArrayList<HeaderModel> newdatas = StopPoitCalculate.
                getCalculateTopShowDateList(data_list_all, calendar.getTimeInMillis());
        setDatas(newdatas);
    }

    /**
     * While the year picker is open the month label shows the year being browsed.
     */
    @Override
    public void onYearChange(int year) {
        binding.tvMonthDay.setText(String.valueOf(year));
    }

    /**
     * The month is 1-based, so 1 reads index 0 of month_string_array; a month outside 1 to 12
     * would fall outside a twelve-entry array.
     */
    private String getMonthString(int month) {
        return mcontext.getResources().getStringArray(R.array.month_string_array)[month - 1];
    }

    /**
     *月份发生变化的时候回调
     *
     * @param year  年份
     * @param month 月份，从1开始
     *
     */

    @Override
   public void onMonthChange(int year, int month) {
                   // Reloads both data sets for the new month's first-to-last-day range; both
                   // requests start at once and finish in any order.
                   Log.e("onMonthChange",  "  -- " + String.valueOf(year) + "  --  " + String.valueOf(month));
                   getMonthDataAction(imei,TimeTool.getMonthFirstDay(year, month), TimeTool.getMonthLastDay(year, month));
                   getCarRunInfoAction(imei,TimeTool.getMonthFirstDay(year, month), TimeTool.getMonthLastDay(year, month));
        }

        /**
         * Loads every trip of the month in one request (page 0, pageSize 500, loadAll true) and
         * stores them for per-day filtering.
         */
        private void getMonthDataAction(String deviceImei, long startTime,long endTime) {
                  Log.e("GetCarTripListAction", "deviceImei=" + deviceImei);
                  Log.e("GetCarTripListAction", "startTime=" + TimeTool.convertLongTimeToString(startTime));
                  Log.e("GetCarTripListAction", "endTime=" + TimeTool.convertLongTimeToString(endTime));
                  // Clears the lists and both totals before the request, so the old month is not
                  // mixed with the new one.
                  clearParamDate();
                  // Captured id for this request; compared with the field after parsing to drop a
                  // response overtaken by a later month change.
                  final int requestId = ++monthRequestId;
                  OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL+"/api/trip/carTripList")
                  .addParam("deviceImei", deviceImei)
                  .addParam("startTime", String.valueOf(startTime))
                  .addParam("endTime", String.valueOf(endTime))
                  .addParam("page", String.valueOf(0))
                  .addParam("pageSize", String.valueOf(500))
                  .addParam("loadAll", String.valueOf(true))
                  .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                   .async(new OkHttpUtils.ICallBack() {
                       @Override
                       public void onSuccessful(Call call, String data) {
                           Log.e("onSuccessful", "GetCarTripListAction data=" + data);
                           try {
                                 JSONObject jsonObject = new JSONObject(data);
                                 int retCode = jsonObject.getInt("retCode");
                                 if (retCode == 1) {
                                     //有数据
                                     JSONObject result = jsonObject.getJSONObject("result");
                                     // sumList gives the driving time; each timeUsed is in
                                     // seconds.
                                     JSONArray sumList = result.getJSONArray("sumList");
                                     long newtime = 0;
                                     // Example: entries of 1800 and 600 seconds give 2,400,000 ms
                                     // in newtime.
                                     for (int i = 0; i < sumList.length(); i++) {
                                           JSONObject markold = (JSONObject) sumList.get(i);
                                           Log.e("onSuccessful", "GetCarTripListAction markold=" + markold);
                                           MYJSONObject newmarkold = new MYJSONObject(markold);
                                           long newtimet = newmarkold.getLong("timeUsed");
                                           //秒转换为毫秒
                                           newtime +=  (newtimet*1000);
                                     }
                                     // Trips are built from the list array into HeaderModel
                                     // groups.
                                     ArrayList<HeaderModel> list = new ArrayList<HeaderModel>();
                                     JSONArray sumaray = result.getJSONArray("list");
                                     for( int j=0; j < sumaray.length();j++){
                                         JSONObject markold = (JSONObject) sumaray.get(j);
                                         MYJSONObject newmarkold = new MYJSONObject(markold);

                                         double endLat = newmarkold.getDouble("endLat");
                                         double endLon = newmarkold.getDouble("endLon");
                                         double startLat = newmarkold.getDouble("startLat");
                                         double startLon = newmarkold.getDouble("startLon");
                                         newmarkold.getLong("timeUsed");
                                         double mileage = newmarkold.getDouble("mileage");

                                         // Start and end times are nested objects whose time field
                                         // is read as a millisecond value.
                                         JSONObject newstartTime = markold.getJSONObject("startTime");
                                         JSONObject newendTime = markold.getJSONObject("endTime");

                                         long startTime1 = newstartTime.getLong("time");
                                         long endTime1 = newendTime.getLong("time");

                                         // Each trip becomes an Interval cell carrying its time
                                         // range, mileage and end coordinates for the list and
                                         // playback.
                                         NurseCellData data1 =new NurseCellData(NurseCellType.Interval);
                                         data1.setStartTime(startTime1);
                                         data1.setEndTime(endTime1);
                                         data1.setMileage(mileage);
                                         data1.setStartLat(startLat);
                                         data1.setStartLon(startLon);
                                         data1.setEndLat(endLat);
                                         data1.setEndLon(endLon);
                                         //计算时间时常数据缺失要填补上
                                         data1.fitTimeUsed();
                                         // Places the cell into the grouped list; the grouping
                                         // itself is done by StopPoitCalculate.
                                         StopPoitCalculate.addToSumlist(data1,list);
                                     }
                                     //数据整理
                                     if(requestId != monthRequestId){
                                         return ;
                                     }
                                     // Fields are set before the message so that handler code 1
                                     // reads the new trips and time.
                                     toptime = newtime;
                                     data_list_all = list;
                                     Message message = new Message();
                                     message.what = 1;
                                     Log.e("onSuccessful", "拿到数据更新");
                                     handler.sendMessage(message);
                                 }
                                 else {
                                     //失败了
                                     onErrorAction();
                                 }
                           } catch (JSONException e) {
                                 // A malformed body is logged and shows an error toast, like
                                 // a retCode other than 1 or a network error.
                                 e.printStackTrace();
                                 // A parse failure is treated like any failed request: code 0
                                 // shows the error toast.
                                 onErrorAction();
                           }
                    }
                   @Override
                   public void onError(Call call, int erroCode, String errormsg) {
                         Log.e("onError", "code=" + String.valueOf(erroCode) + " errorMsg" + errormsg);
                         onErrorAction();
                   }
             });
    }



//****************************************
    public  void FirstClickAction(){
        // Loads the calendar's current month once; later calls only log, since month changes then
        // reload on their own.
        if( isFirst ){
            Log.e("FirstClickAction1","第一次加载");
            //默认当前月份的数据
            long newstart = TimeTool.getMonthFirstDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
            long newend = TimeTool.getMonthLastDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
            getMonthDataAction(imei, newstart ,newend);
            getCarRunInfoAction(imei, newstart,newend);
            // Set after starting both requests, so another call cannot start a second pair.
            isFirst = false;
        }else {
            Log.e("FirstClickAction1","不是第一次了");
        }
    }

    /**
     * Posts code 0 so the toast is shown through the handler and not from the network callback.
     */
    private void onErrorAction(){
         //失败了
         Message message = new Message();
         message.what = 0;
         handler.sendMessage(message);
     }

    /**
     * Null checks guard the lists; both totals are reset through clearTopParam.
     */
    private void clearParamDate(){
        if( data_list_all != null) {
            data_list_all.clear();
        }
        if( datas != null) {
            datas.clear();
        }
        clearTopParam();
    }

    /**
     * Lets the adapter cancel requests it started, so they do not finish after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
              super.onDestroy();
               if (adapter != null) {
                 adapter.cancelAllRequests();
              }
    }


//**************注意********************此处里程单位是KM*************
    private  void getCarRunInfoAction(String deviceImei,long t_start ,long t_end) {
            // Shares clearParamDate with the trip request, so whichever of the two starts later
            // clears the lists and totals again.
            clearParamDate();
            // Separate counter from the trip request, so the two loads of one month do not
            // invalidate each other.
            final int requestId = ++mileageRequestId;
            OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/summary/runMileage")
            .addParam("deviceImei", deviceImei)
            .addParam("t_start", String.valueOf( t_start))
            .addParam("t_end",  String.valueOf(t_end))
            .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
            .post(false).async(new OkHttpUtils.ICallBack() {
           @Override
           public void onSuccessful(Call call, String data) {
                 Log.e("onSuccessful", "getCarRunInfoAction data=" + data);
                 try {
                       JSONObject jsonObject = new JSONObject(data);
                       int retCode = jsonObject.getInt("retCode");
                       if (retCode == 1) {
                             Map<String, Calendar> dmap = new HashMap<>();
                             double newmileage = 0;
                             // Each result entry gives one day's mileage in meters and its date in
                             // milliseconds.
                             JSONArray result = jsonObject.getJSONArray("result");
                             for (int i = 0; i < result.length(); i++) {
                                   JSONObject mynum = (JSONObject) result.get(i);
                                   MYJSONObject newmynum = new MYJSONObject(mynum);
                                   double mileage = newmynum.getDouble("mileage");
                                   // Example: 12345 meters becomes 12.345 km and the label
                                   // "12.3km".
                                   double km = mileage / 1000;
                                   long date = newmynum.getLong("date");
                                   // Days without driving get no marker and add nothing to the
                                   // total.
                                   if (km > 0) {
                                       newmileage += km;
                                       java.util.Calendar c = java.util.Calendar.getInstance();
                                       c.setTimeInMillis(date);
                                       // java.util.Calendar months start at 0, so 1 is added to
                                       // match CalendarView's 1-based month; March has MONTH 2 and
                                       // is stored as 3.
                                       Calendar pointnew = getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DATE), String.format("%.1fkm", km));
                                       // Keyed by the marker's toString(), the key format the
                                       // calendar's scheme map is handled with here.
                                       dmap.put(pointnew.toString(), pointnew);
                                   }
                              }
                             //结果是KM
                             Log.e("onSuccessful", "GetCarTripListAction newmileage=" + newmileage);
                             // A stale response stops here, before the totals, the map or the
                             // today check are touched.
                             if(requestId != mileageRequestId){
                                 return ;
                             }
                             topallmileage = newmileage;
                             mapMain = dmap;
                             // The same next step runs on success, failure and parse errors, so
                             // the markers are applied in every case.
                             checkIsNeedAddTodayData(t_start);
                       }else {
                             //失败了
                            checkIsNeedAddTodayData(t_start);
                       }
                  } catch (JSONException e) {
                      // A parse error leaves topallmileage and mapMain as they were, after
                      // clearParamDate reset the total to 0.
                      checkIsNeedAddTodayData(t_start);
                  }
            }
            @Override
            public void onError(Call call, int erroCode, String errormsg) {
                    Log.e("onError", "code=" + String.valueOf(erroCode) + " errorMsg" + errormsg);
                    checkIsNeedAddTodayData(t_start);
             }
        });

    }

    /**
     * When the loaded range starts in the current month, code 3 first adds today's live mileage;
     * otherwise code 2 applies the markers directly.
     */
    private void checkIsNeedAddTodayData(long t_start) {
        if( TimeTool.isSameMon(t_start, System.currentTimeMillis())){
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
        }else {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
        }
    }

    private void getDevDataAction(String imei) {
              // An empty id returns with no message, so code 2 is not sent for this pass and the
              // markers are not refreshed.
              if( TextUtils.isEmpty(imei)){
                  return;
              }

              Log.e("getDevDataAction", "deviceImei="+imei);
             String newurl =  PublicVarClass.sharedCenter().TServerURL+"/api/monitor/status/deviceLocate";
             OkHttpUtils.builder().url(newurl)
                  .addParam("deviceImei",imei)
                  .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                  .post(false)
                  .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                             try {
                                   JSONObject jsonObject = new JSONObject(data);
                                   int retCode = jsonObject.getInt("retCode");
                                   if (retCode == 1) {
                                       JSONObject result = jsonObject.getJSONObject("result");
                                       MYJSONObject newresult = new MYJSONObject(result);
                                       // dayMileage comes in meters and is converted to km, as in
                                       // the daily summary.
                                       double dayMileage = newresult.getDouble("dayMileage")/ 1000;
                                       if( dayMileage > 0 ) {
                                           // Adds only when there is mileage and a map to put
                                           // today's marker in.
                                           if( mapMain != null) {
                                               //最新一天  一定是当天
                                               topallmileage += dayMileage;
                                               // Today's marker is dated from the device clock, not
                                               // from the response.
                                               java.util.Calendar c = java.util.Calendar.getInstance();
                                               c.setTimeInMillis(System.currentTimeMillis());
                                               Calendar pointnew = getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DATE), String.format("%.1fkm", dayMileage));
                                               // If the summary already had a marker under the same
                                               // key, today's live value replaces it; the month
                                               // total still adds dayMileage on top.
                                               mapMain.put(pointnew.toString(), pointnew);
                                           }
                                       }

                                       // Every path of this request posts code 2, so the calendar
                                       // ends up with the map from the summary even when this call
                                       // fails.
                                       Message message = new Message();
                                       message.what = 2;
                                       handler.sendMessage(message);

                                   }
                                   else {
                                       //失败了
                                       Message message = new Message();
                                       message.what = 2;
                                       handler.sendMessage(message);
                                   }
                             } catch (JSONException e) {
                                   e.printStackTrace();

                                       Message message = new Message();
                                       message.what = 2;
                                       handler.sendMessage(message);

                             }
                        }

                        @Override
                        public void onError(Call call, int erroCode, String errormsg) {
                                   // A network failure still posts code 2, so the summary markers
                                   // are shown without today's addition.
                                   Log.e("onError", "code=" + String.valueOf(erroCode) + " errorMsg" + errormsg);

                                       //失败了
                                       Message message = new Message();
                                       message.what = 2;
                                       handler.sendMessage(message);

                         }
                });
      }


}
