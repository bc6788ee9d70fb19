/*
 * Runs the main three-tab screen, keeps the shared device list in PublicVarClass up to date, and
 * acts on requests from its fragments. Fragments send local broadcasts to mServiceReceiver, which
 * starts loads, searches, share dialogs and sort dialogs. Each device-list load passes through
 * GetUserDevListMainAction, which sets isLoading and chooses one of three HTTP requests. Their
 * callbacks store counts and a sorted item list in PublicVarClass, then post message 1 or 0 to
 * handler, which clears isLoading and redraws the visible fragment. While the activity is resumed,
 * a java.util.Timer posts message 100 every mTimeInterval seconds, repeating the load; sort
 * choices are restored from preferences in onCreate, saved on change and in onStop, and applied
 * after every load.
 */
package com.dravenex.carsafe;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.databinding.TabBinding;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DeviceLocate;
import com.dravenex.carsafe.model.TabEntity;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.share.WxShare;
import com.dravenex.carsafe.tabfragment.page1Fragment;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.dravenex.carsafe.tabfragment.page2GGFragment;
import com.dravenex.carsafe.tabfragment.page3Fragment;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.BadgeManager;
import com.dravenex.carsafe.tools.CachedComparator;
import com.dravenex.carsafe.tools.LanguageUtil;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.PreferenceUtil;
import com.dravenex.carsafe.tools.ShareMapDailog;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity; the static fields instance and context expose the most recently created
 * activity to other classes and are overwritten each time onCreate runs.
 */
