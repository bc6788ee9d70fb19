/*
 * Shows a paged list of commands sent to one device, identified by the IMEI passed in the
 * launching intent. Scrolling to the end of the list requests the next page from the server
 * through an asynchronous POST, and the parsed records are appended to one list kept for the
 * activity's lifetime. The network callback never touches views directly; it posts a message to a
 * Handler that closes the loading dialog and either refreshes the adapter or shows an error toast.
 * The current and pages fields, updated from each response, decide whether another page may be
 * requested, and a showing loading dialog blocks a second request while one is pending.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravenex.carsafe.customcontrol.CmdListAdapter;
import com.dravenex.carsafe.databinding.CmdpageBinding;
import com.dravenex.carsafe.model.CmdItem;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdCheckActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private Context context = this;
    private CmdpageBinding binding;
    private CmdListAdapter mAdapter ;
    private String imei; //传递过来的设备IMEI
    /**
     * Rows requested per page; sent as pageSize on every request.
     */
    private int pagesize = 20;
    /**
     * Last page number the server reported as loaded; 0 means nothing has been loaded yet.
     */
    private int current = 0;
    /**
     * Total pages from the last response; starting at 1 lets the first request pass the
     * current<pages check.
     */
    private int pages = 1;
    private int mlangtype;
    /**
     * Holds the records of every loaded page in order; each response appends to it, and the same
     * list is handed to the adapter.
     */
    private ArrayList<CmdItem> mitemlist;
    /**
     * Besides showing progress, its visibility is the only guard against overlapping requests in
     * onScroll.
     */
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CmdpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing imei key yields an empty string.
        imei = getIntent().getExtras().getString("imei","");

        listviewInit();

        setContentView(binding.getRoot());

    }
    //监听点击
    @Override
    public void onClick(View v) {
        // Only the back button is registered here, and it closes the activity.
        switch (v.getId()) {
            case R.id.button_back:
                finish();

        }

    }
    //初始化列表
    private void listviewInit(){
        // Read once; every page parsed later is translated according to this value.
        mlangtype = PublicVarClass.sharedCenter().getLangNo();
        mitemlist = new ArrayList<>();
        binding.listshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Item taps only log the position.
                Log.e("setOnItemClickListener",String.valueOf(i));
            }
        });
        mAdapter  = new CmdListAdapter(context);
        binding.listshow.setAdapter(mAdapter);
        binding.listshow.setEmptyView(binding.tvlistempty);
        // The scroll listener is the only caller of GetCmdListAction in this class, so the first
        // page is also requested from onScroll, where an empty list gives 0 + 0 == 0 and passes
        // the bottom check.
        binding.listshow.setOnScrollListener(this);

    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    //滚动到底部且还有未加载的页时，加载下一页
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(firstVisibleItem+visibleItemCount==totalItemCount){
            // Example: after page 2 of 5 the next call asks for page 3; once current equals pages,
            // or the server reports 0 pages, nothing more is requested.
            if(current<pages){
                // The dialog is shown when a request starts and dismissed only in the handler, so
                // while it is up scroll events start no new request.
                if(mLoadingDialog!=null&& !mLoadingDialog.isShowing()){
                    GetCmdListAction(imei,current+1,pagesize);
                }
            }
        }
    }
    //关闭对话框
    private void closeLoadingDialog() {
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }


    }
    /**
     * Created with the activity, so messages from the network callback are handled on the
     * activity's thread, where views may be changed. Every message first dismisses the dialog,
     * which reopens the guard in onScroll. what 0 shows the error toast and 1 pushes the
     * accumulated list to the adapter; 3, sent when the server reports zero pages, matches no case
     * and so only closes the dialog.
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
                    mAdapter.setDataList(mitemlist);
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }

    };
    //获取指令列表
    private void GetCmdListAction(String deviceImei,int page,int pageSize){
        // Shown before the call so onScroll sees a request as pending at once.
        mLoadingDialog.show();
        Log.e("GetCmdListAction","deviceImei="+deviceImei);
        // The session value from PublicVarClass is sent in the authentication header alongside the
        // IMEI and paging parameters.
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL+"/api/device/command/commandList")
                .addParam("deviceImei",deviceImei)
                .addParam("page",String.valueOf(page))
                .addParam("pageSize",String.valueOf(pageSize))
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful","GetCmdListAction data="+data);
                        try {
                            JSONObject serverReturn = new JSONObject(data);
                            // Only retCode 1 counts as success; any other value ends in the error
                            // message.
                            if (serverReturn.getInt("retCode") == 1) {
                                JSONObject contentObject = serverReturn.getJSONObject("result");
                                JSONArray devArray = contentObject.getJSONArray("records");
                                // The server's current and pages replace the local values, so the
                                // next onScroll asks for current+1.
                                current = contentObject.getInt("current");
                                pages = contentObject.getInt("pages");

                                if(pages==0){
                                    Message headmessage = new Message();
                                    headmessage.what = 3;
                                    handler.sendMessage(headmessage);
                                }
                                else{

                                    // Records are appended to mitemlist rather than replacing it,
                                    // so the list grows page by page.
                                    for (int j = 0; j < devArray.length(); j++) {
                                        JSONObject devObj = (JSONObject) devArray.get(j);
                                        MYJSONObject clearJsonobj = new MYJSONObject(devObj);
                                        CmdItem m_item = new CmdItem();
                                        m_item.setDeviceImei(clearJsonobj.getString("deviceImei"));
                                        m_item.setPkId(clearJsonobj.getLong("pkId"));
                                        m_item.setServerIp(clearJsonobj.getString("serverIp"));
                                        m_item.setStsTime(clearJsonobj.getLong("stsTime"));
                                        m_item.setSendTime(clearJsonobj.getLong("sendTime"));
                                        m_item.setCmdContent(clearJsonobj.getString("cmdContent"));
                                        String ta = clearJsonobj.getString("orderName");
                                        String ts = clearJsonobj.getString("orderSts");
                                        String tb = clearJsonobj.getString("result");
                                        // Language 1 translates name and status through
                                        // changeCNtoEN; the result text is translated only when it
                                        // is exactly the waiting-for-response phrase, otherwise it
                                        // stays as sent.
                                        if (mlangtype == 1) {
                                            ta = PublicVarClass.sharedCenter().changeCNtoEN(ta);
                                            ts = PublicVarClass.sharedCenter().changeCNtoEN(ts);
                                            if (tb.equals("等待设备响应")) {
                                                tb = "Waiting for device response";
                                            }
                                        }
                                        // result becomes the ask text, orderSts the status and
                                        // orderName the title.
                                        m_item.setAsk(tb);
                                        m_item.setStatus(ts);
                                        m_item.setTitle(ta);
                                        mitemlist.add(m_item);
                                    }
                                    Log.e("onSuccessful", "GetUserDevListALLAction length=" + String.valueOf(mitemlist.size()));
                                    Log.e("onSuccessful", String.valueOf(current) + "--" + String.valueOf(pages));

                                    Message headmessage = new Message();
                                    headmessage.what = 1;
                                    handler.sendMessage(headmessage);
                                }
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }

                    }

                    @Override
                    public void onError(Call call, int httpCode, String errorMsg) {
                        // HTTP and transport failures end in the same error message as a bad
                        // retCode.
                        Log.e("onError", "code=" + String.valueOf(httpCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });

    }
    /**
     * Posts what 0 instead of showing a toast here, because this runs inside the network callback.
     */
    private void onErrorAction() {
        Message message1 = new Message();
        message1.what = 0;
        handler.sendMessage(message1);
    }
}
