/*
 * Holds the state shared by the tabs of the device-monitoring screen and runs their network
 * requests. Paging length, menu source, search flag and text, filter and sort choice live in the
 * SavedStateHandle so they survive process recreation, and the sort choice is also written to
 * preferences. A list refresh goes through GetUserDevListMainAction, which picks one of three
 * request types, registers a callback with the RequestController and starts the matching HTTP
 * call; the response is routed back by sequence number, parsed into RegionItem objects, sorted and
 * stored in the PublicVarClass singleton before mDeviceListRefreshed fires. Detail, fence, command
 * and share calls post straight to their own LiveData, and a Timer drives periodic list reloads
 * plus a per-second countdown.
 */
package com.dravenex.carsafe.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.DeviceLocate;
import com.dravenex.carsafe.model.FenceClass;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.CachedComparator;
import com.dravenex.carsafe.tools.DebugLogStorage;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.PreferenceUtil;
import com.dravenex.carsafe.tools.aika.RequestController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 共享 ViewModel
 * 集中管理：排序状态、菜单来源、筛选/搜索状态、设备列表请求、设备详情请求与定时刷新
 * 状态保存在 SavedStateHandle 中，排序状态另外持久化到 SharedPreferences
 */
public class TabSharedViewModel extends AndroidViewModel {
    private static final String TAG = "TabSharedViewModel";

    /**
     * Step added to the stored list length on each load-more. With a stored length of 100, one
     * load-more makes it 150, and the next request asks from start 0 with length 150, so the list
     * is fetched again from the top rather than appended.
     */
    private static final int ADD_LENGTH = 50;
    /**
     * Keys in the SavedStateHandle. The two sort keys hold enum names as strings; the others hold
     * Integer, Boolean or String values. The getters assign by these types, so writing a different
     * type under a key fails when it is read back.
     */
    private static final String KEY_CUR_MENU_ID    = "cur_menu_id";
    private static final String KEY_SORT_TYPE       = "sort_type";
    private static final String KEY_SORT_ORDER      = "sort_order";
    private static final String KEY_IS_SEARCHING    = "is_searching";
    private static final String KEY_DEV_PARAM       = "dev_param";
    private static final String KEY_LOAD_LENGTH     = "load_length";
    private static final String KEY_FILTER_STATE    = "filter_state";
    /**
     * Type tags passed to RequestController.executeRequest and handed back in onSuccess and
     * onError, where the switch uses them to choose the parser or to label the error.
     */
    private static final String REQUEST_TYPE_USER_DEV_LIST = "USER_DEV_LIST";
    private static final String REQUEST_TYPE_SEARCH_DEV_LIST = "SEARCH_DEV_LIST";
    private static final String REQUEST_TYPE_SINGLE_DEV_DATA = "SINGLE_DEV_DATA";
    private final SavedStateHandle mState;
    /**
     * Issues a sequence number for each list request and keeps the current Call. The HTTP
     * callbacks report results to it by that number, which ties each response to the callback
     * registered when the request was sent.
     */
    private final RequestController mRequestController;
	/**
	 * Held only in memory, unlike the SavedStateHandle values, so it starts false again after
	 * recreation; it is read and written only through isLoading() and setLoading().
	 */
	private Boolean isLoading = false;
    /**
     * Posted true after any of the three list parsers has stored a new item list in
     * PublicVarClass.
     */
    private final MutableLiveData<Boolean> mDeviceListRefreshed = new MutableLiveData<>();
    /**
     * Posted only by onLoadMoreAction, when load-more has nothing to do because a search is
     * active.
     */
    private final MutableLiveData<Boolean> mLoadMoreFinished = new MutableLiveData<>();
    /**
     * Error channel for list requests and share creation. List failures post a fixed marker, a
     * failed share parameter build posts a message, and a failed share request posts null, so
     * observers should react to the post rather than to its value.
     */
    private final MutableLiveData<String> mErrorEvent = new MutableLiveData<>();

    /**
     * Fills missing keys in a fixed order: plain defaults first, then the sort values from
     * preferences, then enum validation. A preference value is therefore written only when the
     * handle had none, and any stored name that is not a valid constant is replaced by STATUS or
     * ASC. After recreation the handle already holds its values, and none of them is overwritten.
     */
    public TabSharedViewModel(@NonNull Application application, @NonNull SavedStateHandle state) {
        super(application);
        mState = state;
        mRequestController = new RequestController();

        initIfAbsent(KEY_LOAD_LENGTH, 0);
        initIfAbsent(KEY_CUR_MENU_ID, 0);
        initIfAbsent(KEY_IS_SEARCHING, false);
        initIfAbsent(KEY_DEV_PARAM, "");
        initIfAbsent(KEY_FILTER_STATE, 0);

        // ===== SavedStateHandle 中缺少排序状态时，从 SharedPreferences 恢复 =====
        restoreSortStateFromSp();

        // 排序字段：已存在则校验合法性，不存在则写默认值
        initEnumIfAbsent(KEY_SORT_TYPE, CachedComparator.SortType.STATUS, CachedComparator.SortType.class);
        initEnumIfAbsent(KEY_SORT_ORDER, CachedComparator.SortOrder.ASC, CachedComparator.SortOrder.class);
    }



    // ===== 从 SharedPreferences 恢复排序状态 =====

    private void restoreSortStateFromSp() {
        // Any exception while reading preferences is logged and swallowed, which leaves the
        // missing keys to the defaults written next by initEnumIfAbsent.
        try {
            boolean hasType = mState.get(KEY_SORT_TYPE) != null;
            boolean hasOrder = mState.get(KEY_SORT_ORDER) != null;
            if (hasType && hasOrder) {
                // 两个 key 都在 SavedStateHandle 里，直接用，不读 SP
                return;
            }
            Pair<CachedComparator.SortType, CachedComparator.SortOrder> sortState;
                // Only keys missing from the handle are filled, so a value restored by the handle
                // wins over the stored preference; a null half of the pair leaves that key to the
                // default.
                sortState = PreferenceUtil.loadSortState(getApplication());
            if (!hasType && sortState.first != null) {
                mState.set(KEY_SORT_TYPE, sortState.first.name());
            }
            if (!hasOrder && sortState.second != null) {
                mState.set(KEY_SORT_ORDER, sortState.second.name());
            }
        } catch (Exception e) {
            Log.w(TAG, "restoreSortStateFromSp failed: " + e.getMessage());
        }
    }


    // ===== 内部工具方法 =====

    /** key 不存在则写入默认值 */
    private <T> void initIfAbsent(String key, T defaultValue) {
        // The null check treats a key stored with an explicit null the same as an absent key, so
        // it is overwritten with the default.
        if (mState.get(key) == null) {
            mState.set(key, defaultValue);
        }
    }

    /**
     * 枚举类型的安全初始化（带 valueOf 校验）：
     * - key 不存在 → 写入默认值
     * - key 存在但值非法（如 SP 数据损坏）→ 重置为默认值
     */
    private <E extends Enum<E>> void initEnumIfAbsent(String key, E defaultValue, Class<E> enumClass) {
        // Read as a String because the sort keys hold enum names. A name written by
        // setCurrentSortType, such as "STATUS", passes; anything else is reset below.
        String raw = mState.get(key);
        if (raw == null) {
            // key 不存在 → 写入默认值
            mState.set(key, defaultValue.name());
            return;
        }
        // key 存在 → 尝试通过 valueOf 校验值是否合法
        try {
            // The return value is discarded; the call only serves to throw for a name that is not
            // a constant of enumClass.
            Enum.valueOf(enumClass, raw);
        } catch (IllegalArgumentException e) {
            // 值非法（如 SP 数据损坏）→ 重置为默认值
            mState.set(key, defaultValue.name());
        }
    }