public class TabViewActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate before the tab layout is built, because
     * initSegmentTabLayout, the dialogs and the toasts read strings through it; getContext hands
     * it to other classes and returns null before the first onCreate.
     */
    private static Context context;

    /**
     * Page step for the status list: each load-more adds 50 to LoadLength, and a group change
     * resets LoadLength to 50.
     */
    private static int AddLength = 50;
    private TabBinding binding;
    /**
     * Registered in setReceiver and unregistered in onDestroy; closeReceiver skips the unregister
     * while it is still null.
     */
    private mServiceReceiver mReceiver;
    /**
     * Holds three entries in tab order 0, 1, 2, which must match the positions handled by
     * clickTabButton.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private SafeApplication app;
    /**
     * Fragment for tab 0; it also receives the list-related calls finishLoadMore,
     * setRadioGroupViewSelecid, the sort label setters and updateCarlistShow.
     */
    private page1Fragment fg1;
    /**
     * fg2 and fg2gg are alternatives for tab 1: Maptype 1 shows fg2gg, and any other value shows
     * fg2, although initFragmetView adds both.
     */
    private page2GDFragment fg2;
    private page2GGFragment fg2gg;
    /**
     * Fragment for tab 2, which takes part in no refresh or load.
     */
    private page3Fragment fg3;
    /**
     * Index of the visible tab (0, 1 or 2); it decides which fragment checkIsMaponResume redraws
     * and whether a timer tick turns off marker centring first.
     */
    private int curmenuId;
    /**
     * Number of rows requested from offset 0 on a normal load; it starts at 0 and grows by
     * AddLength, so each refresh fetches the whole list built up so far, e.g. after two load-more
     * calls it asks for start 0 and length 100.
     */
    private int LoadLength;
    /**
     * True from the moment GetUserDevListMainAction starts a request until handler processes
     * message 0 or 1; while true it blocks overlapping loads, searches and group changes.
     */
    private Boolean isLoading;
    /**
     * While true, loads use the global search with mdevParam instead of the paged status list, and
     * load-more requests are refused.
     */
    private Boolean isSearching = false;
    private String mdevParam;
    /**
     * Refresh period in seconds; startTimerTask multiplies it by 1000 for both the first delay and
     * the repeat period.
     */
    private int mTimeInterval;
    /**
     * Read from PublicVarClass in onCreate; only the value 1 is tested, which selects fg2gg over
     * fg2.
     */
    private int Maptype;
    /**
     * These defaults are replaced at the end of onCreate by the state PreferenceUtil.loadSortState
     * returns.
     */
    private CachedComparator.SortType currentSortType = CachedComparator.SortType.TIME;//排序类型
    private CachedComparator.SortOrder currentSortOrder = CachedComparator.SortOrder.ASC;//升降序排序类型
    /**
     * Static handle to the latest instance, assigned first thing in onCreate.
     */
    public static TabViewActivity instance;
    /**
     * isLoading is a Boolean object with no field initializer, so it is set to false here; left
     * null, the first `if (isLoading)` guard would fail while unboxing.
     */
    public TabViewActivity() {
        isLoading = false;
    }
    /**
     * Created while the activity is constructed, so its messages run on the main thread; HTTP
     * callbacks, the timer and the dialogs post here to touch views and clear isLoading. Codes: 0
     * load failed, 1 load done, 100 timer tick, 110 share id ready, 301 sort order chosen, 302
     * sort type chosen.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed load only clears the flag and shows a toast; the shared item list keeps
                // its previous content.
                case 0: {
                    isLoading = false;
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                }
                break;
                // Records the finish time in milliseconds and has the visible fragment redraw from
                // the data the callback just stored in PublicVarClass.
                case 1: {
                    isLoading = false;
                    PublicVarClass.sharedCenter().setLastUpdateTimeByDevList(System.currentTimeMillis());
                    checkIsMaponResume();
                }
                break;
                // Timer tick: on the map tab, the fragment that Maptype selects gets
                // setMarkerIsCenter(false) before onLoadOnceAction runs; the list tab gets no such
                // call, and the load is skipped if one is already running.
                case 100: {
                    Log.e("handleMessage", "定时器触发加载");
                    if (curmenuId == 1) {
                        if (Maptype == 1) {
                            if (fg2gg != null) {
                                fg2gg.setMarkerIsCenter(false);
                            }
                        } else {
                            if (fg2 != null) {
                                fg2.setMarkerIsCenter(false);
                            }
                        }
                    }
                    onLoadOnceAction();
                }
                break;
                // msg.obj is the Intent built in GetNewShareId, carrying deviceImei, shareId and
                // the expiry in minutes.
                case 110: {
                    handleShareDailogSureAction(msg);
                }
                break;
                // After the order dialog, msg.obj is the chosen label, which fg1 shows; the new
                // state is saved at once and the shared list is resorted without a reload.
                case 301: {
                    if (fg1 != null) {
                        fg1.setSortOrderView(msg.obj.toString());
                    }
                    PreferenceUtil.saveSortState(context, currentSortType, currentSortOrder);
                    updateSortView();
                }
                break;
                // Same as code 301 but for the sort type: label to fg1, save the state, resort the
                // shared list.
                case 302:
                    if (fg1 != null) {
                        fg1.setSortTypeView(msg.obj.toString());
                    }
                    PreferenceUtil.saveSortState(context, currentSortType, currentSortOrder);
                    updateSortView();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Both fields are null whenever no refresh is scheduled; cleanTimerTask and startTimerTask set
     * or clear them together.
     */
    private Timer timer = null; // 定时刷新的定时器
    private TimerTask mSendTimerTask = null;// 定时刷新的定时器Task

    /**
     * Order matters: context must be set before initSegmentTabLayout, which reads strings through
     * it and shows tab 0, and curmenuId and LoadLength are reset before that first tab selection.
     * No device-list request starts here; the first timed load comes from the timer started in
     * onResume, e.g. 5000 ms later with the default interval.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabViewActivity.instance = this;

        //切换成指定语言
        LanguageUtil.setLanguage(this, PublicVarClass.sharedCenter().getLangNo());

        // LanguageUtil.setLanguage has already run at this point, before the layout is inflated
        // and before any of the getString calls below.
        binding = TabBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        context = this;
        app = (SafeApplication) this.getApplication();
        curmenuId = 0;
        LoadLength = 0;

        // Fragement初始化
        initSegmentTabLayout();

        //  注册广播接收器
        setReceiver();
        Log.i("TabViewActivity", "onCreate");

        //绑定阿里推送pushid到服务器
        bandingAliAccout();

        //获取消息数量
        GetCountAlertMessage();

        // Maptype is read after initSegmentTabLayout, which is enough because tab 0, the only tab
        // shown so far, never consults it.
        Maptype = PublicVarClass.sharedCenter().getMapType();
        context.getSharedPreferences("lora", MODE_PRIVATE);
        // Default period of 5 seconds; onResume, which follows onCreate, schedules the timer with
        // it until a changeTimeInterval broadcast replaces it.
        mTimeInterval = 5;
        //获取之前保存的全局参数
        Pair<CachedComparator.SortType, CachedComparator.SortOrder> load = PreferenceUtil.loadSortState(this);
        // The restored sort state applies to lists sorted from now on; the list already held in
        // PublicVarClass is not resorted here.
        currentSortType = load.first;
        currentSortOrder = load.second;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 创建底部按钮 并进行事件监听
     */
    private void initSegmentTabLayout() {
        // Entry order must stay in step with clickTabButton: position 0 shows fg1, position 1 the
        // map fragment, position 2 fg3.
        mTabEntities.add(new TabEntity(context.getString(R.string.menu1), R.drawable.tab1select, R.drawable.tab1));
        mTabEntities.add(new TabEntity(context.getString(R.string.menu2), R.drawable.tab2select, R.drawable.tab2));
        mTabEntities.add(new TabEntity(context.getString(R.string.menu3), R.drawable.tab3select, R.drawable.tab3));
        binding.mainTabGroup.setTabData(mTabEntities);
        binding.mainTabGroup.invalidate();
        // Reselecting the current tab does nothing; only a change of tab calls clickTabButton.
        binding.mainTabGroup.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clickTabButton(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The fragments must exist before clickTabButton(0), which shows fg1 and calls
        // fg1.doOneUpdate through checkIsMaponResume.
        initFragmetView();
        clickTabButton(0);
    }

    /**
     * Fragement初始化
     */
    private void initFragmetView() {
        // Each fragment is looked up by tag first, so when the fragment manager already holds
        // them, for example after the activity is recreated, the existing instances are kept and
        // none is added twice; all missing ones are added to ly_content in one transaction.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fg1 = (page1Fragment) fm.findFragmentByTag("fg1");
        if (fg1 == null) {
            fg1 = new page1Fragment();
            transaction.add(R.id.ly_content, fg1, "fg1");
        }
        fg2gg = (page2GGFragment) fm.findFragmentByTag("fg2gg");
        if (fg2gg == null) {
            fg2gg = new page2GGFragment();
            transaction.add(R.id.ly_content, fg2gg, "fg2gg");
        }
        fg2 = (page2GDFragment) fm.findFragmentByTag("fg2");
        if (fg2 == null) {
            fg2 = new page2GDFragment();
            transaction.add(R.id.ly_content, fg2, "fg2");
        }
        fg3 = (page3Fragment) fm.findFragmentByTag("fg3");
        if (fg3 == null) {
            fg3 = new page3Fragment();
            transaction.add(R.id.ly_content, fg3, "fg3");
        }
        transaction.commit();
        hideAllFragment(transaction);
    }

    /**
     * Tab点击按钮
     *
     * @param position
     */
    private void clickTabButton(int position) {
        // Hides all four fragments and shows only the chosen one in a single transaction, then
        // commits. The branches that create a fragment add it without a tag; because
        // initFragmetView sets all four fields and none is ever cleared, they are not reached
        // after startup.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0: {
                curmenuId = 0;
                if (fg1 == null) {
                    fg1 = new page1Fragment();
                    transaction.add(R.id.ly_content, fg1);
                    Log.i("onCheckedChanged", "fg1没有");
                } else {
                    transaction.show(fg1);
                    Log.i("onCheckedChanged", "fg2显示");
                }
                // Redraws fg1 from data already held; no device-list request is started by a tab
                // change.
                checkIsMaponResume();
            }
            break;
            case 1: {
                curmenuId = 1;
                // Maptype 1 shows fg2gg and any other value shows fg2; the chosen fragment also
                // gets ChangeToMapAction before its redraw.
                if (Maptype == 1) {
                    if (fg2gg == null) {
                        fg2gg = new page2GGFragment();
                        transaction.add(R.id.ly_content, fg2gg);
                    } else {
                        transaction.show(fg2gg);
                    }
                    fg2gg.ChangeToMapAction();
                } else {
                    if (fg2 == null) {
                        fg2 = new page2GDFragment();
                        transaction.add(R.id.ly_content, fg2);
                    } else {
                        transaction.show(fg2);
                    }
                    fg2.ChangeToMapAction();
                }
                checkIsMaponResume();
            }
            break;
            // Tab 2 has no redraw step, and checkIsMaponResume ignores it as well.
            case 2: {
                curmenuId = 2;
                if (fg3 == null) {
                    fg3 = new page3Fragment();
                    transaction.add(R.id.ly_content, fg3);
                } else {
                    transaction.show(fg3);
                }
            }
            break;
        }
        transaction.commit();
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction 操作Fragement事物所有类
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (fg1 != null) {
            transaction.hide(fg1);
        }
        if (fg2 != null) {
            transaction.hide(fg2);
        }
        if (fg2gg != null) {
            transaction.hide(fg2gg);
        }
        if (fg3 != null) {
            transaction.hide(fg3);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        checkIsMaponResume();
        Log.e("tab", "onResume");
        startTimerTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("tab", "onStop");
        //关闭定时器
        cleanTimerTask();
        //保存全局的排序参数
        PreferenceUtil.saveSortState(this, currentSortType, currentSortOrder);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tab", "onPause");
    }

    @Override
    protected void onDestroy() {
        //注销广播
        closeReceiver();
        super.onDestroy();
        //关闭定时器
        cleanTimerTask();
    }

    /**
     * Tells the fragment of the visible tab to redraw: tab 1 uses fg2gg when Maptype is 1 and fg2
     * otherwise, tab 0 uses fg1, and tab 2 does nothing. The fields are dereferenced without a
     * null check, which relies on initFragmetView having filled them before the first call.
     */
    private void checkIsMaponResume() {
        if (curmenuId == 1) {
            if (Maptype == 1) {
                fg2gg.doOneUpdate();
            } else {
                fg2.doOneUpdate();
            }

        } else if (curmenuId == 0) {
            fg1.doOneUpdate();
        }
    }

    /********************************************************************************************************************************************************************//**
     * 广播接收 相关代码
     **********************************************************************************************************************************************************************/
    private void setReceiver() {
        // The action names are plain strings shared with the fragments that send them;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. An exception during
        // registration is only printed, leaving the activity without its action channel.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ChangeToMap");
            intentFilter.addAction("onLoadMore");
            intentFilter.addAction("onLoadOnce");
            intentFilter.addAction("clickRadioGroupAction");
            intentFilter.addAction("onSearch");
            intentFilter.addAction("changeTimeInterval");
            intentFilter.addAction("onSearchClose");
            intentFilter.addAction("shareAction");
            intentFilter.addAction("clickSortViewAction");
            intentFilter.addAction("SaveDataAction");
            //注册广播
            mReceiver = new mServiceReceiver();
            ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销广播
     */
    private void closeReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }


    /**
     * Inner class, so it can call the activity's private methods. Each action name maps to one
     * branch, and any exception inside a branch, such as one from missing extras, is caught and
     * printed so that one bad broadcast does not end the activity.
     */
    public class mServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("ChangeToMap")) {
                    // Both the tab bar and the content are switched: setCurrentTab updates the bar
                    // and clickTabButton shows the map fragment.
                    binding.mainTabGroup.setCurrentTab(1);
                    AikaTool.closeKeyWord(TabViewActivity.this);
                    clickTabButton(1);
                } else if (intent.getAction().equals("onLoadMore")) {
                    // Load-more and load-once broadcasts also restart the timer, so the next timed
                    // refresh comes a full interval after this request.
                    onLoadMoreAction();
                    startTimerTask();
                } else if (intent.getAction().equals("onLoadOnce")) {
                    onLoadOnceAction();
                    startTimerTask();
                } else if (intent.getAction().equals("clickRadioGroupAction")) {
                    // A group change during a load is refused, and fg1's radio group is set back
                    // to the stored group id; the timer restarts in both cases. When accepted, the
                    // selection is stored, the current IMEI cleared and LoadLength reset to one
                    // page of 50 before the reload.
                    AikaTool.closeKeyWord(TabViewActivity.this);
                    int selectId = intent.getExtras().getInt("selectid", -1);
                    startTimerTask();
                    if (isLoading) {
                        Toast.makeText(context, getString(R.string.tip2), Toast.LENGTH_SHORT).show();
                        fg1.setRadioGroupViewSelecid(PublicVarClass.sharedCenter().getGroupSelectId());
                        return;
                    }
                    PublicVarClass.sharedCenter().setGroupSelectId(selectId);
                    PublicVarClass.sharedCenter().setCurImei(null);
                    LoadLength = AddLength;
                    GetUserDevListMainAction();
                } else if (intent.getAction().equals("onSearch")) {
                    AikaTool.closeKeyWord(TabViewActivity.this);
                    // The search text is stored only after the isLoading check, so a refused
                    // search leaves the previous search state untouched.
                    String devParam = intent.getExtras().getString("devParam", "");
                    if (isLoading) {
                        Toast.makeText(context, getString(R.string.tip2), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mdevParam = devParam;
                    isSearching = true;
                    PublicVarClass.sharedCenter().setCurImei(null);
                    GetUserDevListMainAction();
                } else if (intent.getAction().equals("changeTimeInterval")) {
                    // The new period in seconds takes effect through startTimerTask; a load also
                    // runs at once unless one is in progress.
                    int TimeInterval = intent.getExtras().getInt("TimeInterval", -1);
                    mTimeInterval = TimeInterval;
                    onLoadOnceAction();
                    startTimerTask();
                } else if (intent.getAction().equals("onSearchClose")) {
                    // Only the search state is cleared and no load starts, so the normal list
                    // returns on the next timer tick or load broadcast.
                    AikaTool.closeKeyWord(TabViewActivity.this);
                    mdevParam = "";
                    isSearching = false;
                } else if (intent.getAction().equals("shareAction")) {
                    // With an IMEI the share dialog opens; its confirm button passes the IMEI and
                    // the chosen expiry in minutes to GetNewShareId.
                    String deviceImei = intent.getExtras().getString("deviceImei", "");
                    if (TextUtils.isEmpty(deviceImei)) {
                        Log.e("TabViewActivity", "分享时候 deviceImei 为空，有问题！！");
                    } else {
                        ShareMapDailog dailog = new ShareMapDailog(context, deviceImei);
                        dailog.setOnSureButtonClickListener(new ShareMapDailog.OnSureButtonClickListener() {
                            @Override
                            public void onClick(String deviceImei, int expires) {
                                GetNewShareId(deviceImei, expires);
                            }
                        });
                        dailog.show();
                    }
                } else if (intent.getAction().equals("clickSortViewAction")) {
                    // selectid 0 opens the order dialog; any other value, including the default -1
                    // when the extra is missing, opens the type dialog.
                    int selectId = intent.getExtras().getInt("selectid", -1);
                    if (selectId == 0) {
                        Log.e("clickSortViewAction", "弹出升降排序框");
                        showSortOrderSetDailog();
                    } else {
                        Log.e("clickSortViewAction", "弹出状态/时间排序框");
                        showSortTypeSetDailog();
                    }
                } else if (intent.getAction().equals("SaveDataAction")) {
                    // SaveDataAction only stops the timer; no data is written here.
                    SaveDataAction();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * http接口请求函数
     */
    private void onLoadMoreAction() {
        // Both refusals call fg1.finishLoadMore, so the fragment is told the attempt is over even
        // though nothing is fetched. Searches return all matches at once, so paging is skipped
        // while isSearching is true. Otherwise LoadLength grows by 50, e.g. from 50 to 100, and
        // the first 100 rows are requested again.
        if (isLoading) {
            Log.e("onLoadMoreAction", "数据加载中,请稍后再操作");
            Toast.makeText(this, getString(R.string.tip2), Toast.LENGTH_SHORT).show();
            if (fg1 != null) {
                fg1.finishLoadMore();
            }
            return;
        }
        if (isSearching) {
            if (fg1 != null) {
                fg1.finishLoadMore();
            }
            return;
        }
        LoadLength = LoadLength + AddLength;
        GetUserDevListMainAction();
    }

    /**
     * Quiet counterpart of onLoadMoreAction, used by the timer and some broadcasts: it keeps
     * LoadLength as is and does nothing while a load is running.
     */
    private void onLoadOnceAction() {
        if (isLoading) {
            Log.e("onLoadOnceAction", "数据加载中,请稍后再操作");
            return;
        }
        GetUserDevListMainAction();
    }

    /**
     * The one place that sets isLoading; each branch it starts must end by posting message 0 or 1
     * to handler, or isLoading stays true and every later load is refused. An IMEI login always
     * loads its single device, ignoring search and group; otherwise the search or the paged status
     * list is requested.
     */
    private void GetUserDevListMainAction() {
        if (isLoading) {
            Log.e("GetUserDevListMainAction", "加载中,不重复加载");
            return;
        }
        isLoading = true;
        if (PublicVarClass.sharedCenter().getmLoginNoClass().loginType == Constant.LoginTypeImei) {
            //读取设备数据
            getDevDataAction(PublicVarClass.sharedCenter().getmLoginNoClass().deviceImei);
            return;
        } else if (isSearching) {
            Log.e("GetUserDevListMainAction", "搜索过滤加载DevList");
            GetSearchDevListALLAction(PublicVarClass.sharedCenter().getCuruserId(), mdevParam);
        } else {
            Log.e("GetUserDevListMainAction", "普通加载DevList");
            GetUserDevListALLAction(PublicVarClass.sharedCenter().getCuruserId(), 0, LoadLength);
        }
    }

    //用户设备列表查询
    private String getUrlByGroupSelectId() {
        // Group ids 0 to 3 each pick one of four status-list endpoints on TServerURL; any other id
        // leaves the URL empty.
        int selectid = PublicVarClass.sharedCenter().getGroupSelectId();
        String URLStr_GetUserDevListALL = "";
        switch (selectid) {
            case 0:
                URLStr_GetUserDevListALL = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/partUserDevList.do";
                break;
            case 1:
                URLStr_GetUserDevListALL = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/onlineUserDevList.do";
                break;
            case 2:
                URLStr_GetUserDevListALL = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/offlineUserDevList.do";
                break;
            case 3:
                URLStr_GetUserDevListALL = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/unableUserDevList.do";
                break;
        }
        return URLStr_GetUserDevListALL;
    }


    /**
     * Requests mlength rows from offset mstart of the status list for the current group, stores
     * the server's six counts and the parsed items in PublicVarClass, sorts the items with the
     * current settings and posts message 1. A retCode other than 1, a JSON error or a transport
     * error posts message 0 through onErrorAction.
     */
    private void GetUserDevListALLAction(int muserId, int mstart, int mlength) {
        String urlstr = getUrlByGroupSelectId();
        OkHttpUtils.builder().url(urlstr).addParam("userId", String.valueOf(muserId)).addParam("start", String.valueOf(mstart)).addParam("length", String.valueOf(mlength)).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject jdata = new JSONObject(data);
                            // retCode 1 is the only value treated as success; anything else counts
                            // as a failed load.
                            int retCode = jdata.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result = jdata.getJSONObject("result");
                                //统计设备数量
                                int mtotalCount = result.getInt("totalCount");
                                int monlineCount = result.getInt("onlineCount");
                                int mofflineCount = result.getInt("offlineCount");
                                int munableCount = result.getInt("unableCount");
                                int mexpireCount = result.getInt("expireCount");
                                int riskDeviceCount = result.getInt("riskDeviceCount");
                                PublicVarClass.sharedCenter().setTotalCount(mtotalCount);
                                PublicVarClass.sharedCenter().setOnlineCount(monlineCount);
                                PublicVarClass.sharedCenter().setOfflineCount(mofflineCount);
                                PublicVarClass.sharedCenter().setUnableCount(munableCount);
                                PublicVarClass.sharedCenter().setExpireCount(mexpireCount);
                                PublicVarClass.sharedCenter().setRiskDeviceCount(riskDeviceCount);
                                //记录数获取
                                JSONArray msglist = result.getJSONArray("list");
                                Log.e("onSuccessful", "GetUserDevListALLAction length=" + String.valueOf(msglist.length()));
                                List<ClusterItem> itemlist = new ArrayList<>();
                                // Each row becomes a RegionItem; all fields are read through
                                // MYJSONObject rather than the plain JSONObject.
                                for (int i = 0; i < msglist.length(); i++) {
                                    JSONObject c = (JSONObject) msglist.get(i);
                                    MYJSONObject mc = new MYJSONObject(c);
                                    //其他参数
                                    int pstatus = mc.getInt("status");
                                    long plastSignalTime = mc.getLong("lastSignalTime");
                                    long plastStsTime = mc.getLong("lastStsTime");
                                    double pspeed = mc.getDouble("speed");
                                    String poriginIcon = mc.getString("originIcon");
                                    int pbaseType = mc.getInt("baseType");
                                    //设备主参数
                                    long pflowExpire = mc.getLong("flowExpire");
                                    long puserExpire = mc.getLong("userExpire");
                                    int penableSts = mc.getInt("enableSts");
                                    String penableDate = mc.getString("enableDate");
                                    //网关信息
                                    int pdeviceType = mc.getInt("deviceType");
                                    String pdevicename = mc.getString("name");
                                    String pdeviceImei = mc.getString("deviceImei");
                                    double platitude = mc.getDouble("latitude");
                                    double plongitude = mc.getDouble("longitude");
                                    // icon arrives as a string and is parsed to an int here.
                                    int picon = Integer.parseInt(mc.getString("icon"));
                                    // Coordinates pass through PositionUtil.gps84_To_Gcj02 before
                                    // the map LatLng is built; result index 0 is used as latitude
                                    // and index 1 as longitude.
                                    double[] gcjpt = PositionUtil.gps84_To_Gcj02(platitude, plongitude);
                                    LatLng latLng = new LatLng(gcjpt[0], gcjpt[1]);
                                    double pcourse = mc.getDouble("course");
                                    RegionItem clusterItem = new RegionItem(latLng, pdevicename, pdeviceType, pdeviceImei);
                                    clusterItem.setStatus(pstatus);
                                    clusterItem.setLastSignalTime(plastSignalTime);
                                    clusterItem.setLastStsTime(plastStsTime);
                                    clusterItem.setSpeed(pspeed);
                                    clusterItem.setIcon(picon);
                                    clusterItem.setCourse(pcourse);
                                    // The origin icon path gets the file server prefix only when
                                    // it is non-empty; otherwise setOriginIcon is not called.
                                    if (!TextUtils.isEmpty(poriginIcon)) {
                                        clusterItem.setOriginIcon("http://file.fleet.example:8888/" + poriginIcon);
                                    }
                                    clusterItem.setBaseType(pbaseType);
                                    clusterItem.setFlowExpire(pflowExpire);
                                    clusterItem.setUserExpire(puserExpire);
                                    clusterItem.setEnableSts(penableSts);
                                    clusterItem.setEnableDate(penableDate);
                                    String model = mc.getString("model");
                                    int electricity = mc.getInt("electricity");
                                    double voltage = mc.getDouble("voltage");
                                    clusterItem.setElectricity(electricity);
                                    clusterItem.setVoltage(voltage);
                                    clusterItem.setModel(model);
                                    itemlist.add(clusterItem);
                                }
                                // The new list is sorted before it is published to PublicVarClass,
                                // so readers never see it in server order.
                                SortByCarListAction(itemlist);
                                PublicVarClass.sharedCenter().setItemlist(itemlist);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }


    /**
     * Runs the global search with loadAll true, so all matches arrive in one response and paging
     * does not apply. Counts are computed locally from every returned row before the group filter,
     * and only rows for which isNeedAdd accepts the current group id are kept.
     */
    private void GetSearchDevListALLAction(int muserId, String mdevParam) {
        String urlstr = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/globalSearch.do";
        OkHttpUtils.builder().url(urlstr).addParam("userId", String.valueOf(muserId)).addParam("devParam", mdevParam).addParam("loadAll", String.valueOf(true)).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject jdata = new JSONObject(data);
                            int retCode = jdata.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result = jdata.getJSONObject("result");
                                // Current group id, used below to filter the search result row by
                                // row.
                                int selectid = PublicVarClass.sharedCenter().getGroupSelectId();
                                //记录数获取
                                JSONArray msglist = result.getJSONArray("list");
                                Log.e("onSuccessful", "GetUserDevListALLAction length=" + String.valueOf(msglist.length()));
                                List<ClusterItem> itemlist = new ArrayList<>();
                                int monlineCount = 0;
                                int mofflineCount = 0;
                                int munableCount = 0;
                                for (int i = 0; i < msglist.length(); i++) {
                                    JSONObject c = (JSONObject) msglist.get(i);
                                    MYJSONObject mc = new MYJSONObject(c);
                                    //其他参数
                                    int pstatus = mc.getInt("status");
                                    long plastSignalTime = mc.getLong("lastSignalTime");
                                    long plastStsTime = mc.getLong("lastStsTime");
                                    double pspeed = mc.getDouble("speed");
                                    String poriginIcon = mc.getString("originIcon");
                                    int pbaseType = mc.getInt("baseType");
                                    //设备主参数
                                    long pflowExpire = mc.getLong("flowExpire");
                                    long puserExpire = mc.getLong("userExpire");
                                    int penableSts = mc.getInt("enableSts");
                                    String penableDate = mc.getString("enableDate");
                                    //网关信息
                                    int pdeviceType = mc.getInt("deviceType");
                                    String pdevicename = mc.getString("name");
                                    String pdeviceImei = mc.getString("deviceImei");
                                    double platitude = mc.getDouble("latitude");
                                    double plongitude = mc.getDouble("longitude");
                                    int picon = Integer.parseInt(mc.getString("icon"));
                                    double[] gcjpt = PositionUtil.gps84_To_Gcj02(platitude, plongitude);
                                    LatLng latLng = new LatLng(gcjpt[0], gcjpt[1]);
                                    double pcourse = mc.getDouble("course");
                                    RegionItem clusterItem = new RegionItem(latLng, pdevicename, pdeviceType, pdeviceImei);
                                    clusterItem.setStatus(pstatus);
                                    clusterItem.setLastSignalTime(plastSignalTime);
                                    clusterItem.setLastStsTime(plastStsTime);
                                    clusterItem.setSpeed(pspeed);
                                    clusterItem.setIcon(picon);
                                    clusterItem.setCourse(pcourse);
                                    if (!TextUtils.isEmpty(poriginIcon)) {
                                        clusterItem.setOriginIcon("http://file.fleet.example:8888/" + poriginIcon);
                                    }
                                    clusterItem.setBaseType(pbaseType);
                                    clusterItem.setFlowExpire(pflowExpire);
                                    clusterItem.setUserExpire(puserExpire);
                                    clusterItem.setEnableSts(penableSts);
                                    clusterItem.setEnableDate(penableDate);
                                    // Status 3 counts as offline and every other status as online,
                                    // while enableSts 0 also counts as unable. Example: statuses
                                    // 1, 3, 2, 3 with enableSts 1, 0, 1, 1 give online 2, offline
                                    // 2, unable 1.
                                    if (pstatus == 3) {
                                        mofflineCount++;
                                    } else {
                                        monlineCount++;
                                    }
                                    if (penableSts == 0) {
                                        munableCount++;
                                    }
                                    String model = mc.getString("model");
                                    int electricity = mc.getInt("electricity");
                                    double voltage = mc.getDouble("voltage");
                                    clusterItem.setElectricity(electricity);
                                    clusterItem.setVoltage(voltage);
                                    clusterItem.setModel(model);
                                    //判断是否需要添加
                                    if (clusterItem.isNeedAdd(selectid)) {
                                        itemlist.add(clusterItem);
                                    }
                                }
                                // The server's totalCount is only logged; the stored total is
                                // online plus offline, i.e. every returned row, 4 in the example
                                // above.
                                Log.e("onSuccessful", "GetUserDevListALLAction mtotalCount=" + String.valueOf(result.getInt("totalCount")));
                                PublicVarClass.sharedCenter().setTotalCount(monlineCount + mofflineCount);
                                PublicVarClass.sharedCenter().setOnlineCount(monlineCount);
                                PublicVarClass.sharedCenter().setOfflineCount(mofflineCount);
                                // Expire and risk counts are not set by a search, so they keep the
                                // values from the last status-list load.
                                PublicVarClass.sharedCenter().setUnableCount(munableCount);
                                SortByCarListAction(itemlist);
                                PublicVarClass.sharedCenter().setItemlist(itemlist);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Posting message 0 is the only way isLoading is cleared after a failed load, so each failing
     * list request ends here.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Shows a failed share with the list-load error toast, but leaves isLoading as it is.
     */
    private void onShareErrorAction() {
        runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show());
    }

    /**
     * 取消开启定时器
     */
    private void cleanTimerTask() {
        // Cancels the task and the timer and drops both references so that startTimerTask builds
        // new ones; a cancelled java.util.Timer cannot take new tasks, so it is replaced rather
        // than reused.
        Log.e("cleanTimerTask", "定时器关闭 id=" + String.valueOf(curmenuId));
        if (mSendTimerTask != null) {
            mSendTimerTask.cancel();
            mSendTimerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 开启定时器
     */
    private void startTimerTask() {
        // Always rebuilds: an existing timer is cancelled first, then a new Timer and task are
        // made. Example: with mTimeInterval 5 the task first fires after 5000 ms and then every
        // 5000 ms, each time posting message 100. The task only posts a message, so the load and
        // all view work run on the main thread.
        if (timer != null) {
            cleanTimerTask();
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (mSendTimerTask == null) {
            // 启动Task线程
            mSendTimerTask = new TimerTask() {

                @Override
                public synchronized void run() {
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessage(msg);
                }
            };
        }
        int timerinterval = this.mTimeInterval;
        if (timer != null) {
            Log.e("startTimerTask", "定时器启动 mTimeInterval=" + String.valueOf(timerinterval));
            timer.schedule(mSendTimerTask, timerinterval * 1000, timerinterval * 1000);
        }
    }

    /********************************************************************************************************************************************************************
     阿里推送绑定
     **********************************************************************************************************************************************************************/
    private void bandingAliAccout() {
        //上传阿里设备推送id
        if (PublicVarClass.sharedCenter().isPushOk) {
            // Runs only when PublicVarClass reports push as ready; it sends the push service
            // device id with the fixed values osType 1 and app acy, plus the language number.
            // Success and failure are only logged, and nothing retries.
            String murlstr = PublicVarClass.sharedCenter().TServerURL + "/api/app/notify/bindPushId";
            OkHttpUtils.builder().url(murlstr).addParam("pushId", PushServiceFactory.getCloudPushService().getDeviceId()).addParam("osType", "1").addParam("app", "acy").addParam("language", String.valueOf(PublicVarClass.sharedCenter().getLangNo())).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            // 上传成功
                            Log.e("onSuccessful bandingAliAccout", "data=" + data);
                            try {
                                JSONObject jdata = new JSONObject(data);
                                int retCode = jdata.getInt("retCode");
                                if (retCode == 1) {
                                    onBindAliOkAction();
                                } else {
                                    onBindAliErrorAction();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onBindAliErrorAction();
                            }
                        }

                        @Override
                        public void onError(Call call, int errCode, String errorMsg) {
                            Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                            onBindAliErrorAction();
                        }
                    });
        }
    }

    private void onBindAliErrorAction() {
        Log.e("onBindAliOkAction", "阿里云推送pushid上传失败");
    }

    private void onBindAliOkAction() {
        Log.e("onBindAliOkAction", "阿里云推送pushid上传成功");
    }


    /**
     * Loads the single device of an IMEI login into a DeviceLocate, copies its fields into one
     * RegionItem, and publishes a one-item list with fixed counts: total 1, online 1 or 0 from the
     * online flag, offline the opposite, unable 0. All failures post message 0.
     */
    private void getDevDataAction(String mtoken) {
        // With an empty IMEI no request is made; the failure message ends the loading state.
        if (TextUtils.isEmpty(mtoken)) {
            onErrorAction();
            return;
        }
        Log.e("getDevDataAction", "deviceImei=" + mtoken);
        String urlstr = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate";
        OkHttpUtils.builder().url(urlstr).addParam("deviceImei", mtoken).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            Log.e("getDevDataAction4", "data=" + data);
                            JSONObject jdata = new JSONObject(data);
                            int retCode = jdata.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result = jdata.getJSONObject("result");

                                MYJSONObject mc = new MYJSONObject(result);
                                //其他属性
                                String deviceimei = mc.getString("deviceImei");
                                DeviceLocate m = new DeviceLocate();
                                m.setAccSts(mc.getString("accSts"));
                                m.setAccTime(mc.getLong("accTime"));
                                m.setCourse(mc.getDouble("course"));
                                m.setDeviceImei(deviceimei);
                                m.setElectricity(mc.getInt("electricity"));
                                double platitude = mc.getDouble("latitude");
                                double plongitude = mc.getDouble("longitude");
                                // The converted coordinates are stored in m, so the LatLng built
                                // below uses them as they are, with no second conversion.
                                double[] gcjpt = PositionUtil.gps84_To_Gcj02(platitude, plongitude);
                                m.setLatitude(gcjpt[0]);
                                m.setLongitude(gcjpt[1]);
                                m.setStsTime(mc.getLong("stsTime"));

                                m.setLocateSts(mc.getInt("locateSts"));
                                m.setMode1Count(mc.getLong("mode1Count"));
                                m.setMode2Count(mc.getLong("mode2Count"));
                                m.setName(mc.getString("name"));
                                m.setSignalTime(mc.getLong("signalTime"));
                                m.setSpeed(mc.getDouble("speed"));
                                m.setVoltage(mc.getDouble("voltage"));
                                m.setOnline(mc.getBoolean("online"));
                                m.setMoving(mc.getBoolean("isMoving"));
                                //设置步数
                                m.setStep(mc.getInt("step"));
                                //设置北斗星数及GPS星数
                                m.setBeidouStar(mc.getInt("beidouStar"));
                                m.setGpsStar(mc.getInt("gpsStar"));
                                m.setGsmSignal(mc.getInt("gsmSignal"));
                                m.setTemperature(mc.getString("temperature"));
                                m.setWorkModel(mc.getString("workModel"));
                                m.setModel(mc.getString("model"));
                                //基础服务参数
                                m.setBaseType(mc.getInt("baseType"));
                                //网关信息
                                int picon = Integer.parseInt(mc.getString("icon"));
                                m.setIcon(picon);
                                m.setDeviceType(Integer.parseInt(mc.getString("deviceType")));
                                String stsicon = mc.getString("stsIcon");
                                //图标
                                if (!TextUtils.isEmpty(stsicon)) {
                                    m.setOriginIcon("http://file.fleet.example:8888/" + stsicon);
                                }
                                //设备主参数
                                long pflowExpire = mc.getLong("flowExpire");
                                long puserExpire = mc.getLong("userExpire");
                                int penableSts = mc.getInt("enableSts");
                                String penableDate = mc.getString("enableDate");
                                m.setFlowExpire(pflowExpire);
                                m.setUserExpire(puserExpire);
                                m.setEnableSts(penableSts);
                                m.setEnableDate(penableDate);

                                //生成类型返回到UI界面上
                                //设备信息
                                LatLng latLng = new LatLng(m.getLatitude(), m.getLongitude());
                                RegionItem clusterItem = new RegionItem(latLng, m.getName(), m.getDeviceType(), m.getDeviceImei());
                                clusterItem.setStatus(m.getStatus());
                                clusterItem.setLastSignalTime(m.getSignalTime());
                                clusterItem.setLastStsTime(m.getStsTime());
                                clusterItem.setSpeed(m.getSpeed());
                                clusterItem.setIcon(picon);
                                clusterItem.setOriginIcon(m.getOriginIcon());
                                //额外参数
                                clusterItem.setBaseType(m.getBaseType());
                                clusterItem.setFlowExpire(m.getFlowExpire());
                                clusterItem.setUserExpire(m.getUserExpire());
                                clusterItem.setEnableSts(m.getEnableSts());
                                clusterItem.setEnableDate(m.getEnableDate());
                                clusterItem.setCourse(m.getCourse());
                                clusterItem.setElectricity(m.getElectricity());
                                clusterItem.setVoltage(m.getVoltage());
                                clusterItem.setModel(m.getModel());

                                // A one-item list needs no sorting, which SortByCarListAction
                                // would skip anyway for lists under 2.
                                List<ClusterItem> itemlist = new ArrayList<>();
                                itemlist.add(clusterItem);
                                PublicVarClass.sharedCenter().setItemlist(itemlist);

                                PublicVarClass.sharedCenter().setTotalCount(1);
                                // Example: online true gives online count 1 and offline count 0;
                                // false gives 0 and 1.
                                PublicVarClass.sharedCenter().setOnlineCount(m.getOnline() ? 1 : 0);
                                PublicVarClass.sharedCenter().setOfflineCount(m.getOnline() ? 0 : 1);
                                PublicVarClass.sharedCenter().setUnableCount(0);

                                Message ms = new Message();
                                ms.what = 1;
                                handler.sendMessage(ms);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /********************************************************************************************************************************************************************
     分享相关 生成分享id
     **********************************************************************************************************************************************************************/
    private void GetNewShareId(String deviceImei, int expires) {
        // Asks the server to create a share for one device, posting JSON with the absolute end
        // time. On success the returned IMEI, the share id and the original expiry in minutes go
        // to handler as message 110, which opens the confirm dialog.
        JSONObject object = new JSONObject();
        //expires: 24 * 60   当expires为1440时候 为1天
        long mshareEndTime = System.currentTimeMillis() + expires * 60 * 1000;
        try {
            object.put("deviceImei", deviceImei);
            // The JSON field expires carries the end time in epoch milliseconds, while the Intent
            // below carries the minute count.
            object.put("expires", mshareEndTime);
            object.put("secretKey", "");
            object.put("shareId", "");
            object.put("shareType", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urlstr = PublicVarClass.sharedCenter().TServerURL + "/api/open/share/device_monitor_status/createShare.do";
        OkHttpUtils.builder().url(urlstr).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, object)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful GetNewShareId", "data=" + data);
                        try {
                            JSONObject jdata = new JSONObject(data);
                            int retCode = jdata.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result = jdata.getJSONObject("result");
                                String retdeviceImei = result.getString("deviceImei");
                                String retshareId = result.getString("shareId");
                                Intent intent = new Intent();
                                intent.putExtra("deviceImei", retdeviceImei);
                                intent.putExtra("shareId", retshareId);
                                // The minute count, not the end time, goes to the dialog, which
                                // formats it with TimeTool.changeMinToDHMString.
                                intent.putExtra("mexpires", expires);
                                Message ms = new Message();
                                ms.obj = intent;
                                ms.what = 110;
                                handler.sendMessage(ms);
                            } else {
                                // Share failures show the same data error toast as a list-load
                                // failure, but leave isLoading as it is.
                                onShareErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onShareErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                        onShareErrorAction();
                    }
                });
    }

    /**
     * Unpacks message 110; if the mexpires extra were missing, the dialog would show 60 minutes.
     */
    private void handleShareDailogSureAction(Message msg) {
        Intent mintent = (Intent) msg.obj;
        String mdeviceImei = mintent.getStringExtra("deviceImei");
        String mshareId = mintent.getStringExtra("shareId");
        int mexpires = mintent.getIntExtra("mexpires", 60);
        showSureShareDailog(mdeviceImei, mshareId, mexpires);
    }

    /**
     * Confirming builds the share URL from IMEI and share id and passes it to
     * WxShare.shareURLToWx; cancelling asks the server through CancelShareId to cancel the share
     * id that was just created.
     */
    private void showSureShareDailog(String mdeviceImei, String mshareId, int mexpires) {
        Log.e("showSureShareDailog", "mdeviceImei=" + mdeviceImei + " mshareId=" + mshareId + " mexpires=" + String.valueOf(mexpires));
        // The IMEI and the formatted duration fill the placeholders of sharecontent in that order,
        // IMEI first.
        String shareinfo = TimeTool.changeMinToDHMString(mexpires, context);
        String contentstr = String.format(getString(R.string.sharecontent), mdeviceImei, shareinfo);
        new XPopup.Builder(context).asConfirm(getString(R.string.sharesure), contentstr, getString(R.string.cancel), getString(R.string.share), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //用户确认了分享
                String formatstr = WxShare.newUrlForShareLocation(mdeviceImei, mshareId, TabViewActivity.context);
                //开始唤醒微信分享
                Log.e("showSureShareDailog", "前置成功，开始唤醒分享微信sdk formatstr=" + formatstr);
                WxShare.shareURLToWx(formatstr, TabViewActivity.context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                //用户取消了分享
                CancelShareId(mdeviceImei, mshareId);
            }
        }, false, 0).show();
    }

    /**
     * 取消分享码
     *
     * @param deviceImei
     * @param mshareId
     */
    private void CancelShareId(String deviceImei, String mshareId) {
        // The response is only logged; a failed cancel is neither retried nor shown to the user.
        String urlstr = PublicVarClass.sharedCenter().TServerURL + "/api/open/share/device_monitor_status/cancelShare.do";
        OkHttpUtils.builder().url(urlstr).addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).addParam("deviceImei", deviceImei)
                .addParam("shareId", mshareId).post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful CancelShareId", "data=" + data);
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                    }
                });
    }

    /**
     * 进行列表升降排序
     *
     * @param lst
     */
    private void SortByCarListAction(List<ClusterItem> lst) {
        // Lists of 0 or 1 item are left as they are; longer ones are sorted in place with the
        // comparator for the current type and order.
        if (lst.size() < 2) {
            return;
        }
        lst.sort(CachedComparator.getInstance(currentSortType, currentSortOrder));
    }

    /**
     * 选择排序方式
     */
    private void showSortOrderSetDailog() {
        //    升序排序
        //    降序排序

        final String[] arrayOfItems = new String[]{
                context.getString(R.string.sortorderup),
                context.getString(R.string.sortorderdown)
        };
        String title = context.getString(R.string.setting);
        // Preselects index 0 for ascending and 1 for descending. Choosing an item sets
        // currentSortOrder at once and posts message 301 with the chosen label, and the handler
        // saves and applies it; Cancel changes nothing.
        int dftindex = 0;
        if (currentSortOrder != CachedComparator.SortOrder.ASC) {
            dftindex = 1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setSingleChoiceItems(arrayOfItems, dftindex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    currentSortOrder = CachedComparator.SortOrder.ASC;
                                } else {
                                    currentSortOrder = CachedComparator.SortOrder.DESC;
                                }
                                Message msg = new Message();
                                msg.what = 301;
                                msg.obj = arrayOfItems[which];
                                handler.sendMessage(msg);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(context.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    /**
     * 展示排序方式对话框
     */
    private void showSortTypeSetDailog() {
        //     按状态排序
        //     按时间排序
        //     按名字排序
        final String[] arrayOfItems = new String[]{
                context.getString(R.string.sorttype1),
                context.getString(R.string.sorttype2),
                context.getString(R.string.sorttype3)
        };
        String title = context.getString(R.string.setting);
        // Dialog index maps as 0 STATUS, 1 TIME, 2 NAME, both for the preselection and for the
        // choice; any type other than NAME or TIME preselects 0.
        int dftindex = 0;
        if (currentSortType == CachedComparator.SortType.NAME) {
            dftindex = 2;
        } else if (currentSortType == CachedComparator.SortType.TIME) {
            dftindex = 1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setSingleChoiceItems(arrayOfItems, dftindex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 2) {
                                    currentSortType = CachedComparator.SortType.NAME;
                                } else if (which == 1) {
                                    currentSortType = CachedComparator.SortType.TIME;
                                } else {
                                    currentSortType = CachedComparator.SortType.STATUS;
                                }
                                // Message 302 carries the chosen label; the handler saves the
                                // state, shows the label on fg1 and resorts the list.
                                Message msg = new Message();
                                msg.what = 302;
                                msg.obj = arrayOfItems[which];
                                handler.sendMessage(msg);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(context.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    //更新排序视图
    private void updateSortView() {
        // Resorts the list already held in PublicVarClass in place with the current settings and
        // asks fg1 to redraw it; no request is made, so the new order shows at once.
        synchronized (currentSortType) {
            CachedComparator cc = CachedComparator.getInstance(currentSortType, currentSortOrder);
            PublicVarClass.sharedCenter().getItemlist().sort(cc);
            if (fg1 != null) {
                fg1.updateCarlistShow();
            }
        }
    }

    /**
     * Fetches the unread alert count once, from onCreate: device logins send deviceImei and other
     * logins send userId, both to the same endpoint. The badge is set on the UI thread; a retCode
     * other than 1, bad JSON or a transport error leaves the badge unchanged.
     */
    private void GetCountAlertMessage() {
        String urlstr = PublicVarClass.sharedCenter().TServerURL + "/api/alarm/message/countAlertMessage";
        String paramsign = "userId";
        //设备登录 用该接口取设备的未读消息数
        String deviceImeiv = "";
        if (PublicVarClass.sharedCenter().getmLoginNoClass().loginType == Constant.LoginTypeImei) {
            paramsign = "deviceImei";
            deviceImeiv = PublicVarClass.sharedCenter().getmLoginNoClass().deviceImei;
        } else {
            //管理员登录 用该接口取当前帐号所有设备的未读消息数
            paramsign = "userId";
            deviceImeiv = String.valueOf(PublicVarClass.sharedCenter().getmLoginNoClass().userId);
        }
        OkHttpUtils.builder().url(urlstr).addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .addParam(paramsign, deviceImeiv)
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("GetCountAlertMessage onSuccessful CancelShareId", "data=" + data);
                        try {
                            JSONObject jdata = new JSONObject(data);
                            int retCode = jdata.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result = jdata.getJSONObject("result");
                                int unReadCount = result.getInt("unReadCount");
                                runOnUiThread(() -> BadgeManager.getInstance(TabViewActivity.context).setBadgeCount(unReadCount));
                            }
                        } catch (JSONException e) {
                            Log.e("GetCountAlertMessage onError", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.e("GetCountAlertMessage onError", "code=" + String.valueOf(errCode) + " errorMsg" + errorMsg);
                    }
                });
    }


    /**
     * Only stops the timer; refreshing resumes with the next onResume or any broadcast that calls
     * startTimerTask.
     */
    private void SaveDataAction() {
        Log.e("SaveDataAction", "SaveDataAction");
        //关闭定时器
        cleanTimerTask();
    }

}
