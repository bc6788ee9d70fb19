/*
 * Shows a paged list of alarm messages of one type for one device. A scroll that reaches the
 * bottom starts a request for the next page. The reply is parsed into AlarmDetailNewItem rows
 * inside the request callback, and the handler appends them to the list the adapter shows. The
 * loading dialog also serves as an in-flight flag: it is shown when a request starts, the handler
 * dismisses it on success or error, and onScroll asks for nothing while it is showing. Each
 * successful reply overwrites current and pages, so paging stops once current reaches pages.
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
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.alarm.AlarmDetailNewAdapter;
import com.dravenex.carsafe.alarm.AlarmDetailNewItem;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The alarms of one type for one device, unread or read as chosen on AlarmShowNewActivity, paged as
 * the user scrolls to the bottom. Each row expands to its address.
 */
public class AlarmDetailItemActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private Context context = this;
    private ImageButton buttonBack;
    private TextView tvtitle;
    private ListView listshow;
    private AlarmDetailNewAdapter mAdapter;
    /**
     * Backing list for the adapter. Only the handler changes it, and only by appending, so rows
     * build up page after page in the order they arrive.
     */
    private ArrayList<AlarmDetailNewItem> mitemlist;
    private LoadingDialog mLoadingDialog;
    /**
     * An empty imei makes GetAlertTypeMessageListAction return before the dialog is shown, so the
     * list stays empty and the empty view remains.
     */
    private String imei;
    /**
     * Name shown for any record whose own name is missing or empty.
     */
    private String mname;
    /**
     * Picks the title text, is sent as typeId and stands in for a record's missing typeId.
     */
    private int alarmType;
    /**
     * 0 unread, 1 read, as the tab that was open on AlarmShowNewActivity.
     */
    private int sts;
    /**
     * Paging state as in CmdCheckActivity: starting at 0 and 1 lets the first bottom-reached check
     * request page 1.
     */
    private int pagesize = 20;
    /**
     * The last page the server reported. The next request asks for current + 1. Example: after a
     * reply with current 2 and pages 5, the next bottom-reached check requests page 3; after a
     * reply with current 5 it requests nothing more.
     */
    private int current = 0;
    /**
     * Total page count from the last reply. If a reply reports 0 pages, current < pages fails at
     * once and no further page is requested.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarmdetailitempage);

        Intent intent = getIntent();
        imei = intent.getExtras().getString("imei", "");
        mname = intent.getExtras().getString("name", "");
        // A missing ALARM_TYPE or sts extra falls back to 0, which for sts means the unread list.
        alarmType = intent.getIntExtra("ALARM_TYPE", 0);
        sts = intent.getIntExtra("sts", 0);

        mLoadingDialog = new LoadingDialog(context);

        buttonBack = (ImageButton) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(this);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText(AikaTool.getAlarmDescription(context, alarmType));

        // Nothing here requests data. The first page is requested from onScroll, where an empty
        // list satisfies 0 + 0 == 0.
        listviewInit();
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.cancelAllRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.button_back) {
            finish();
        }
    }

    private void listviewInit() {
        // This same list is passed to the adapter below and appended to by the handler, so
        // notifyDataSetChanged is enough to show new rows.
        mitemlist = new ArrayList<>();
        listshow = (ListView) findViewById(R.id.listshow);
        mAdapter = new AlarmDetailNewAdapter(context, mitemlist);
        listshow.setAdapter(mAdapter);
        // The empty view shows whenever there are no rows: before the first page arrives, after an
        // error, or when the server returns no records.
        listshow.setEmptyView(findViewById(R.id.tvlistempty));
        listshow.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The sum also equals the total whenever every row fits on screen, so this branch does not
        // need a real scroll gesture.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            //已经滑到底了，需要加载下一页的数据了
            if (current < pages) {
                // A showing dialog means a request is in flight, so the same page is not asked
                // for twice.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    // The page number comes from the server's last current value. Example: on the
                    // first call current is 0, so page 1 is requested.
                    GetAlertTypeMessageListAction(imei, current + 1, pagesize);
                }
            }
        }
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void GetAlertTypeMessageListAction(String deviceImei, int page, int pageSize) {
        if (TextUtils.isEmpty(deviceImei)) {
            return;
        }
        // The dialog is shown before the request is sent, so isShowing in onScroll blocks a second
        // request for the same page until the handler dismisses it.
        mLoadingDialog.show();
        Log.e("GetAlertTypeMessageList", "deviceImei=" + deviceImei + " typeId=" + alarmType + " sts=" + sts);
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/alarm/message/userAlertTypeMessageList")
                .addParam("deviceImei", deviceImei)
                .addParam("typeId", String.valueOf(alarmType))
                .addParam("sts", String.valueOf(sts))
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetAlertTypeMessageList data=" + data);
                        try {
                            JSONObject res = new JSONObject(data);
                            // Any retCode other than 1 falls through to onErrorAction, like a
                            // parse failure.
                            if (res.getInt("retCode") == 1) {
                                JSONObject result = res.getJSONObject("result");
                                JSONArray records = result.getJSONArray("records");
                                // The server's current and pages replace the local values, so
                                // later requests follow the server's own count.
                                current = result.getInt("current");
                                pages = result.getInt("pages");
                                ArrayList<AlarmDetailNewItem> mlist = new ArrayList<>();
                                for (int i = 0; i < records.length(); i++) {
                                    // Every field is read with a fallback: the activity's own
                                    // imei, name or alarmType, 0 for numbers, or an empty plate
                                    // number.
                                    MYJSONObject item = new MYJSONObject((JSONObject) records.get(i));
                                    AlarmDetailNewItem adi = new AlarmDetailNewItem();
                                    adi.deviceImei = item.getString("deviceImei", imei);
                                    adi.name = item.getString("name", mname);
                                    // A record without a name shows the name passed in.
                                    if (TextUtils.isEmpty(adi.name)) {
                                        adi.name = mname;
                                    }
                                    adi.msgTime = item.getLong("msgTime", 0);
                                    adi.msgId = item.getLong("msgId", 0);
                                    adi.typeId = item.getInt("typeId", alarmType);
                                    adi.longitude = item.getDouble("longitude", 0);
                                    adi.latitude = item.getDouble("latitude", 0);
                                    adi.speed = item.getDouble("speed", 0);
                                    adi.course = item.getInt("course", 0);
                                    adi.plateNumber = item.getString("plateNumber", "");
                                    adi.sts = item.getInt("sts", 0);
                                    adi.locateTime = item.getLong("locateTime", 0);
                                    mlist.add(adi);
                                }
                                // The new page goes to the handler and is appended there, on the
                                // thread the adapter reads from.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mlist;
                                handler.sendMessage(msg);
                                return;
                            }
                            onErrorAction();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * current is left unchanged, so the next scroll to the bottom retries the same page.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Created as a field on the main thread, so messages run there. Every message closes the
     * dialog first. A 0 then shows the data error toast, and a 1 appends the page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeLoadingDialog();
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Only onSuccessful sends what 1, and it always puts an ArrayList of
                    // AlarmDetailNewItem in obj, so this cast holds. addAll keeps the rows of
                    // earlier pages.
                    mitemlist.addAll((ArrayList<AlarmDetailNewItem>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

}