    // ===== 菜单来源：记录当前打开菜单的是车辆列表还是地图 =====

    public int getCurMenuId() {
        // Falls back to 0 when the key is absent, the same value the constructor writes.
        Integer val = mState.get(KEY_CUR_MENU_ID);
        return val != null ? val : 0;
    }

    public void setCurMenuId(int id) {
        mState.set(KEY_CUR_MENU_ID, id);
    }



    // ===== SearchView 状态 =====

    public boolean isSearching() {
        Boolean val = mState.get(KEY_IS_SEARCHING);
        // Absent or null counts as not searching, so callers get a plain boolean without a null
        // check.
        return val != null && val;
    }

    /**
     * Only stores the flag. Unlike setSearchState, it neither clears the current IMEI nor starts a
     * refresh.
     */
    public void setSearching(boolean searching) {
        mState.set(KEY_IS_SEARCHING, searching);
    }

    /** 搜索参数 devParam */
    public String getDevParam() {
        // Never returns null, so the value can go straight into the devParam request parameter.
        String val = mState.get(KEY_DEV_PARAM);
        return val != null ? val : "";
    }

    public void setDevParam(String param) {
        mState.set(KEY_DEV_PARAM, param);
    }
    /**
     * Length used by the filtered list request; values below 50 are raised to 50 when the request
     * is built.
     */
    public int getLoadLength() {
        Integer val = mState.get(KEY_LOAD_LENGTH);
        return val != null ? val : 0;
    }
    public void setLoadLength(int length) {
        mState.set(KEY_LOAD_LENGTH, length);
    }

    public int getFilterState() {
        Integer val = mState.get(KEY_FILTER_STATE);
        return val != null ? val : 0;
    }

    /**
     * Changes the filter without refreshing; setFilterState is the variant that also resets the
     * length and reloads.
     */
    public void setFilterStateOnly(int filterState) {
        mState.set(KEY_FILTER_STATE, filterState);
    }

