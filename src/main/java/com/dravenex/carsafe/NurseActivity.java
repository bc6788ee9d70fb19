/*
 * Shows a device's trip history in three tab pages and loads it page by page from the trip-list
 * web service. Fragments report back through onNurseCallback: a code 200 after the first one
 * passes them the IMEI and resets the paging state, and code 300 asks for the next page. Each page
 * is fetched on an OkHttp worker thread, parsed into Interval cells and posted to the main-thread
 * handler, which files the trips by calendar day into datas. After every page the handler gives
 * the full day list to fg1 and derives a parallel list of stop points between trips for fg2. After
 * onCreate, datas and pageno are reset only by that later 200 callback, so pages keep adding to
 * the same grouped list until then.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravenex.carsafe.databinding.NursepageBinding;
import com.dravenex.carsafe.model.HeaderModel;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.model.NurseCellData;
import com.dravenex.carsafe.model.NurseCellType;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tabfragment.NurseShow1Fragment;
import com.dravenex.carsafe.tabfragment.NurseShow2Fragment;
import com.dravenex.carsafe.tabfragment.NurseShow3Fragment;
import com.dravenex.carsafe.tabfragment.NurseShow4Fragment;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseActivity extends BaseActivity implements View.OnClickListener, NurseCallback {
    /**
     * Page size sent with every trip-list request, and also the step by which pageno grows after
     * each request.
     */
    private final static int MaxpageSize=50;
    private Context context = this;
    private NursepageBinding binding;
    private String imei, name;
    /**
     * Tab index 2 shows fg1, index 1 shows fg2 and index 0 shows fg3; fg4 is created only if
     * clickTabButton gets index 3, which has no title in the tab data.
     */
    private NurseShow1Fragment fg1;
    private NurseShow2Fragment fg2;
    private NurseShow4Fragment fg4;
    private NurseShow3Fragment fg3;

    private LoadingDialog mLoadingDialog;
    /**
     * Counts only the first code-200 callback. It stays at 1 afterward, so every later 200 takes
     * the reset branch.
     */
    private int initStep = 0;
    /**
     * One HeaderModel per calendar day of a trip's end time, holding that day's header cells first
     * and its trips after them in arrival order. It grows across pages and is passed whole to fg1.
     */
    private ArrayList<HeaderModel> datas;
    /**
     * The query window is set once in onCreate and never changed, so every page asks for the same
     * range from 0 to the moment the activity was created.
     */
    private long curstartTime;
    private long curendTime;
    private int pagesize;
    /**
     * Next offset sent as the page parameter. onLoadMoreAction advances it and the later 200
     * callback sets it back to 0.
     */
    private int pageno;


  /**
   * Created on the activity's main thread, so network callbacks post here and every fragment
   * update runs on the UI thread. Codes: 0 is a failed request, 1 is a page of trips to be
   * merged into datas, 2 is an empty page.
   */
  private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ends both list fragments' load-more state so they can ask again. datas is left
                // as it was, so trips already shown stay.
                case 0:
                    closeLoadingDialog();
                    Toast.makeText(context,context.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                    fg1.finishLoadMore();
                    fg2.finishLoadMore();
                    break;
                case 1:
                    fg1.finishLoadMore();
                    fg2.finishLoadMore();
                    // msg.obj is the pagelist built in GetCarTripListAction. Each trip is filed
                    // under its day before any fragment is updated.
                    for (Object o : (ArrayList<?>) msg.obj) {
                        addToSumlist((NurseCellData) o);
                    }
                    if(datas!=null)
                  {
                      // fg1 always receives the whole cumulative list, not just the trips from
                      // this page.
                      fg1.setDatas(datas);
                    //处理数据到详细轨迹

                      ArrayList<HeaderModel> liststype2=new ArrayList<>();
                      // The stop list for fg2 is rebuilt from scratch on every page, from all days
                      // in datas.
                      int headcount=datas.size();
                      for(int i=0;i<headcount;i++)
                      {
                          ArrayList<NurseCellData> listtask=datas.get(i).getList();
                          int taskcount=listtask.size();
                          HeaderModel mline=new HeaderModel();
                          mline.setStartTime(datas.get(i).getStartTime());
                          ArrayList<NurseCellData> muptask=new ArrayList<>();
                          // Within a day the header cells come first and the trips follow, so the
                          // cell after an Interval is always another Interval. Header cells fail
                          // the check below and produce nothing.
                          for (int j = 0; j < taskcount; j++) {
                              NurseCellData data=listtask.get(j);
                              if(data.getCellType()== NurseCellType.Interval)//对于间隔数据才有必要处理
                              {
                                  // Each stop is the gap before this trip: it ends when the trip
                                  // starts, at the trip's start position, with zero mileage.
                                  NurseCellData stopdata=new NurseCellData(NurseCellType.StopPoit);
                                  stopdata.setEndTime(data.getStartTime());
                                  stopdata.setStartLat(data.getStartLat());
                                  stopdata.setStartLon(data.getStartLon());
                                  stopdata.setMileage(0);
                                 // When this is not the last trip, the stop starts when the next
                                 // cell ended. With a day listed newest first, trip j from 10:00
                                 // to 10:30 and trip j+1 from 08:00 to 09:00 give a stop from
                                 // 09:00 to 10:00.
                                 if(j<(taskcount-1))
                                 {
                                     stopdata.setStartTime(listtask.get(j+1).getEndTime());
                                 }
                                  else//如果当前是最后一条则取0点的时间
                                 {
                                     // The last trip of the day has no later cell, so its stop
                                     // begins at getDayFirst of the trip's start. A trip starting
                                     // at 07:15 gives a stop from 00:00 to 07:15.
                                     stopdata.setStartTime(TimeTool.getDayFirst(data.getStartTime()));//startTime
                                 }
                                  stopdata.fitTimeUsed();
                                  // On every day except the first in datas, the first trip found
                                  // also gets a stop from its end time to getDayEnd of that day,
                                  // at its end position. This stop is added before the trip's own
                                  // stop. A trip ending at 18:40 gives a stop from 18:40 to that
                                  // day's end.
                                  if(i>0&&muptask.size()==0)//不是第一天,且是当天第一条间隔数据
                                  {
                                      //那么查询开始也要有1个当天末尾的停留点
                                      NurseCellData stopdata2=new NurseCellData(NurseCellType.StopPoit);
                                      stopdata2.setEndTime(TimeTool.getDayEnd(data.getEndTime()));
                                      stopdata2.setStartTime(data.getEndTime());
                                      stopdata2.setStartLat(data.getEndLat());
                                      stopdata2.setStartLon(data.getEndLon());
                                      stopdata2.setMileage(0);
                                      stopdata2.fitTimeUsed();
                                      muptask.add(stopdata2);

                                  }
                                  muptask.add(stopdata);
                              }

                          }
                          // A day in datas is only created by a trip, so every day here gets at
                          // least one stop.
                          mline.setList(muptask);
                          liststype2.add(mline);

                      }

                      fg2.setDatas(liststype2);

                  }
                closeLoadingDialog();
                    break;

                case 2:
                    //页面当前没数据
                    closeLoadingDialog();
                    // An empty page tells both fragments there is nothing more to load. pageno has
                    // already moved past this offset.
                    fg1.finishNoMore();
                    fg2.finishNoMore();
                default:
                    break;
            }
        };
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initSegmentTabLayout, so the ly_content container exists
        // when the fragments are added to it.
        binding=NursepageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            binding.tvtilte.setText(name);
        }

        setContentView(binding.getRoot());
        initSegmentTabLayout();
        mLoadingDialog = new LoadingDialog(context);

        // datas starts empty, so the first page creates the day groups.
        curendTime=System.currentTimeMillis();
        curstartTime=0L;
        datas=new ArrayList<>();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_back:
                finish();
                break;
        }

    }

    private void initSegmentTabLayout() {
        // tab 标题
        String[] titles = {context.getString(R.string.nurseitem3), context.getString(R.string.nurseitem2), context.getString(R.string.nurseitem1)};
        binding.commonTabLayout.setTabData(titles);
        binding.commonTabLayout.invalidate();

        // tab 点击切换
        binding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                clickTabButton(index);
            }

            @Override
            public void onTabReselect(int index) {
            }
        });
        // The fragments are created before tab 0 is shown, so clickTabButton finds them non-null
        // and uses show rather than add.
        initFragmetView();
       clickTabButton(0);
    }


    /**
     * 在这里实例化三个Fragment
     */
    private void initFragmetView() {
        //开启Fragment事务
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the FragmentManager still holds the tagged fragments.
        // They are looked up first and only the missing ones are added, so ly_content does not get
        // duplicates.
        fg3 = (NurseShow3Fragment) fm.findFragmentByTag("fg3");
        fg2 = (NurseShow2Fragment) fm.findFragmentByTag("fg2");
        fg1 = (NurseShow1Fragment) fm.findFragmentByTag("fg1");
        if (fg3 == null) {
            fg3 = new NurseShow3Fragment();
            transaction.add(R.id.ly_content, fg3, "fg3");
        }
        if (fg2 == null) {
            fg2 = new NurseShow2Fragment();
            transaction.add(R.id.ly_content, fg2, "fg2");
        }
        if (fg1 == null) {
            fg1 = new NurseShow1Fragment();
            transaction.add(R.id.ly_content, fg1, "fg1");
        }

        transaction.commit();
        hideAllFragment(transaction);
    }
    private void clickTabButton(int index) {
        //开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有的Fragment
        hideAllFragment(transaction);
        //这里是灰常重要的，如果处在A状态就只显示A页面，不能同时显示其它页面，必须先全部隐藏，再显示你选中的
        switch (index) {
            case 0:
                //如果Fragment为空，就新建一个实例
                //如果不为空，就将它从栈中显示出来
                if (null == fg3) {
                    fg3 = new NurseShow3Fragment();
                    transaction.add(R.id.ly_content, fg3);
                } else {
                    transaction.show(fg3);
                }
                break;
            case 1:
                if (null == fg2) {
                    fg2 = new NurseShow2Fragment();
                    transaction.add(R.id.ly_content, fg2);
                } else {
                    transaction.show(fg2);
                }
                // Called on every switch to tab 1, whether fg2 was just created or only shown
                // again.
                fg2.FirstClickAction();

                break;
            case 2:
                if (null == fg1) {
                    fg1 = new NurseShow1Fragment();
                    transaction.add(R.id.ly_content, fg1);
                    Log.i("onCheckedChanged","fg1没有");
                } else {
                    transaction.show(fg1);
                    Log.i("onCheckedChanged","fg2显示");
                }
                // Like fg2 on tab 1, fg1 is told on every switch to tab 2.
                fg1.FirstClickAction();

                break;
            case 3:
                if (null == fg4) {
                    fg4 = new NurseShow4Fragment();
                    transaction.add(R.id.ly_content, fg4);
                } else {
                    transaction.show(fg4);
                }
                break;
        }
        transaction.commit();
        //将一些FragmentTransaction的实类中的对象commit起来
        //并没有及时执行这个事务,所在有可能界面并没有立即更新
    }
    public void hideAllFragment(FragmentTransaction transaction) {
        // The null checks let this run before every fragment exists; fg4 stays null unless tab 3
        // was chosen.
        if (null != fg1) {
            transaction.hide(fg1);
        }
        if (null != fg2) {
            transaction.hide(fg2);
        }
        if (null != fg3) {
            transaction.hide(fg3);
        }
        if (null != fg4) {
            transaction.hide(fg4);
        }

    }


    @Override
    public void onNurseCallback(int type, String msg) {
        // Types other than 200 and 300 are ignored. A 200 does not fetch anything itself; it only
        // prepares state so the next 300 starts again at offset 0 with an empty grouped list.
        if (type==200)
        {
            if(initStep>0)
             {
             fg1.setImei(imei);
             fg2.setImei(imei);
             fg3.setImei(imei);

             // datas is cleared here, so reloaded pages start from an empty merged list.
             datas.clear();
             pageno=0;//初始的pageno=0;
            }
             else
             {
             initStep++;
             }
    }
    else if(type==300)
    {
        //加载更多
        onLoadMoreAction();
    }


    }

    private void testAction(){
        ArrayList<HeaderModel> muipdata=new ArrayList<>();
        for (int i = 0; i < 3; i++) {

            HeaderModel line=new HeaderModel();
            line.setStartTime(System.currentTimeMillis()-1000*60*60*24*i);
            ArrayList<NurseCellData> liset=new ArrayList<>();

            if(TimeTool.isSameDay(line.getStartTime(),System.currentTimeMillis()))
            {
                //是当天
                NurseCellData tempdata=new NurseCellData(NurseCellType.Onehourago);
                tempdata.setStartTime(System.currentTimeMillis()-1000*60*60);
                tempdata.setEndTime(System.currentTimeMillis());
                liset.add(tempdata);
                NurseCellData alldata=new NurseCellData(NurseCellType.Today);
                alldata.setStartTime(TimeTool.getDayFirst(line.getStartTime()));
                alldata.setEndTime(TimeTool.getDayEnd(line.getStartTime()));
                liset.add(alldata);
            }
            else//全天
            {
                NurseCellData tempdata=new NurseCellData(NurseCellType.Allday);
                tempdata.setStartTime(TimeTool.getDayFirst(line.getStartTime()));
                tempdata.setEndTime(TimeTool.getDayEnd(line.getStartTime()));
                liset.add(tempdata);
            }
            //添加子监控数据
            long endtime=System.currentTimeMillis();
            for (int j = 0; j < 4; j++) {
                endtime=endtime-1000*60*6;
                NurseCellData onedata=new NurseCellData(NurseCellType.Interval);
                onedata.setStartTime(endtime-1000*60*2);
                onedata.setEndTime(endtime);
                onedata.setMileage(1.1);
                onedata.setStartLat(23.04144);
                onedata.setStartLon(113.3994);
                onedata.fitTimeUsed();
                liset.add(onedata);

            }
            line.setList(liset);
            muipdata.add(line);

        }
        ArrayList<HeaderModel> liststype2=new ArrayList<>();
        int headcount=muipdata.size();
        for(int i=0;i<headcount;i++)
        {
            ArrayList<NurseCellData> listtask=muipdata.get(i).getList();
            int taskcount=listtask.size();
            HeaderModel mline=new HeaderModel();
            mline.setStartTime(muipdata.get(i).getStartTime());
            ArrayList<NurseCellData> muptask=new ArrayList<>();
            for (int j = 0; j < taskcount; j++) {
                NurseCellData data=listtask.get(j);
                if(data.getCellType()== NurseCellType.Interval)//对于间隔数据才有必要处理
                {
                    NurseCellData stopdata=new NurseCellData(NurseCellType.StopPoit);
                    stopdata.setEndTime(data.getStartTime());
                    stopdata.setStartLat(data.getStartLat());
                    stopdata.setStartLon(data.getStartLon());
                    stopdata.setMileage(0);
                    if(j<(taskcount-1))
                    {
                        stopdata.setStartTime(listtask.get(j+1).getEndTime());
                    }
                    else//如果当前是最后一条则取0点的时间
                    {
                        stopdata.setStartTime(TimeTool.getDayFirst(data.getStartTime()));//startTime
                    }
                    stopdata.fitTimeUsed();
                    if(i>0&&muptask.size()==0)//不是第一天,且是当天第一条间隔数据
                    {
                        //那么查询开始也要有1个当天末尾的停留点
                        NurseCellData stopdata2=new NurseCellData(NurseCellType.StopPoit);
                        stopdata2.setEndTime(TimeTool.getDayEnd(data.getEndTime()));
                        stopdata2.setStartTime(data.getEndTime());
                        stopdata2.setStartLat(data.getStartLat());
                        stopdata2.setStartLon(data.getStartLon());
                        stopdata2.setMileage(0);
                        stopdata2.fitTimeUsed();
                        muptask.add(stopdata2);

                    }
                    muptask.add(stopdata);
                }

            }
            mline.setList(muptask);
            liststype2.add(mline);

        }

        fg1.setDatas(muipdata);
        fg2.setDatas(liststype2);
    }

    private void GetCarRunInfoAction(String deviceImei){
        Log.e("GetUserDevListALLAction", "deviceImei=" + deviceImei);
        long startime = System.currentTimeMillis();
        long endtime = TimeTool.getDayFirst(startime);
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/trip/carRunInfo")
                .addParam("deviceImei", deviceImei)
                .addParam("startTime", String.valueOf(startime))
                .addParam("endTime", String.valueOf(endtime))
                .addParam("queryMode","0")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetCarRunInfoAction data=" + data);
                        try {
                            JSONObject root = new JSONObject(data);
                            int retCode = root.getInt("retCode");
                            if(retCode!=1){
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, int code, String erromsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + erromsg);
                        onErrorAction();
                    }
                });

    }
    /**
     * The message is posted from the network thread, so the toast and fragment calls in case 0 run
     * on the main thread.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void GetCarTripListAction(String deviceImei,long starttime,long endtime,int pageno,int pagesize) {
        // The dialog is dismissed only by handler messages 0, 1 or 2. A JSON parse failure below
        // sends message 0.
        mLoadingDialog.show();
        Log.e("GetCarTripListAction", "deviceImei=" + deviceImei);
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/trip/carTripList")
                .addParam("deviceImei", deviceImei)
                .addParam("startTime", String.valueOf(starttime))
                .addParam("endTime", String.valueOf(endtime))
                .addParam("page",String.valueOf(pageno))
                .addParam("pageSize",String.valueOf(pagesize))
                .addParam("loadAll", String.valueOf(false))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            // Any missing key or wrong value type throws JSONException, which ends
                            // the whole page with code 0. Trips parsed before the failure are
                            // dropped with it.
                            JSONObject root = new JSONObject(data);
                            int retCode = root.getInt("retCode");
                            // Any retCode other than 1 is handled the same as a network error.
                            if(retCode==1){
                                JSONArray list = root.getJSONObject("result").getJSONArray("list");
                                ArrayList<NurseCellData> pagelist=new ArrayList<>();
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject dev = (JSONObject) list.get(i);

                                    MYJSONObject mdata=new MYJSONObject(dev);

                                    // The numeric fields go through MYJSONObject. The two times
                                    // are read from dev directly, and each needs a nested object
                                    // with a time field.
                                    double endLat=mdata.getDouble("endLat");
                                    double endLon=mdata.getDouble("endLon");
                                    double startLat=mdata.getDouble("startLat");
                                    double startLon=mdata.getDouble("startLon");
                                    long timeaused=mdata.getLong("timeUsed");
                                    double mileage=mdata.getDouble("mileage");//里程
                                    JSONObject stat=dev.getJSONObject("startTime");
                                    JSONObject stend=dev.getJSONObject("endTime");
                                    long startloagtime=stat.getLong("time");
                                    long endFlogtime=stend.getLong("time");
                                    NurseCellData normal=new NurseCellData(NurseCellType.Interval);
                                    normal.setStartTime(startloagtime);
                                    normal.setEndTime(endFlogtime);
                                    normal.setMileage(mileage);
                                    normal.setStartLat(startLat);
                                    normal.setStartLon(startLon);
                                    // End coordinates are stored here because the extra stop built
                                    // for a later day's first trip reads them.
                                    normal.setEndLat(endLat);
                                    normal.setEndLon(endLon);
                                    normal.fitTimeUsed();
                                    // Every trip on the page is collected and sent with message 1,
                                    // so the handler merges the whole page.
                                    pagelist.add(normal);

                                }
                                // An empty list sends code 2 instead of 1, so the handler rebuilds
                                // the fragment data only when trips arrived.
                                if(list.length()==0)
                                {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }
                                else
                             {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = pagelist;
                                     handler.sendMessage(msg);
                            }
                            }
                            else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String erromsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + erromsg);

                        // HTTP and transport failures end in the same code-0 path as a bad
                        // retCode, so the user sees one error toast for either.
                        onErrorAction();
                    }
                });

    }



    /**
     * Files one trip under the day of its end time, so a trip crossing midnight goes under the day
     * it ended.
     */
    private  void addToSumlist(NurseCellData data){
        if(datas==null)
          {
             datas=new ArrayList<>();
        }
        Boolean isnew=true;
         // Linear search over the existing days, comparing each HeaderModel start time with
         // getDayFirst of the trip's end. There is no check for a trip already present, so a trip
         // delivered twice is listed twice.
         for (int i = 0; i < datas.size(); i++) {
            HeaderModel line=datas.get(i);

            long startlong=TimeTool.getDayFirst(data.getEndTime());
              if(line.getStartTime()==startlong)
                 {
                      //添加到里面
                      line.getList().add(data);
                   isnew=false;
                   break;
              }
        }

        // No day matched, so a new group is created. It is appended at the end of datas, so days
        // appear in the order their first trip arrived.
        if(isnew)//创建新的线路
        {
            HeaderModel line=new HeaderModel();
            long startlong=TimeTool.getDayFirst(data.getEndTime());
            line.setStartTime(startlong);
            long endTime = TimeTool.getDayEnd(data.getEndTime());
            line.setEndTime(endTime);
            ArrayList<NurseCellData> liset=new ArrayList<>();
            // Today's group gets a last-hour cell and a whole-day cell, and other days get one
            // whole-day cell. The times are fixed when the group is created and are not refreshed
            // by later pages.
            if(TimeTool.isSameDay(endTime,System.currentTimeMillis()))
            {
                //是当天
                NurseCellData tempdata=new NurseCellData(NurseCellType.Onehourago);
                // 1000*60*60 is 3,600,000 ms, one hour, well within int range.
                tempdata.setStartTime(System.currentTimeMillis()-1000*60*60);
                tempdata.setEndTime(System.currentTimeMillis());
                liset.add(tempdata);
                NurseCellData alldata=new NurseCellData(NurseCellType.Today);
                alldata.setStartTime(startlong);
                alldata.setEndTime(endTime);
                liset.add(alldata);
            }
            else//全天
            {
                NurseCellData tempdata=new NurseCellData(NurseCellType.Allday);
                tempdata.setStartTime(startlong);
                tempdata.setEndTime(endTime);
                liset.add(tempdata);
            }

            // The trip goes after the header cells, which keeps the header-then-trips order that
            // the stop builder in the handler relies on.
            liset.add(data);
            line.setList(liset);
            Log.e("addToSumlist","新增日期="+ TimeTool.convertLongTimeToString(line.getStartTime()));
            datas.add(line);

        }



    }

    /**
     * pageno is used as a record offset that grows by MaxpageSize per call. After a reset to 0,
     * the first load sends 0, the next 50, and so on, each asking for 50 records.
     */
    private void onLoadMoreAction() {
        // The offset advances as soon as the request is sent, whatever its outcome, so the next
        // call asks for the following 50 records.
        int pagesize = MaxpageSize;
        GetCarTripListAction(imei, curstartTime, curendTime, pageno,pagesize);
        pageno=pageno+MaxpageSize;

    }
}
