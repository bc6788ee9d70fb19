/*
 * Shows a device's geofences and its region alert in a two-group expandable list, and talks to the
 * server to load and delete fences, open the fence editor, and set or clear the region alert.
 * onCreate reads imei and type from the intent, builds the list and fetches the region alert once.
 * onResume reloads the fences each time the screen comes back. Each network callback stores its
 * result in shared fields (mitemlist, mProvinceAlertClass, curlat/curlog) and posts a code to
 * handler, which updates the adapter and the loading dialog. A fence load is a chain: the fence
 * query posts 16, which fetches the device position, and only its success (code 1) hands mitemlist
 * to the adapter.
 */
package com.dravenex.carsafe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.dravenex.carsafe.customcontrol.FenceListViewAdapter;
import com.dravenex.carsafe.databinding.FencelistshowpageBinding;
import com.dravenex.carsafe.googlemap.FenceAddGGActivity;
import com.dravenex.carsafe.model.FenceListItem;
import com.dravenex.carsafe.model.ProvinceAlertClass;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenceListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * View binding for the page layout, inflated in onCreate before any listener or adapter is
     * attached to it.
     */
    private FencelistshowpageBinding binding;
    private FenceListViewAdapter mAdapter;
    /**
     * Fences parsed from the last query. The list is cleared at the start of each load and given
     * to the adapter only when handler receives code 1.
     */
    private ArrayList<FenceListItem> mitemlist;
    private Context context = this;
    private LoadingDialog mLoadingDialog;
    /**
     * Device id from the intent extras, defaulting to "". It is sent with every request and passed
     * on to the fence editor.
     */
    private String imei;
    /**
     * Read from the intent and only passed through to the fence editor. Nothing on this screen
     * uses it otherwise.
     */
    private int type;
    /**
     * mProvinceAlertClass is the region alert state last loaded or confirmed by the server.
     * mProvinceAlertClassChange holds a request in flight and becomes the confirmed state only
     * when the server answers with retCode 1.
     */
    private ProvinceAlertClass mProvinceAlertClass,mProvinceAlertClassChange;
    /**
     * Last device position from getLatlngAction. It stays 0.0 until that call succeeds and is the
     * starting centre of a new fence.
     */
    private double curlat,curlog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FencelistshowpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        Intent intent=getIntent();
        // getExtras() must not be null or this throws. A missing imei becomes "", which later
        // makes getLatlngAction report failure without sending a request.
        imei=intent.getExtras().getString("imei","");
        type=intent.getExtras().getInt("type",0);
        // Runs before setContentView, so the adapter and listeners are already attached when the
        // view becomes visible.
        listviewInit();
        setContentView(binding.getRoot());
        // The region alert is fetched only once per creation, while the fence list is reloaded in
        // onResume.
        GetlProvinceAlertAction(imei);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the fences load at launch and again after
        // returning from the fence editor, which shows a saved or changed fence.
        GetFenceListAction(imei);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.button_back:
                finish();
                break;
        }

    }

    /**
     * Group 0 holds the fences, with the group row used as "add". Group 1 is the region alert row,
     * which toggles the alert.
     */
    private void listviewInit() {
        mitemlist=new ArrayList<FenceListItem>();
        binding.listshow.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.e("setOnGroupClickListener", String.valueOf(groupPosition));
                // Group 0 opens the editor for a new fence. Group 1 either clears the current
                // region alert or, when none is set, opens the city picker to choose one.
                if(groupPosition==0){
                    openFenceAddActivityByNew();
                }else if(groupPosition==1){
                    if(mAdapter.isSetRegion()){
                        UpdateProviceAlertAction(getCloseProviceData());
                    }else {
                        showSelectCityDailog();
                    }
                }
                // Returning true consumes the click, so the default expand/collapse never runs and
                // the groups expanded below stay open.
                return true;
            }
        });
        binding.listshow.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("setOnGroupClickListener", String.valueOf(groupPosition)+":"+String.valueOf(childPosition));
                // Only children of group 0 are fences, so only they open the editor in edit mode.
                if(groupPosition==0){
                    FenceListItem item=(FenceListItem)mAdapter.getChild(groupPosition,childPosition);
                    if(item!=null)
                    {
                        openFenceAddActivity(item,false);
                    }

                }
                return false;
            }
        });
        mAdapter= new FenceListViewAdapter(context);
        mAdapter.setOnDeleteClickListener(new FenceListViewAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("setOnDeleteClickListener", "position=" + position);
                // The delete callback's position is a child index within group 0, so the fence is
                // looked up with group 0.
                final FenceListItem item=(FenceListItem)mAdapter.getChild(0,position);
                Log.e("setOnDeleteClickListener", "fenceId=" + item.getFenceId());
                showDeleteDaliog(item.getFenceId());
            }
        });
        binding.listshow.setAdapter(mAdapter);
        binding.listshow.setGroupIndicator(null);
        // Expands every group the adapter reports at setup. Together with the consumed group
        // clicks, this keeps all rows visible.
        for(int i = 0; i < mAdapter.getGroupCount(); i++){
            binding.listshow.expandGroup(i);

        }
    }

    /**
     * Fills the adapter with six generated fences instead of server data. For i=4 the latitude is
     * about 23.0626, the enter alarm is 1 (4>3) and the leave alarm is 0. For i=3 both alarms are
     * 0.
     */
    private void testaction(){
        ArrayList<FenceListItem> mlistitem=new ArrayList<FenceListItem>();
        for (int i = 0; i < 6; i++) {
            FenceListItem item = new FenceListItem();
            item.setFenceName("test"+i);
            item.setLatitude(23.058631111111108+i*0.001);
            item.setLongitude(113.38054833333334);
            item.setRadius(200);
            item.setIsEnterAlarm(i>3?1:0);
            item.setIsLeaveAlarm(i<3?1:0);
            item.setFenceId(i);
            mlistitem.add(item);
        }
        mAdapter.setDataList(mlistitem);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the result codes posted by the request callbacks and applies them to the adapter
     * and dialogs. Codes 0 and 4 are failures, 1/2/3/5 are successes, and 16 is the middle step of
     * a fence load.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared failure path for fence load, delete, position fetch and region update. It
                // closes the loading dialog and shows a toast.
                case 0:
                    closeLoadingDialog();
                    Toast.makeText(context,context.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Last step of a fence load, reached only after both the fence query and the
                    // position fetch succeed.
                    mAdapter.setDataList(mitemlist);
                    mAdapter.notifyDataSetChanged();
                    closeLoadingDialog();
                    break;
                case 2:
                    closeLoadingDialog();
                    Toast.makeText(context,context.getString(R.string.fencedelect),Toast.LENGTH_SHORT).show();
                    // A successful delete triggers a full reload, so the list reflects the server
                    // rather than a local removal.
                    GetFenceListAction(imei);
                    break;
                case 3:
                    // Region alert loaded at creation. No loading dialog was shown for that
                    // request, so there is none to close here.
                    if(mProvinceAlertClass!=null) {
                        mAdapter.setSetRegion(mProvinceAlertClass.isOpen());
                        mAdapter.setRegionStr(mProvinceAlertClass.getSimpleAddress());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // Region load failure only shows a toast, because GetlProvinceAlertAction never
                // opens the loading dialog.
                case 4:
                    Toast.makeText(context,context.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                    break;
                // Region update confirmed. By now mProvinceAlertClass already holds the values
                // that were sent, so the adapter shows the new state.
                case 5:
                    closeLoadingDialog();
                    if(mProvinceAlertClass!=null) {
                        mAdapter.setSetRegion(mProvinceAlertClass.isOpen());
                        mAdapter.setRegionStr(mProvinceAlertClass.getSimpleAddress());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // Fences are parsed but not yet shown. The device position is fetched next, and
                // the loading dialog stays open until code 1 or 0.
                case 16:{
                    getLatlngAction(imei);
                    break;
                }
            }
        }
    };

    private void closeLoadingDialog(){
        // Guards the dismiss in case the dialog was never created.
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    private void GetFenceListAction(String imei){
        // The dialog opened here is closed only by handler code 1 or 0, which end the chain
        // started by this request.
        mLoadingDialog.show();
        // Cleared before the request, so entries from a previous load are never mixed with the new
        // ones.
        mitemlist.clear();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/device/static/fence/queryFence.do";
        Log.e("GetCmdListAction", "deviceImei="+imei);
        OkHttpUtils.builder().url(url).addParam("deviceImei", imei)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetCmdListAction data=" + data);
                        try {
                            JSONObject json;
                            MYJSONObject myjson;
                            json = new JSONObject(data);
                            int resultcode = json.getInt("retCode");
                            // A retCode of 1 is success. Any other code, or a body that fails to
                            // parse, goes to the shared failure path.
                            if (resultcode == 1) {
                                JSONArray jsonArray = json.getJSONArray("result");
                                // Each element of result becomes one FenceListItem, read field by
                                // field through MYJSONObject.
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject item = (JSONObject) jsonArray.get(i);
                                    myjson=new MYJSONObject(item);
                                    FenceListItem itemdata=new FenceListItem();
                                    itemdata.setDeviceImei(myjson.getString("deviceImei"));
                                    itemdata.setRadius(myjson.getInt("radius"));
                                    itemdata.setFenceId(myjson.getInt("fenceId"));
                                    itemdata.setFenceName(myjson.getString("fenceName"));
                                    itemdata.setIsEnterAlarm(myjson.getInt("isEnterAlarm"));
                                    itemdata.setIsLeaveAlarm(myjson.getInt("isLeaveAlarm"));
                                    itemdata.setLatitude(myjson.getDouble("latitude"));
                                    itemdata.setLongitude(myjson.getDouble("longitude"));
                                    mitemlist.add(itemdata);
                                }
                                android.os.Message message = new android.os.Message();
                                // Posts 16 instead of 1, so the list is shown only once the device
                                // position has also been fetched.
                                message.what = 16;
                                handler.sendMessage(message);
                            }else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int statusCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }


    /**
     * Removes one fence on the server. The fence id is sent as a string parameter next to the
     * imei.
     */
    private void DeleteFenceAction(String imei,int fenceId){
        mLoadingDialog.show();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/device/static/fence/deleteFence.do";
        Log.e("DeleteFenceAction", "deviceImei="+imei);
        OkHttpUtils.builder().url(url).addParam("deviceImei", imei).addParam("fenceId", String.valueOf(fenceId))
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "DeleteFenceAction data=" + data);
                        try {
                            JSONObject json;
                            json = new JSONObject(data);
                            int resultcode = json.getInt("retCode");
                            if (resultcode == 1) {
                                android.os.Message message = new android.os.Message();
                                // Code 2 closes the dialog, confirms the delete with a toast and
                                // reloads the list.
                                message.what = 2;
                                handler.sendMessage(message);
                            }else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int statusCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Posts code 0 so handler closes the loading dialog and shows the data error toast.
     */
    private void onErrorAction(){
        android.os.Message message = new android.os.Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    private void showSelectCityDailog(){
        JDCityPicker cityPicker = new JDCityPicker();

        JDCityConfig jdCityConfig = new JDCityConfig.Builder()
                .build();
        // PRO_CITY limits the picker to province and city, which are the only parts read in
        // onSelected.
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY);

        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The address is the two names joined with no separator. Province "Guangdong" and
                // city "Guangzhou" give "GuangdongGuangzhou".
                String citystr=province.getName() + city.getName();
                Log.e("showSelectCityDailog",citystr);
                ProvinceAlertClass tclass=new ProvinceAlertClass();
                // init() is called before the fields are set, so values not set below keep
                // init()'s defaults. The district alert flag is then set to 1 with district code
                // 0.
                tclass.init();
                tclass.setDeviceImei(imei);
                tclass.setDistrictAlert(1);
                tclass.setDistrictCode(0);
                tclass.setSimpleAddress(citystr);
                // The new alert is not shown until the server confirms it and handler receives
                // code 5.
                UpdateProviceAlertAction(tclass);
            }

            @Override
            public void onCancel() {
            }
        });

        cityPicker.showCityPicker();
    }
    //新增围栏
    private void openFenceAddActivityByNew(){
        // Defaults for a new fence: both alarms on and a 200 radius. Id 0 together with isadd=true
        // marks it as new.
        FenceListItem tmpitem=new FenceListItem();
        tmpitem.setIsLeaveAlarm(1);
        tmpitem.setIsEnterAlarm(1);
        tmpitem.setFenceId(0);
        tmpitem.setFenceName("");
        tmpitem.setDeviceImei(imei);
        tmpitem.setRadius(200);
        // Centres the fence on the last fetched device position. If that fetch has not succeeded
        // yet, this is 0.0, 0.0.
        tmpitem.setLatitude(curlat);
        tmpitem.setLongitude(curlog);
        openFenceAddActivity(tmpitem,true);
    }

    /**
     * Sends the fence, imei, type and the add/edit flag to the editor. The flag is true for a new
     * fence and false when a list child is opened.
     */
    private void openFenceAddActivity(FenceListItem tmpitem,boolean isadd){
        Intent intent=new Intent();
        intent.putExtra("imei", imei);
        intent.putExtra("type", type);
        intent.putExtra("isadd", isadd);
        intent.putExtra("lstBean", (Serializable) tmpitem);
        // Map type 1 selects the Google Maps editor; any other value opens FenceAddActivity.
        if (PublicVarClass.sharedCenter().getMapType()==1){
            //google表
            intent.setClass(this,FenceAddGGActivity.class);
        }else {
            intent.setClass(this,FenceAddActivity.class);
        }
        startActivity(intent);
    }

    private void showDeleteDaliog(int fenceId){
        // A final copy lets the anonymous dialog listener capture the fence id.
        final int mfenceid=fenceId;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.tip));
        builder.setMessage(getString(R.string.fencedelecttip));
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only confirming sends the delete. The negative button just lets the dialog
                // close.
                DeleteFenceAction(imei,mfenceid);
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Loads the device's region alert settings once from onCreate, without a loading dialog.
     */
    private void GetlProvinceAlertAction(String imei){

        String url = PublicVarClass.sharedCenter().TServerURL + "/api/district/fence/getAlert";
        Log.e("GetlProvinceAlertAction", "deviceImei="+imei);
        OkHttpUtils.builder().url(url).addParam("deviceImei", imei)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetlProvinceAlertAction data=" + data);
                        try {
                            JSONObject json;
                            MYJSONObject myjson;
                            json = new JSONObject(data);
                            int resultcode = json.getInt("retCode");
                            if (resultcode == 1) {
                                // Unlike the fence query, result here is a single object, not an
                                // array.
                                JSONObject resultJson = json.getJSONObject("result");
                                myjson=new MYJSONObject(resultJson);
                                ProvinceAlertClass mpclass=new ProvinceAlertClass();
                                mpclass.setDeviceImei(myjson.getString("deviceImei"));
                                mpclass.setCityAlert(myjson.getInt("cityAlert"));
                                mpclass.setCityCode(myjson.getInt("cityCode"));
                                mpclass.setDistrictAlert(myjson.getInt("districtAlert"));
                                mpclass.setDistrictCode(myjson.getInt("districtCode"));
                                mpclass.setProvinceAlert(myjson.getInt("provinceAlert"));
                                mpclass.setSimpleAddress(myjson.getString("simpleAddress"));
                                // Stored before code 3 is posted, so handler reads the new record
                                // when it refreshes the adapter.
                                mProvinceAlertClass=mpclass;
                                android.os.Message message = new android.os.Message();
                                message.what = 3;
                                handler.sendMessage(message);
                            }else {
                                onProvinceErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onProvinceErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int statusCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                        onProvinceErrorAction();
                    }
                });
    }

    /**
     * Posts code 4, which only shows the data error toast and leaves the dialogs alone.
     */
    private void onProvinceErrorAction(){
        android.os.Message message = new android.os.Message();
        message.what = 4;
        handler.sendMessage(message);
    }

    /**
     * Builds a record reset by init() that carries only the device imei. It is sent from group 1
     * when the adapter reports a region is already set.
     */
    private ProvinceAlertClass getCloseProviceData(){
        ProvinceAlertClass tmpclass=new ProvinceAlertClass();
        tmpclass.init();
        tmpclass.setDeviceImei(imei);
        return tmpclass;
    }

    private void UpdateProviceAlertAction(ProvinceAlertClass mdata){
        // Kept as pending and promoted to mProvinceAlertClass only on retCode 1. A failed update
        // leaves the confirmed state and the adapter unchanged.
        mProvinceAlertClassChange=mdata;
        mLoadingDialog.show();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/district/fence/addAlert";
        Log.e("UpdateProviceAlertAction", "deviceImei="+mdata.getDeviceImei());
        // Unlike the other requests, this one posts the record as a JSON body from toJSONObject()
        // instead of as form parameters.
        OkHttpUtils.builder().url(url)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(true,mdata.toJSONObject())
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetlProvinceAlertAction data=" + data);
                        try {
                            JSONObject json;
                            json = new JSONObject(data);
                            int resultcode = json.getInt("retCode");
                            if (resultcode == 1) {
                                // Promotes the pending record, so code 5 refreshes the adapter
                                // from the state the server accepted.
                                mProvinceAlertClass=mProvinceAlertClassChange;
                                android.os.Message message = new android.os.Message();
                                message.what = 5;
                                handler.sendMessage(message);
                            }else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int statusCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Second step of a fence load, triggered by handler code 16.
     */
    private void getLatlngAction(String imei){
        // With an empty imei this posts the failure message and sends nothing.
        if(TextUtils.isEmpty(imei)){
            onErrorAction();
            return;
        }
        Log.e("getDevDataAction", "deviceImei="+imei);
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate")
                .addParam("deviceImei", imei)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject json;
                            json = new JSONObject(data);
                            int resultcode = json.getInt("retCode");
                            if (resultcode == 1) {
                                JSONObject result=json.getJSONObject("result");
                                MYJSONObject item=new MYJSONObject(result);
                                double lat=item.getDouble("latitude");
                                double lng=item.getDouble("longitude");
                                // Stored for openFenceAddActivityByNew, which centres new fences
                                // on this position.
                                curlog=lng;
                                curlat=lat;
                                Message message = new android.os.Message();
                                // Code 1 shows the already parsed fences and closes the loading
                                // dialog. A failed position fetch ends in code 0, and the new
                                // fences are never handed to the adapter.
                                message.what = 1;
                                handler.sendMessage(message);
                            }else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int statusCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }
}