    public boolean isLoading() {
        return isLoading != null && isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public CachedComparator.SortType getCurrentSortType() {
        // Same fallback rule as initEnumIfAbsent: an absent or invalid name yields STATUS, so
        // callers always get a usable type.
        String val = mState.get(KEY_SORT_TYPE);
        if (val == null) return CachedComparator.SortType.STATUS;
        try {
            return CachedComparator.SortType.valueOf(val);
        } catch (IllegalArgumentException e) {
            return CachedComparator.SortType.STATUS;
        }
    }

    /**
     * The handle is written first so that getCurrentSortOrder() reads the current order, and both
     * are then saved together. A preference failure is only logged and does not undo the in-memory
     * change.
     */
    public void setCurrentSortType(CachedComparator.SortType type) {
        String name = type.name();
        mState.set(KEY_SORT_TYPE, name);
        try {
            PreferenceUtil.saveSortState(getApplication(), type, getCurrentSortOrder());
        } catch (Exception e) {
            Log.w(TAG, "saveSortState(type) failed: " + e.getMessage());
        }
    }

    /**
     * An absent or invalid name yields ASC, the same default the constructor writes.
     */
    public CachedComparator.SortOrder getCurrentSortOrder() {
        String val = mState.get(KEY_SORT_ORDER);
        if (val == null) return CachedComparator.SortOrder.ASC;
        try {
            return CachedComparator.SortOrder.valueOf(val);
        } catch (IllegalArgumentException e) {
            return CachedComparator.SortOrder.ASC;
        }
    }

    /**
     * The handle is written first so the new order is stored next to the current type. The list is
     * not re-sorted here; SortByCarListAction picks the new order on its next call.
     */
    public void setCurrentSortOrder(CachedComparator.SortOrder order) {
        String name = order.name();
        mState.set(KEY_SORT_ORDER, name);
        try {
            PreferenceUtil.saveSortState(getApplication(), getCurrentSortType(), order);
        } catch (Exception e) {
            Log.w(TAG, "saveSortState(order) failed: " + e.getMessage());
        }
    }

    // ===== 设备列表相关的 LiveData =====
    public RequestController getRequestController() {return mRequestController;}
    public LiveData<Boolean> getDeviceListRefreshed() {return mDeviceListRefreshed;}
    public LiveData<Boolean> getLoadMoreFinished() {return mLoadMoreFinished;}
    public LiveData<String> getErrorEvent() {return mErrorEvent;}

    /** 加载更多：搜索状态下一次性加载全部，直接通知结束；否则增加加载长度后重新请求 */
    public void onLoadMoreAction() {
        // A search request already asks for every match, so there is no next page; the finish
        // event is posted at once and no request is sent.
        if (isSearching()) {
            mLoadMoreFinished.postValue(true);
            return;
        }
        mState.set(KEY_LOAD_LENGTH, getLoadLength() + ADD_LENGTH);
        // Completion of this reload is signalled through mDeviceListRefreshed or mErrorEvent, not
        // through mLoadMoreFinished.
        GetUserDevListMainAction(true);
    }

    /**
     * Reloads with the current length, filter and search state; the timer calls this each time its
     * countdown reaches zero.
     */
    public void onLoadOnceAction(){
        GetUserDevListMainAction(false);
    }


    /**
     * Snapshot of the inputs that decide which list request is sent; loginType is 0 when no login
     * object exists.
     */
    public DeviceListQuery getCurrentQuery() {
        LoginNoClass login = PublicVarClass.sharedCenter().getmLoginNoClass();
        int loginType = login != null ? login.loginType : 0;
        return new DeviceListQuery(getFilterState(), isSearching(), getDevParam(), loginType);
    }

    /**
     * The filter is stored before the refresh because the endpoint is chosen from the stored
     * filter while the request is built. The length goes back to 50 and the current IMEI in
     * PublicVarClass is cleared before the new list is requested.
     */
    public void setFilterState(int filterState) {
        setFilterStateOnly(filterState);
        mState.set(KEY_LOAD_LENGTH, 50);
        PublicVarClass.sharedCenter().setCurImei(null);
        refreshDeviceList(true);
    }

    /**
     * Both values are stored before the refresh so GetUserDevListMainAction sees the new search
     * flag. A null devParam is stored as an empty string, keeping getDevParam free of null.
     */
    public void setSearchState(boolean searching, String devParam) {
        mState.set(KEY_IS_SEARCHING, searching);
        mState.set(KEY_DEV_PARAM, devParam != null ? devParam : "");
        PublicVarClass.sharedCenter().setCurImei(null);
        refreshDeviceList(true);
    }

    public void refreshDeviceList() {
        refreshDeviceList(false);
    }

    /**
     * Thin delegate kept for callers that think in terms of refreshing; the request built
     * downstream always starts at 0 with the stored length.
     */
    public void refreshDeviceList(boolean resetPaging) {
        GetUserDevListMainAction(resetPaging);
    }
    
    // ===== 核心方法：获取用户设备列表 =====


    public void GetUserDevListMainAction() {
        GetUserDevListMainAction(false);
    }
    
    /**
     * Chooses the request type by priority: a login of type 4 always fetches one device's data,
     * even while searching; otherwise the search flag selects the global search, and everything
     * else uses the filtered user list. Example: loginType 2 with searching true gives
     * SEARCH_DEV_LIST, while loginType 4 with searching true still gives SINGLE_DEV_DATA.
     */
    public void GetUserDevListMainAction(boolean resetPaging) {
        LoginNoClass curUser = PublicVarClass.sharedCenter().getmLoginNoClass();
        String requestType;

        if (curUser != null && curUser.loginType == 4) {
            requestType = REQUEST_TYPE_SINGLE_DEV_DATA;
        } else if (isSearching()) {
            requestType = REQUEST_TYPE_SEARCH_DEV_LIST;
        } else {
            requestType = REQUEST_TYPE_USER_DEV_LIST;
        }
        
        // executeRequest runs before the HTTP call exists so that its sequence number can be
        // captured by the request's callbacks. The callback then dispatches on the type string it
        // is handed back.
        int currentSeq = mRequestController.executeRequest(requestType, new RequestController.RequestCallback() {
            @Override
            public void onSuccess(String type, String result) {
                // There is no default branch, so a type other than the three tags is ignored.
                switch (type) {
                    case REQUEST_TYPE_USER_DEV_LIST:
                        handleUserDevListSuccess(result);
                        break;
                    case REQUEST_TYPE_SINGLE_DEV_DATA:
                        handleSingleDevDataSuccess(result);
                        break;
                    case REQUEST_TYPE_SEARCH_DEV_LIST:
                        handleSearchDevListSuccess(result);
                        break;
                }
            }
            
            @Override
            public void onError(String type, int errorCode, String msg) {
                handleRequestError(type, errorCode, msg);
            }
        });
        
        // 执行对应的请求
        if (REQUEST_TYPE_SINGLE_DEV_DATA.equals(requestType) && curUser != null) {
            // curUser is non-null whenever the type is SINGLE_DEV_DATA, since that type is chosen
            // only from a non-null login.
            getDevDataAction(curUser.deviceImei, currentSeq);
        } else if (REQUEST_TYPE_SEARCH_DEV_LIST.equals(requestType)) {
            // The search ignores the stored length and asks for every match in one request.
            GetSearchDevListALLAction(PublicVarClass.sharedCenter().getCuruserId(), getDevParam(), currentSeq);
        } else  {
            // Always starts at 0; paging grows the length instead of moving the start.
            GetUserDevListALLAction(PublicVarClass.sharedCenter().getCuruserId(), 0, getLoadLength(), currentSeq);

        }
    }


    /**
     * Maps filter values 0 to 3 onto four list endpoints under TServerURL. Any other filter value
     * falls through the switch and returns the empty string.
     */
    private String getUrlByFilterState() {
        String url = "";

        switch (getFilterState()) {
            case 0:
                url = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/partUserDevList.do";
                break;
            case 1:
                url = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/onlineUserDevList.do";
                break;
            case 2:
                url = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/offlineUserDevList.do";
                break;
            case 3:
                url = PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/unableUserDevList.do";
                break;


        }


        return url;
    }

    /**
     * 获取用户设备列表（接口按当前筛选状态选择）
     * <p>
     * 说明：
     * - length 小于 50 时按 50 请求
     * - requestSeq 由 RequestController.executeRequest() 返回，用于匹配请求与回调
     */
    private void GetUserDevListALLAction(int userId, int start, int length, int requestSeq) {
        // Example: the constructor default of 0 is sent as 50, while a stored 150 is sent
        // unchanged.
        if (length < 50) {
            length = 50;
        }

        // The session cookie goes in the authentication header. Both callbacks only forward the
        // outcome to the RequestController under requestSeq; parsing happens later in the handler
        // chosen by type.
        Call call = OkHttpUtils.builder()
                .url(getUrlByFilterState())
                .addParam("userId", String.valueOf(userId))
                .addParam("start", String.valueOf(start))
                .addParam("length", String.valueOf(length))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        mRequestController.onRequestSuccess(requestSeq, data);
                    }

                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        mRequestController.onRequestError(requestSeq, retCode, msg);
                    }
                });

        // 通过 RequestController 保存当前请求的 Call，与请求 id 一一对应
        mRequestController.setCurrentCall(call, requestSeq);
    }



    /**
     * Sends loadAll as true so all matches come back at once, which is why onLoadMoreAction does
     * nothing while searching. The result is filtered by the current filter state only after it
     * arrives, in handleSearchDevListSuccess.
     */
    private void GetSearchDevListALLAction(int userId, String devParam, int requestSeq) {
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/globalSearch.do")
                .addParam("userId", String.valueOf(userId))
                .addParam("devParam", devParam)
                .addParam("loadAll", String.valueOf(true))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        mRequestController.onRequestSuccess(requestSeq, data);
                    }

                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        mRequestController.onRequestError(requestSeq, retCode, msg);
                    }
                });

        // 通过 RequestController 保存当前请求的 Call，与请求 id 一一对应
        mRequestController.setCurrentCall(call, requestSeq);
    }




    /**
     * Used only on the single-device login path. It hits the same locate endpoint as
     * loadDeviceData, but the response goes through the RequestController to
     * handleSingleDevDataSuccess. An empty IMEI returns before any request is built.
     */
    private void getDevDataAction(String devImei, int requestSeq) {
        if (TextUtils.isEmpty(devImei)) {
            return;
        }
        Log.e(TAG,"getDevDataAction deviceImei="+devImei);


        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate")
                .addParam("deviceImei", devImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        mRequestController.onRequestSuccess(requestSeq, data);
                    }
                    
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        mRequestController.onRequestError(requestSeq, retCode, msg);
                    }
                });

        // 通过 RequestController 保存当前请求的 Call，与请求 id 一一对应
        mRequestController.setCurrentCall(call, requestSeq);

    }


    // ===== 私有方法：处理用户设备列表请求成功 =====
    private void handleUserDevListSuccess(String result) {
        // Parses one page of the filtered list. A non-1 retCode or a missing required field ends
        // in handleRequestError. A parse failure after the counts have been written leaves those
        // new counts in PublicVarClass while the previous item list stays in place.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int retCode = jsonObject.getInt("retCode");
            // Only retCode 1 counts as success; any other code is reported with code 0, so the
            // server's own code reaches only this branch.
            if (retCode == 1) {
                JSONObject obj = jsonObject.getJSONObject("result");
                int totalCount=obj.getInt("totalCount");
                int onlineCount=obj.getInt("onlineCount");
                int offlineCount=obj.getInt("offlineCount");
                String msg = "handleUserDevListSuccess: totalCount="+totalCount+", onlineCount="+onlineCount+", offlineCount="+offlineCount;
                Log.e(TAG, msg);
                DebugLogStorage.getInstance().addLog("handleUserDevListSuccess", msg);

                // ===== 更新全局变量（补全所有统计数据） =====
                PublicVarClass.sharedCenter().setTotalCount(totalCount);
                PublicVarClass.sharedCenter().setOnlineCount(onlineCount);
                PublicVarClass.sharedCenter().setOfflineCount(offlineCount);
                PublicVarClass.sharedCenter().setUnableCount(obj.getInt("unableCount"));
                PublicVarClass.sharedCenter().setExpireCount(obj.getInt("expireCount"));
                PublicVarClass.sharedCenter().setRiskDeviceCount(obj.getInt("riskDeviceCount"));
                
                JSONArray mlist = obj.getJSONArray("list");
                String msg2 = "handleUserDevListSuccess: mlist.length()="+mlist.length();
                Log.e(TAG, msg2);
                DebugLogStorage.getInstance().addLog("handleUserDevListSuccess", msg2);
                // ===== 组装设备数据（包含设备类型 deviceType） =====
                List<ClusterItem> items = new ArrayList<>();

                for (int i = 0; i < mlist.length(); i++) {
                    // Each entry is wrapped in MYJSONObject, whose typed getters read every field
                    // below.
                    JSONObject deviceObj = (JSONObject) mlist.get(i);
                    MYJSONObject deviceInfo = new MYJSONObject(deviceObj);

                    int status = deviceInfo.getInt("status");
                    long lastSignalTime = deviceInfo.getLong("lastSignalTime");
                    long lastStsTime = deviceInfo.getLong("lastStsTime");
                    double speed = deviceInfo.getDouble("speed");
                    String originIcon = deviceInfo.getString("originIcon");
                    int baseType = deviceInfo.getInt("baseType");
                    long flowExpire = deviceInfo.getLong("flowExpire");
                    long userExpire = deviceInfo.getLong("userExpire");
                    int enableSts = deviceInfo.getInt("enableSts");
                    String enableDate = deviceInfo.getString("enableDate");
                    int deviceType =deviceInfo.getInt("deviceType");

                    String name = deviceInfo.getString("name");
                    String deviceImei = deviceInfo.getString("deviceImei");
                    double latitude = deviceInfo.getDouble("latitude");
                    double longitude = deviceInfo.getDouble("longitude");

                    // icon arrives as text and is parsed to an int before it is stored.
                    int icon= Integer.parseInt(deviceInfo.getString("icon"));
                    // The raw latitude and longitude pass through PositionUtil.gps84_To_Gcj02,
                    // whose result is read as latitude at index 0 and longitude at index 1 to
                    // build the map position.
                    double[] gcjCoords = PositionUtil.gps84_To_Gcj02(latitude, longitude);
                    LatLng pos = new LatLng(gcjCoords[0], gcjCoords[1]);
                    double course = deviceInfo.getDouble("course");
                    RegionItem regionItem = new RegionItem(pos, name, deviceType, deviceImei);
                    regionItem.setStatus(status);
                    regionItem.setLastSignalTime(lastSignalTime);
                    regionItem.setLastStsTime(lastStsTime);
                    regionItem.setSpeed(speed);
                    regionItem.setIcon(icon);
                    regionItem.setCourse(course);
                    // The icon path is prefixed with the file server base only when it has text;
                    // otherwise originIcon is left at whatever RegionItem starts with.
                    if (!TextUtils.isEmpty(originIcon)) {
                        regionItem.setOriginIcon("http://files.example:8888/" + originIcon);
                    }
                    regionItem.setBaseType(baseType);
                    regionItem.setFlowExpire(flowExpire);
                    regionItem.setUserExpire(userExpire);
                    regionItem.setEnableSts(enableSts);
                    regionItem.setEnableDate(enableDate);
                    String model = deviceInfo.getString("model");
                    int electricity = deviceInfo.getInt("electricity");
                    double voltage = deviceInfo.getDouble("voltage");
                    regionItem.setElectricity(electricity);
                    regionItem.setVoltage(voltage);
                    regionItem.setModel(model);
                    long mode1Count = deviceInfo.getLong("mode1Count");
                    long mode2Count = deviceInfo.getLong("mode2Count");
                    regionItem.setMode1Count(mode1Count);
                    regionItem.setMode2Count(mode2Count);
                    items.add(regionItem);
                }

                // Sorted with the current type and order before publishing, so readers of
                // PublicVarClass get an already ordered list.
                SortByCarListAction(items);
                // Replaces the whole shared list before the LiveData post, so observers reading
                // PublicVarClass on the refresh signal see the new items.
                PublicVarClass.sharedCenter().setItemlist(items);

                // postValue may be called from any thread; it delivers on the main thread, and
                // several posts before delivery collapse into the last one.
                mDeviceListRefreshed.postValue(true);
            } else {
                handleRequestError(REQUEST_TYPE_USER_DEV_LIST, 0, "服务器返回错误");
            }
        } catch (JSONException e) {
            handleRequestError(REQUEST_TYPE_USER_DEV_LIST, 0, "数据解析错误");
        }
    }


    /**
     * Parses the global search result, which arrives unfiltered. Online, offline and disabled
     * counts are computed from every returned item, while only items that pass isNeedAdd for the
     * current filter enter the list.
     */
    private void handleSearchDevListSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int retCode = jsonObject.getInt("retCode");
            if (retCode == 1) {
                JSONObject obj = jsonObject.getJSONObject("result");

                // Read once before the loop so every item is checked against the same filter
                // value.
                int filterState = getFilterState();

                JSONArray mlist = obj.getJSONArray("list");
                Log.e(TAG, "GetUserDevListALLAction length=" + mlist.length());

                // Local counters replace the server's summary fields for the search case.
                int onlineCount = 0, offlineCount = 0, unableCount = 0;
                List<ClusterItem> items = new ArrayList<>();

                for (int i = 0; i < mlist.length(); i++) {
                    JSONObject deviceObj = (JSONObject) mlist.get(i);
                    MYJSONObject deviceInfo = new MYJSONObject(deviceObj);
                    int status = deviceInfo.getInt("status");
                    long lastSignalTime = deviceInfo.getLong("lastSignalTime");
                    long lastStsTime = deviceInfo.getLong("lastStsTime");
                    double speed = deviceInfo.getDouble("speed");
                    String originIcon = deviceInfo.getString("originIcon");
                    int baseType = deviceInfo.getInt("baseType");
                    long flowExpire = deviceInfo.getLong("flowExpire");
                    long userExpire = deviceInfo.getLong("userExpire");
                    int enableSts = deviceInfo.getInt("enableSts");
                    String enableDate = deviceInfo.getString("enableDate");
                    int deviceType =deviceInfo.getInt("deviceType");

                    String name = deviceInfo.getString("name");
                    String deviceImei = deviceInfo.getString("deviceImei");
                    double latitude = deviceInfo.getDouble("latitude");
                    double longitude = deviceInfo.getDouble("longitude");

                    int icon= Integer.parseInt(deviceInfo.getString("icon"));
                    double[] gcjCoords = PositionUtil.gps84_To_Gcj02(latitude, longitude);
                    LatLng pos = new LatLng(gcjCoords[0], gcjCoords[1]);
                    double course = deviceInfo.getDouble("course");;
                    RegionItem regionItem = new RegionItem(pos, name,deviceType, deviceImei);
                    regionItem.setStatus(status);
                    regionItem.setLastSignalTime(lastSignalTime);
                    regionItem.setLastStsTime(lastStsTime);
                    regionItem.setSpeed(speed);
                    regionItem.setIcon(icon);
                    regionItem.setCourse(course);
                    if (!TextUtils.isEmpty(originIcon)) {
                        regionItem.setOriginIcon("http://files.example:8888/" + originIcon);
                    }
                    regionItem.setBaseType(baseType);
                    regionItem.setFlowExpire(flowExpire);
                    regionItem.setUserExpire(userExpire);
                    regionItem.setEnableSts(enableSts);
                    regionItem.setEnableDate(enableDate);

                    // ===== 统计各状态数量 =====
                    if (status == 3) {          // 3 表示离线
                        offlineCount++;
                    } else {                    // 其余视为在线
                        onlineCount++;
                    }
                    // The disabled count is independent of online state: an offline device with
                    // enableSts 0 adds to both offlineCount and unableCount.
                    if (enableSts == 0) {
                        unableCount++;
                    }
                    String model = deviceInfo.getString("model");
                    int electricity = deviceInfo.getInt("electricity");
                    double voltage = deviceInfo.getDouble("voltage");
                    regionItem.setElectricity(electricity);
                    regionItem.setVoltage(voltage);
                    regionItem.setModel(model);
                    long mode1Count = deviceInfo.getLong("mode1Count");
                    long mode2Count = deviceInfo.getLong("mode2Count");
                    regionItem.setMode1Count(mode1Count);
                    regionItem.setMode2Count(mode2Count);

                    // ===== 根据筛选状态判断是否需要添加 =====
                    if (regionItem.isNeedAdd(filterState)) {
                     items.add(regionItem);
                    }
                }
                // The server's totalCount is only logged. The stored total is online plus offline
                // from the loop; example: three items with status 3, 1 and 3 store total 3, online
                // 1, offline 2, whatever the filter keeps in the list.
                Log.e(TAG, "GetUserDevListALLAction mtotalCount=" + obj.getInt("totalCount"));
                PublicVarClass.sharedCenter().setTotalCount(onlineCount + offlineCount);
                PublicVarClass.sharedCenter().setOnlineCount(onlineCount);
                PublicVarClass.sharedCenter().setOfflineCount(offlineCount);
                // Expire and risk counts are not written on this path, so they keep the values
                // from the last filtered-list response.
                PublicVarClass.sharedCenter().setUnableCount(unableCount);
                SortByCarListAction(items);
                PublicVarClass.sharedCenter().setItemlist(items);
                
                mDeviceListRefreshed.postValue(true);
            } else {
                handleRequestError(REQUEST_TYPE_SEARCH_DEV_LIST, 0, "服务器返回错误");
            }
        } catch (JSONException e) {
            handleRequestError(REQUEST_TYPE_SEARCH_DEV_LIST, 0, "数据解析错误");
        }
    }

    // ===== 私有方法：处理单个设备数据请求成功 =====
    private void handleSingleDevDataSuccess(String result) {
        // Builds a one-item list from the single-device locate response: the fields go into a
        // DeviceLocate first and are then copied into a RegionItem, so list and map code can
        // handle it like any other list.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int retCode = jsonObject.getInt("retCode");
            if (retCode == 1) {
                JSONObject deviceDataObject = jsonObject.getJSONObject("result");
                MYJSONObject mydeviceObject = new MYJSONObject(deviceDataObject);

                String deviceImei = mydeviceObject.getString("deviceImei");

                // ===== 组装设备数据 =====
                DeviceLocate deviceLocate = new DeviceLocate();
                deviceLocate.setAccSts(mydeviceObject.getString("accSts"));
                deviceLocate.setAccTime(mydeviceObject.getLong("accTime"));
                deviceLocate.setCourse(mydeviceObject.getDouble("course"));
                deviceLocate.setDeviceImei(deviceImei);
                deviceLocate.setElectricity(mydeviceObject.getInt("electricity"));
                // Same conversion as the list parsers, with index 0 stored as latitude and index 1
                // as longitude.
                double[] gcjCoords = PositionUtil.gps84_To_Gcj02(
                        mydeviceObject.getDouble("latitude"),
                        mydeviceObject.getDouble("longitude")
                );
                deviceLocate.setLatitude(gcjCoords[0]);
                deviceLocate.setLongitude(gcjCoords[1]);
                deviceLocate.setStsTime(mydeviceObject.getLong("stsTime"));
                deviceLocate.setLocateSts(mydeviceObject.getInt("locateSts"));
                deviceLocate.setMode1Count(mydeviceObject.getLong("mode1Count"));
                deviceLocate.setMode2Count(mydeviceObject.getLong("mode2Count"));
                deviceLocate.setName(mydeviceObject.getString("name"));
                deviceLocate.setSignalTime(mydeviceObject.getLong("signalTime"));
                deviceLocate.setSpeed(mydeviceObject.getDouble("speed"));
                deviceLocate.setVoltage(mydeviceObject.getDouble("voltage"));
                deviceLocate.setOnline(mydeviceObject.getBoolean("online"));
                deviceLocate.setMoving(mydeviceObject.getBoolean("isMoving"));

                deviceLocate.setStep(mydeviceObject.getInt("step"));
                deviceLocate.setBeidouStar(mydeviceObject.getInt("beidouStar"));
                deviceLocate.setGpsStar(mydeviceObject.getInt("gpsStar"));
                deviceLocate.setGsmSignal(mydeviceObject.getInt("gsmSignal"));
                deviceLocate.setTemperature(mydeviceObject.getString("temperature"));
                deviceLocate.setWorkModel(mydeviceObject.getString("workModel"));
                deviceLocate.setModel(mydeviceObject.getString("model"));
                deviceLocate.setBaseType(mydeviceObject.getInt("baseType"));

                // icon and deviceType come as text and are parsed to int; icon is kept in a local
                // because the RegionItem below takes it directly.
                int icon =Integer.parseInt(mydeviceObject.getString("icon"));
                deviceLocate.setIcon(icon);
                deviceLocate.setDeviceType(Integer.parseInt(mydeviceObject.getString("deviceType")));
                String stsIcon = mydeviceObject.getString("stsIcon");
                // This endpoint's icon path comes from stsIcon, not originIcon; with no text, the
                // DeviceLocate origin icon stays unset and that value is copied to the RegionItem
                // below.
                if (!TextUtils.isEmpty(stsIcon)) {
                    deviceLocate.setOriginIcon("http://files.example:8888/" + stsIcon);
                }

                long flowExpire = mydeviceObject.getLong("flowExpire");
                long userExpire = mydeviceObject.getLong("userExpire");
                int enableSts = mydeviceObject.getInt("enableSts");
                String enableDate = mydeviceObject.getString("enableDate");
                deviceLocate.setFlowExpire(flowExpire);
                deviceLocate.setUserExpire(userExpire);
                deviceLocate.setEnableSts(enableSts);
                deviceLocate.setEnableDate(enableDate);

                // ===== 组装 ClusterItem =====
                LatLng position = new LatLng(deviceLocate.getLatitude(), deviceLocate.getLongitude());
                RegionItem regionItem = new RegionItem(position, deviceLocate.getName(), deviceLocate.getDeviceType(), deviceLocate.getDeviceImei());
                regionItem.setStatus(deviceLocate.getStatus());
                regionItem.setLastSignalTime(deviceLocate.getSignalTime());
                regionItem.setLastStsTime(deviceLocate.getStsTime());
                regionItem.setSpeed(deviceLocate.getSpeed());
                regionItem.setIcon(icon);
                regionItem.setOriginIcon(deviceLocate.getOriginIcon());
                regionItem.setBaseType(deviceLocate.getBaseType());
                regionItem.setFlowExpire(deviceLocate.getFlowExpire());
                regionItem.setUserExpire(deviceLocate.getUserExpire());
                regionItem.setEnableSts(deviceLocate.getEnableSts());
                regionItem.setEnableDate(deviceLocate.getEnableDate());
                regionItem.setCourse(deviceLocate.getCourse());
                regionItem.setElectricity(deviceLocate.getElectricity());
                regionItem.setVoltage(deviceLocate.getVoltage());
                regionItem.setModel(deviceLocate.getModel());
                regionItem.setMode1Count(deviceLocate.getMode1Count());
                regionItem.setMode2Count(deviceLocate.getMode2Count());

                // Not passed through SortByCarListAction; with a single item it would return early
                // anyway.
                List<ClusterItem> items = new ArrayList<>();
                items.add(regionItem);
                PublicVarClass.sharedCenter().setItemlist(items);

                // 单个设备场景的统计数据
                PublicVarClass.sharedCenter().setTotalCount(1);
                PublicVarClass.sharedCenter().setOnlineCount(deviceLocate.getOnline() ? 1 : 0);
                PublicVarClass.sharedCenter().setOfflineCount(deviceLocate.getOnline() ? 0 : 1);
                PublicVarClass.sharedCenter().setUnableCount(0);

                mDeviceListRefreshed.postValue(true);
            } else {
                handleRequestError(REQUEST_TYPE_SINGLE_DEV_DATA, 0, "服务器返回错误");
            }
        } catch (JSONException e) {
            handleRequestError(REQUEST_TYPE_SINGLE_DEV_DATA, 0, "数据解析错误");
        }
    }
    
    // ===== 私有方法：处理请求错误 =====
    private void handleRequestError(String requestType, int retCode, String msg) {
        // All three list types end here. Observers receive only the fixed marker; the type, code
        // and message reach the log alone.
        Log.e(TAG, "请求类型: " + requestType + ", 错误码: " + retCode + ", 错误信息: " + msg);
        mErrorEvent.postValue("error");
    }

    /**
     * Sorts in place, so the caller's list itself is reordered. A list of 0 or 1 items is left
     * untouched.
     */
    public void SortByCarListAction(List<ClusterItem> mlist) {/*排序操作*/

        if (mlist.size() < 2) return;

        // The comparator is fetched for the sort type and order stored at call time, so a changed
        // sort applies to lists sorted after the change.
        CachedComparator carInfoComparator = CachedComparator.getInstance(getCurrentSortType(), getCurrentSortOrder());
        mlist.sort(carInfoComparator);
    }

    // =========================================================================
    // 排序顺序变更通知
    // =========================================================================

    private final MutableLiveData<String> mSortOrderChanged = new MutableLiveData<>();

    /**
     * Only relays the description to observers; it neither changes the stored order nor re-sorts
     * anything.
     */
    public void notifySortOrderChanged(String orderTypeDesc) {
        mSortOrderChanged.postValue(orderTypeDesc);
    }

    public LiveData<String> getSortOrderChanged() {
        return mSortOrderChanged;
    }

    // =========================================================================
    // 排序类型变更通知
    // =========================================================================

    private final MutableLiveData<String> mSortTypeChanged = new MutableLiveData<>();

    /**
     * Only relays the description; the stored type is changed by setCurrentSortType, not here.
     */
    public void notifySortTypeChanged(String sortTypeDesc) {
        mSortTypeChanged.postValue(sortTypeDesc);
    }

    public LiveData<String> getSortTypeChanged() {
        return mSortTypeChanged;
    }

    // =========================================================================
    // 显示排序弹框请求
    // =========================================================================

    private final MutableLiveData<Integer> mShowSortDialogRequest = new MutableLiveData<>();

    /**
     * Relays the dialog type to observers; this class attaches no meaning to the value.
     */
    public void requestShowSortDialog(int dialogType) {
        mShowSortDialogRequest.postValue(dialogType);
    }

    public LiveData<Integer> getShowSortDialogRequest() {
        return mShowSortDialogRequest;
    }

    // =========================================================================
    // 切换到地图请求
    // =========================================================================

    private final MutableLiveData<Boolean> mChangeToMapRequest=new MutableLiveData<>();
    /**
     * Carries a constant true; observers react to the post itself.
     */
    public void requestChangeToMap() {
        mChangeToMapRequest.postValue(true);
    }
    public LiveData<Boolean> getChangeToMapRequest() {
        return mChangeToMapRequest;
    }

    // =========================================================================
    // 设备数据转发
    // =========================================================================

    private final MutableLiveData<DeviceLocate> mDeviceDataLoaded = new MutableLiveData<>();
    private final MutableLiveData<DevBaseInfo> mBaseInfoLoaded = new MutableLiveData<>();
    private final MutableLiveData<FenceClass> mFenceLoaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDefenceUpdated = new MutableLiveData<>();
    /**
     * Typed Object because sendCmd posts either a String result or an Integer code from 11000 to
     * 11004; observers must check the type before use.
     */
    private final MutableLiveData<Object> mCmdResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> mHybridLocateUpdated = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPage2Error = new MutableLiveData<>();
    private final MutableLiveData<String> mShareActionRequest = new MutableLiveData<>();

    public LiveData<DeviceLocate> getDeviceDataLoaded() { return mDeviceDataLoaded; }
    public LiveData<DevBaseInfo> getBaseInfoLoaded() { return mBaseInfoLoaded; }
    public LiveData<FenceClass> getFenceLoaded() { return mFenceLoaded; }
    public LiveData<Boolean> getDefenceUpdated() { return mDefenceUpdated; }
    public LiveData<Object> getCmdResult() { return mCmdResult; }
    public LiveData<Integer> getHybridLocateUpdated() { return mHybridLocateUpdated; }
    public LiveData<Boolean> getPage2Error() { return mPage2Error; }
    public LiveData<String> getShareActionRequest() { return mShareActionRequest; }

    /**
     * Returns the Call so the caller can hold or cancel it, or null after posting an error when
     * the IMEI is empty. Unlike getDevDataAction, it bypasses the RequestController and reads
     * extra fields, such as motion state, mileage and alarm, before posting a DeviceLocate.
     */
    public Call loadDeviceData(String deviceImei) {
        if (TextUtils.isEmpty(deviceImei)) {
            mPage2Error.postValue(true);
            return null;
        }
        Log.e(TAG, "loadDeviceData deviceImei=" + deviceImei);
        return OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject deviceDataObject = jsonObject.getJSONObject("result");
                                MYJSONObject mydeviceObject = new MYJSONObject(deviceDataObject);

                                DeviceLocate deviceItem = new DeviceLocate();
                                // A few reads pass a second argument, -1 for electromagnetic and 0
                                // for alarm and oElectric, unlike the other reads in this parser.
                                deviceItem.setElectromagnetic(mydeviceObject.getInt("electromagnetic", -1));
                                deviceItem.setAccSts(mydeviceObject.getString("accSts"));
                                deviceItem.setAccTime(mydeviceObject.getLong("accTime"));
                                deviceItem.setAlarm(mydeviceObject.getInt("alarm", 0));
                                deviceItem.setCourse(mydeviceObject.getDouble("course"));
                                deviceItem.setDeviceImei(mydeviceObject.getString("deviceImei"));
                                deviceItem.setElectricity(mydeviceObject.getInt("electricity"));
                                double[] ds = PositionUtil.gps84_To_Gcj02(
                                        mydeviceObject.getDouble("latitude"),
                                        mydeviceObject.getDouble("longitude")
                                );

                                deviceItem.setLatitude(ds[0]);
                                deviceItem.setLongitude(ds[1]);
                                deviceItem.setStsTime(mydeviceObject.getLong("stsTime"));
                                deviceItem.setLocateSts(mydeviceObject.getInt("locateSts"));
                                deviceItem.setMode1Count(mydeviceObject.getLong("mode1Count"));
                                deviceItem.setMode2Count(mydeviceObject.getLong("mode2Count"));
                                deviceItem.setName(mydeviceObject.getString("name"));
                                deviceItem.setSignalTime(mydeviceObject.getLong("signalTime"));

                                deviceItem.setSpeed(mydeviceObject.getDouble("speed"));
                                deviceItem.setVoltage(mydeviceObject.getDouble("voltage"));
                                deviceItem.setOnline(mydeviceObject.getBoolean("online"));
                                deviceItem.setMoving(mydeviceObject.getBoolean("isMoving"));
                                deviceItem.setStep(mydeviceObject.getInt("step"));
                                deviceItem.setBeidouStar(mydeviceObject.getInt("beidouStar"));
                                deviceItem.setGpsStar(mydeviceObject.getInt("gpsStar"));
                                deviceItem.setGsmSignal(mydeviceObject.getInt("gsmSignal"));
                                deviceItem.setTemperature(mydeviceObject.getString("temperature"));
                                deviceItem.setWorkModel(mydeviceObject.getString("workModel"));
                                deviceItem.setModel(mydeviceObject.getString("model"));
                                deviceItem.setBaseType(mydeviceObject.getInt("baseType"));
                                // deviceType and later icon arrive as text and are parsed to int,
                                // as in the single-device list path.
                                deviceItem.setDeviceType(Integer.parseInt(mydeviceObject.getString("deviceType")));
                                String stsIcon = mydeviceObject.getString("stsIcon");
                                if (!TextUtils.isEmpty(stsIcon)) {
                                    deviceItem.setOriginIcon("http://files.example:8888/" + stsIcon);
                                }
                                deviceItem.setFlowExpire(mydeviceObject.getLong("flowExpire"));
                                deviceItem.setUserExpire(mydeviceObject.getLong("userExpire"));
                                deviceItem.setEnableSts(mydeviceObject.getInt("enableSts"));
                                deviceItem.setEnableDate(mydeviceObject.getString("enableDate"));
                                deviceItem.setMotionSts(mydeviceObject.getInt("motionSts"));
                                deviceItem.setRunSts(mydeviceObject.getInt("runSts"));
                                deviceItem.setMotionTime(mydeviceObject.getLong("motionTime"));
                                deviceItem.setWakeUpTime(mydeviceObject.getLong("wakeUpTime"));
                                deviceItem.setDayMileage(mydeviceObject.getDouble("dayMileage"));
                                deviceItem.setMileage(mydeviceObject.getDouble("mileage"));
                                deviceItem.setIcon(Integer.parseInt(mydeviceObject.getString("icon")));
                                deviceItem.setOelectric(mydeviceObject.getInt("oElectric", 0));

                                // Posted only after every field has been read, so observers never
                                // receive a half-filled object; a JSON failure posts mPage2Error
                                // instead.
                                mDeviceDataLoaded.postValue(deviceItem);
                            } else {
                                mPage2Error.postValue(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "loadDeviceData onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    /**
     * Returns null after posting an error when the IMEI is empty; otherwise the Call is returned
     * so the caller can hold or cancel it.
     */
    public Call loadBaseInfo(String deviceImei) {
        if (TextUtils.isEmpty(deviceImei)) {
            mPage2Error.postValue(true);
            return null;
        }
        return OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/get")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e(TAG, "loadBaseInfo data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                DevBaseInfo baseInfo = new DevBaseInfo();
                                JSONObject jobj = jsonObject.getJSONObject("result");
                                MYJSONObject deviceInfo = new MYJSONObject(jobj);
                                baseInfo.setDeviceImei(deviceInfo.getString("deviceImei"));
                                // isStation, productType, refillType and baseType come as text and
                                // are parsed to int, while the date fields are read as longs.
                                baseInfo.setIsStation(Integer.parseInt(deviceInfo.getString("isStation")));
                                baseInfo.setProductType(Integer.parseInt(deviceInfo.getString("productType")));
                                baseInfo.setRefillType(Integer.parseInt(deviceInfo.getString("refillType")));
                                baseInfo.setBaseType(Integer.parseInt(deviceInfo.getString("baseType")));
                                baseInfo.setModel(deviceInfo.getString("model"));
                                baseInfo.setImportDate(deviceInfo.getLong("importDate"));
                                baseInfo.setPlatformExpire(deviceInfo.getLong("platformExpire"));
                                baseInfo.setUserExpire(deviceInfo.getLong("userExpire"));
                                baseInfo.setOpenDate(deviceInfo.getLong("openDate"));
                                mBaseInfoLoaded.postValue(baseInfo);
                            } else {
                                mPage2Error.postValue(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "loadBaseInfo onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    /**
     * The fence centre goes through the same PositionUtil conversion as device positions before it
     * is stored.
     */
    public Call loadFence(String deviceImei) {
        if (TextUtils.isEmpty(deviceImei)) {
            mPage2Error.postValue(true);
            return null;
        }
        return OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/queryFence")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject jobj = jsonObject.getJSONObject("result");
                                MYJSONObject deviceInfo = new MYJSONObject(jobj);
                                String deviceImei = deviceInfo.getString("deviceImei");
                                FenceClass fenceItem = new FenceClass();
                                fenceItem.setDeviceImei(deviceImei);
                                fenceItem.setAutoDefense(deviceInfo.getInt("autoDefense"));
                                double[] ds = PositionUtil.gps84_To_Gcj02(
                                        deviceInfo.getDouble("deLatitude"),
                                        deviceInfo.getDouble("deLongitude")
                                );
                                fenceItem.setDeLatitude(ds[0]);
                                fenceItem.setDeLongitude(ds[1]);
                                fenceItem.setRadius(deviceInfo.getInt("radius"));
                                // isDefense is kept as text, while autoDefense is stored as an
                                // int.
                                fenceItem.setIsDefense(deviceInfo.getString("isDefense"));
                                mFenceLoaded.postValue(fenceItem);
                            } else {
                                mPage2Error.postValue(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "loadFence onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    /**
     * Sends the caller's JSON as the request body through post(true, ...). There is no argument
     * check, so bodyJSON must be non-null because toString is called on it for the log.
     */
    public Call updateDefence(JSONObject bodyJSON) {
        Log.e(TAG, "updateDefence " + bodyJSON.toString());
        return OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/updateFence")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, bodyJSON)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e(TAG, "updateDefence data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                // Posts only a success flag; the updated fence itself is not
                                // returned.
                                mDefenceUpdated.postValue(true);
                            } else {
                                mPage2Error.postValue(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "updateDefence onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    public Call sendCmd(String deviceImei, String cmd, boolean isOfflineCmd) {
        if (TextUtils.isEmpty(deviceImei)) return null;
        // Goes to a fixed command endpoint instead of TServerURL. An empty IMEI returns null
        // without posting anything, unlike the other detail requests, which post mPage2Error.
        return OkHttpUtils.builder()
                .url("http://cmd.example/api/device/command/sendCmd")
                .addParam("deviceImei", deviceImei)
                .addParam("cmdContent", cmd)
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd", String.valueOf(isOfflineCmd))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e(TAG, "sendCmd data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            // retCode 200 and 1 both count as success. When result is exactly
                            // "success:" and retMsg has text, retMsg is posted instead; example:
                            // result "success:" with retMsg "done" posts "done".
                            if (retCode == 200 || retCode == 1) {
                                String str = jsonObject.getString("result");
                                String retMsg = jsonObject.getString("retMsg");
                                if (str.equals("success:") && !TextUtils.isEmpty(retMsg)) {
                                    str = retMsg;
                                }
                                mCmdResult.postValue(str);
                            } else if (retCode == 11000) {
                                mCmdResult.postValue(11000);
                            } else if (retCode == 11001) {
                                mCmdResult.postValue(11001);
                            } else if (retCode == 11002) {
                                mCmdResult.postValue(11002);
                            } else if (retCode == 11003) {
                                mCmdResult.postValue(11003);
                            } else if (retCode == 11004) {
                                mCmdResult.postValue(11004);
                            } else {
                                // Any other code posts the server message, or the error flag when
                                // it is empty; org.json getString throws when retMsg is missing,
                                // which also ends in the error flag.
                                String retMsg = jsonObject.getString("retMsg");
                                if (TextUtils.isEmpty(retMsg)) {
                                    mPage2Error.postValue(true);
                                } else {
                                    mCmdResult.postValue(retMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "sendCmd onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    /**
     * An empty IMEI posts an error and returns null, as in the other detail requests.
     */
    public Call updateHybridLocate(String deviceImei, int isStation) {
        if (TextUtils.isEmpty(deviceImei)) {
            mPage2Error.postValue(true);
            return null;
        }
        return OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/updateHybridLocate")
                .addParam("deviceImei", deviceImei)
                .addParam("isStation", String.valueOf(isStation))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e(TAG, "updateHybridLocate data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                // Echoes the isStation value that was sent, so observers learn the
                                // new setting without another fetch.
                                mHybridLocateUpdated.postValue(isStation);
                            } else {
                                mPage2Error.postValue(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPage2Error.postValue(true);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "updateHybridLocate onError code=" + retCode + " msg=" + msg);
                        mPage2Error.postValue(true);
                    }
                });
    }

    /**
     * Relays the action string to observers; no request is sent here.
     */
    public void requestShareAction(String actionType) {
        mShareActionRequest.postValue(actionType);
    }

    // =========================================================================
    // 定时器：按间隔定时刷新设备列表，并每秒发布倒计时
    // =========================================================================

    private int mTimeInterval = 5;   // 定时刷新间隔，默认5秒
    /**
     * Written by the Timer thread on each tick and by startTimer and resetCountdown on the
     * caller's thread.
     */
    private int mCDTime = 5;         // 倒计时当前值
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Posted true each time the countdown reaches zero, just before the reload starts.
     */
    private final MutableLiveData<Boolean> mTimerTick = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCountdownTick = new MutableLiveData<>();
    private final MutableLiveData<ShareIdResult> mShareIdReady = new MutableLiveData<>();

    public LiveData<Boolean> getTimerTick() { return mTimerTick; }
    /**
     * Carries the countdown value after each one-second tick, including the reset value on a
     * reload tick.
     */
    public LiveData<Integer> getCountdownTick() { return mCountdownTick; }
    public LiveData<ShareIdResult> getShareIdReady() { return mShareIdReady; }

    /**
     * Non-positive values are ignored. Unlike setTimeInterval, it neither reloads nor restarts the
     * timer, so it takes effect at the next startTimer.
     */
    public void initTimeInterval(int defaultInterval) {
        if (defaultInterval > 0) {
            mTimeInterval = defaultInterval;
        }
    }

    public void startTimer() {
        // Stops any previous timer first, so only one task runs. Example with interval 5: ticks
        // post 4, 3, 2 and 1; at the fifth second the count reaches 0, resets to 5, the tick is
        // posted, the list reloads, and 5 is posted.
        stopTimer();
        // Without this guard an interval of 0 would reset the count to 0 on every tick and reload
        // every second.
        if (mTimeInterval <= 0) {
            mTimeInterval = 5;
        }
        mCDTime = mTimeInterval;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mCDTime--;
                if (mCDTime <= 0) {
                    mCDTime = mTimeInterval;
                    mTimerTick.postValue(true);
                    // The reload starts on the Timer thread; LiveData here is only touched through
                    // postValue, which is allowed off the main thread.
                    onLoadOnceAction();
                }
                mCountdownTick.postValue(mCDTime);
            }
        };
        Log.e(TAG, "startTimer: mTimeInterval=" + mTimeInterval);
        // First run after 1000 ms, then every 1000 ms at a fixed delay.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Cancels the task and the timer and drops both references; it does nothing when no timer
     * exists, so startTimer can call it unconditionally.
     */
    public void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Restarts the countdown from the full interval without posting or touching the timer; the
     * next tick posts the interval minus 1.
     */
    public void resetCountdown() {
        mCDTime = mTimeInterval;
    }

    /**
     * Reloads now and restarts the timer, so the next automatic reload comes a full interval later
     * instead of on the old schedule.
     */
    public void triggerLoadOnce() {
        onLoadOnceAction();
        startTimer();
    }

    /**
     * A non-positive value keeps the old interval, but the list is still reloaded and the timer
     * restarted.
     */
    public void setTimeInterval(int newInterval) {
        if (newInterval > 0) {
            mTimeInterval = newInterval;
        }
        onLoadOnceAction();
        startTimer();
    }

    public void requestShareId(String deviceImei, int shareExpires) {
        JSONObject parameter = new JSONObject();
        // shareExpires is in minutes: 30 gives the current time plus 1,800,000 ms. The last factor
        // is a long, so the millisecond product is computed as long.
        long expires = System.currentTimeMillis() + (shareExpires * 60 * 1000L);
        try {
            parameter.put("deviceImei", deviceImei);
            parameter.put("expires", expires);
            parameter.put("secretKey", "");
            parameter.put("shareId", "");
            parameter.put("shareType", "");
        } catch (JSONException e) {
            e.printStackTrace();
            mErrorEvent.postValue("分享参数构造失败");
            return;
        }
        // Uses async instead of asyncWithCall, so no Call is returned and this request cannot be
        // cancelled from here.
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/open/share/device_monitor_status/createShare.do")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, parameter)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call c, String data) {
                        Log.e(TAG, "onSuccessful GetNewShareId data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject jobj = jsonObject.getJSONObject("result");
                                String imei = jobj.getString("deviceImei");
                                String shareId = jobj.getString("shareId");
                                // The result carries the minutes that were requested, not the
                                // absolute expiry time sent to the server.
                                mShareIdReady.postValue(new ShareIdResult(imei, shareId, shareExpires));
                            } else {
                                // Server and parse failures post null to the shared error channel,
                                // so observers cannot tell them apart from the message case by
                                // content alone.
                                mErrorEvent.postValue(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mErrorEvent.postValue(null);
                        }
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "GetNewShareId onError code=" + retCode + " msg=" + msg);
                        mErrorEvent.postValue(null);
                    }
                });
    }

    /**
     * Immutable result of share creation; expires holds the duration in minutes that was passed to
     * requestShareId.
     */
    public static class ShareIdResult {
        public final String deviceImei;
        public final String shareId;
        public final int expires;
        public ShareIdResult(String deviceImei, String shareId, int expires) {
            this.deviceImei = deviceImei;
            this.shareId = shareId;
            this.expires = expires;
        }
    }

    public void cancelShareId(String deviceImei, String shareId) {
        // Fire-and-forget: both outcomes are only logged and nothing is posted, so observers get
        // no confirmation.
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/open/share/device_monitor_status/cancelShare.do")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .addParam("deviceImei", deviceImei)
                .addParam("shareId", shareId)
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e(TAG, "onSuccessful CancelShareId data=" + data);
                    }
                    @Override
                    public void onError(Call call, int retCode, String msg) {
                        Log.e(TAG, "CancelShareId onError code=" + retCode + " msg=" + msg);
                    }
                });
    }

    // =========================================================================
    // 生命周期
    // =========================================================================

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer so its task no longer starts reloads once the ViewModel is cleared, then
        // resets the request controller.
        stopTimer();
        if (mRequestController != null) {
            mRequestController.reset();
        }
    }

    // =========================================================================
    // 数据类
    // =========================================================================

    public static class DeviceListQuery {
        /**
         * Immutable value holder built by getCurrentQuery; it has no equals override, so two
         * snapshots compare by identity.
         */
        public final int filterState;
        public final boolean isSearching;
        public final String devParam;
        public final int loginType;

        public DeviceListQuery(int filterState, boolean isSearching, String devParam, int loginType) {
            this.filterState = filterState;
            this.isSearching = isSearching;
            this.devParam = devParam;
            this.loginType = loginType;
        }
    }
}
