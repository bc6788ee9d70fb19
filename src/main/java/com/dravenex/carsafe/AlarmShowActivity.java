/*
 * Shows a paged list of alarm messages for the device named by the "imei" intent extra, and opens
 * a map screen for a tapped entry. Reaching the bottom of the list requests the next page from the
 * alert message endpoint. The response callback parses the records into the shared item list,
 * updates current and pages, and posts a code to the handler. The handler dismisses the loading
 * dialog, then shows an error toast or hands the accumulated list to the adapter. An empty list
 * already meets the bottom-of-list test, so a scroll callback on it asks for page 1.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravenex.carsafe.customcontrol.AlarmShowListAdapter;
import com.dravenex.carsafe.databinding.AlarmshowpageBinding;
import com.dravenex.carsafe.googlemap.AlarmGGMapActivity;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmShowActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener {

    private AlarmshowpageBinding binding;
    private Context context=AlarmShowActivity.this;
    private LoadingDialog mLoadingDialog;
    private AlarmShowListAdapter mAdapter;
    private ArrayList<AlarmShowItem> mitemlist;
    private String imei;
    private String mname;
    private int mlangtype;
    /**
     * Rows requested per page.
     */
    private int pagesize=20;
    /**
     * Last page number the server reported as loaded; 0 means nothing has loaded yet, so the next
     * request asks for page current + 1.
     */
    private int current=0;
    /**
     * Total pages reported by the server; starting at 1 lets the first request pass the current <
     * pages test.
     */
    private int pages=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=AlarmshowpageBinding.inflate(getLayoutInflater());

        binding.buttonBack.setOnClickListener(this);
        binding.buttonclose.setOnClickListener(this);

        mLoadingDialog=new LoadingDialog(context);
        // Falls back to an empty string when the extra is missing.
        imei=getIntent().getExtras().getString("imei","");
        // The name comes from the shared selected map item, so it is empty when nothing is
        // selected; the adapter receives it in listviewInit.
        ClusterItem mi=PublicVarClass.sharedCenter().getSelectItem();
        if (mi==null) {
            mname="";
        }else {
            mname=mi.getName();
        }

        // Must run after mname is set, because the adapter is given mname here.
        listviewInit();
        setContentView(binding.getRoot());
    }


    @Override
    public void onClick(View v) {
        int vid=v.getId();
        if (vid==R.id.button_back) {
            finish();
        }else if (vid==R.id.buttonclose) {
            binding.laytoptip.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the adapter with six locally built items instead of server data.
     */
    private void testaction(){
        ArrayList<AlarmShowItem> testlist=new ArrayList<>();
        for (int i=0; i<6; i++) {
            AlarmShowItem a1=new AlarmShowItem();
            a1.setAlarmContent("name"+i);
            a1.setImei("66666"+i);
            a1.setLatitude(23.333);
            a1.setLongitude(133.3333);
            a1.setStsTime(System.currentTimeMillis());
            testlist.add(a1);
        }
        mAdapter.setDataList(testlist);
        mAdapter.notifyDataSetChanged();
    }

    private void listviewInit() {
        // A value of 1 makes each alert name be converted to English when the response is parsed.
        mlangtype= PublicVarClass.sharedCenter().getLangNo();//0中文，1英文
        mitemlist=new ArrayList<>();

        binding.listshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", String.valueOf(position));
                // Reads the row from the adapter's list, which is the same mitemlist the handler
                // passes in, so positions match what is displayed.
                AlarmShowItem item=mAdapter.getDataList().get(position);
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("AlarmShowItem",item);
                intent.putExtras(bundle);
                intent.putExtra("hadex",false);
                // A map type of 1 opens the Google map screen; any other value opens
                // AlarmMapActivity.
                if (PublicVarClass.sharedCenter().getMapType()==1){
                    intent.setClass(AlarmShowActivity.this, AlarmGGMapActivity.class);
                }else {
                    intent.setClass(AlarmShowActivity.this, AlarmMapActivity.class);
                }
                startActivity(intent);
            }

        });

        mAdapter=new AlarmShowListAdapter(context);
        mAdapter.setMname(mname);
        binding.listshow.setAdapter(mAdapter);
        binding.listshow.setEmptyView(binding.tvlistempty);//列表为空时显示
        binding.listshow.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is visible. For example, with 20 rows, first visible 12 and 8
        // visible, 12 + 8 == 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            //已经滑到底了，需要加载下一页的数据了
            if (current < pages) {//还有下一页内容，加载
                if (mLoadingDialog != null) {
                    // The showing dialog marks a request in flight, so repeated onScroll calls
                    // during a load do not send duplicate requests.
                    if (!mLoadingDialog.isShowing()) {
                        GetAlertMessageListAction(imei, current + 1, pagesize);
                    }
                }
            }
        }
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void GetAlertMessageListAction(String imei,int currentpage,int pagesize) {
        // Shown before the request so the scroll guard takes effect immediately.
        mLoadingDialog.show();
        String deviceImei=imei;
        Log.e("GetUserDevListALLAction", "deviceImei="+deviceImei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        builder.url(PublicVarClass.sharedCenter().TServerURL+"/api/alarm/message/alertMessageList")
                .addParam("deviceImei",deviceImei)
                .addParam("page",String.valueOf(currentpage))
                .addParam("pageSize",String.valueOf(pagesize))
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String json) {
                        try {
                            JSONObject joo=new JSONObject(json);
                            // Any retCode other than 1 falls through to onErrorAction below.
                            if (joo.getInt("retCode") == 1) {
                                JSONObject result = joo.getJSONObject("result");
                                JSONArray devs = result.getJSONArray("records");
                                // Both values are overwritten from the response and drive the next
                                // current + 1 request and the current < pages stop test.
                                current = result.getInt("current");
                                pages = result.getInt("pages");
                                // Code 3 reaches the handler's default branch. That only closes
                                // the dialog, so the empty view stays shown.
                                if (pages==0){//无数据
                                    Message msg=new Message();
                                    msg.what=3;
                                    handler.sendMessage(msg);
                                    return;
                                }else {
                                    for (int i = 0; i < devs.length(); i++) {
                                        JSONObject temp = (JSONObject) devs.get(i);
                                        AlarmShowItem mi=new AlarmShowItem();
                                        double lat=temp.getDouble("latitude");
                                        double lon=temp.getDouble("longitude");
                                        mi.setLatitude(lat);
                                        mi.setLongitude(lon);
                                        mi.setAlarmTime(temp.getLong("msgTime"));
                                        String an=temp.getString("alertName");
                                        if (mlangtype == 1) {
                                            an = PublicVarClass.sharedCenter().changeCNtoEN(an);
                                        }
                                        mi.setAlarmContent(an);
                                        mi.setImei(temp.getString("deviceImei"));
                                        mi.setStsTime(temp.getLong("locateTime"));
                                        // Items are appended on the callback's thread. The list is
                                        // only handed to the adapter later, inside the handler.
                                        mitemlist.add(mi);
                                    }
                                }
                                Log.e("onSuccessful","GetUserDevListALLAction length="+String.valueOf(mitemlist.size()));
                                Log.e("onSuccessful",current+"--"+pages);

                                // Code 1 tells the handler to refresh the list with every page
                                // gathered so far.
                                Message msg=new Message();
                                msg.what=1;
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
                        Log.e("onError","code="+String.valueOf(code)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Code 0 makes the handler show the data error toast; it covers failed retCode, JSON parse
     * failures and transport errors.
     */
    private void onErrorAction(){
            Message msg=new Message();
            msg.what=0;
            handler.sendMessage(msg);
    }

    /**
     * Uses the looper of the thread that creates the activity, so network callbacks reach the UI
     * through these messages. The dialog is closed for every code, which also releases the scroll
     * guard.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeLoadingDialog();
            switch (msg.what) {
                case 0:
                        Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Passes the same growing list each time, so earlier pages stay visible
                    // beneath newly loaded ones.
                    mAdapter.setDataList(mitemlist);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };



}
