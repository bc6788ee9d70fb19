/*
 * Shows the vehicle list for the account currently selected, along with a collapsible panel of
 * sub-accounts, a sub-account search, a device search, status filter buttons and sort labels.
 * Network calls through OkHttpUtils post Message codes to the handler, and the handler does all
 * the view work. Vehicle loading, filtering, sorting and device search are not done here: they are
 * sent out as broadcast intents, and their results come back through the public methods and the
 * shared PublicVarClass state (current user id, current IMEI, item list, counts). onCreateView
 * must run first, because most methods use binding without checking it.
 */
package com.dravenex.carsafe.tabfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.customcontrol.CarListViewAdapter;
import com.dravenex.carsafe.customcontrol.UserSearchListAdapter;
import com.dravenex.carsafe.databinding.Page1Binding;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.CachedComparator;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PaginationDataManager;
import com.dravenex.carsafe.tools.PreferenceUtil;
import com.dravenex.carsafe.tools.ShowAnimation;
import com.dravenex.carsafe.tools.SortByName;
import com.dravenex.carsafe.treelist.FileBean;
import com.dravenex.carsafe.treelist.Node;
import com.dravenex.carsafe.treelist.SimpleTreeAdapter;
import com.dravenex.carsafe.treelist.Tree;
import com.dravenex.carsafe.treelist.TreeListViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick can route every button registered in
 * onCreateView by its view id.
 */
public class page1Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; finishLoadMore, setRadioGroupViewSelecid and the handler cases use it
     * without a null check, so they need the view to exist.
     */
    private Page1Binding binding;
    private Context context;

    private ArrayList<FileBean> mDatas2 = new ArrayList<FileBean>();
    /**
     * Stays null until the first tree response succeeds; clicktitlebutton uses null as the sign
     * that the tree has never been loaded, and inittreelistview builds the adapter once and only
     * refreshes it afterwards.
     */
    private TreeListViewAdapter mAdapter = null;
    /**
     * The root is the logged-in user, added in onCreateView; userTreeAction adds children under
     * whichever node was expanded, so the tree only grows as nodes are opened.
     */
    private Tree<FileBean> mTree = new Tree<FileBean>();

    private CarListViewAdapter mcarlistAdapter;
    private LoadingDialog mLoadingDialog;

    /**
     * Replaced only by handler case 4; search-row clicks index into it, so it must be the same
     * list the search adapter shows.
     */
    private ArrayList<FileBean> mSearchlist;
    private UserSearchListAdapter mSearchAdapter;

    /**
     * Becomes true at the end of onCreateView; doOneUpdate does nothing until then.
     */
    private boolean isPrepared = false;

    /**
     * The first doOneUpdate after view creation is skipped, because onCreateView has already
     * broadcast an initial "onLoadMore".
     */
    private boolean isFirstIn = true;

    /**
     * Holds the device confirmed in the activation dialog until the server succeeds (code 110), so
     * finishActivateAction knows which item to stamp.
     */
    private ClusterItem changeClusterItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Page1Binding.inflate(inflater);
        context = getContext();
        binding.rlListbutton.setOnClickListener(this);

        // Starts as the logged-in user's name; selecting a sub-account from the tree or the search
        // replaces it.
        binding.tvTitle.setText(PublicVarClass.sharedCenter().getmLoginNoClass().userName);
        // Root FileBean arguments follow the same order as in userTreeAction (id, parentId, name,
        // current count, total count, haveChild): parent 0 and haveChild true, with counts taken
        // from the login data.
        mTree.addRoot(PublicVarClass.sharedCenter().getLoginuserId(),
                new FileBean(PublicVarClass.sharedCenter().getLoginuserId(), 0,
                        PublicVarClass.sharedCenter().getmLoginNoClass().userName,
                        PublicVarClass.sharedCenter().getmLoginNoClass().currDeviceCount,
                        PublicVarClass.sharedCenter().getmLoginNoClass().totalDeviceCount, true));

        mcarlistAdapter = new CarListViewAdapter(context);
        binding.carlistView.setAdapter(mcarlistAdapter);
        // A row click sets the selected device and asks for the map view by broadcast.
        binding.carlistView.setOnItemClickListener(new page1_listOnItemListener()); // 点击

        // Starts in tree mode; the layusered2 watcher switches to the search list once text is
        // typed and back when the field is cleared.
        isUserSearchActionView(false);
        binding.layusered2.addTextChangedListener(editText2_TextChanged);
        binding.editText1.addTextChangedListener(editText1_TextChanged);
        // The search adapter has to exist before any search response reaches handler case 4.
        initUserSearchlistview();

        binding.carAll.setOnClickListener(this);
        binding.carOnline.setOnClickListener(this);
        binding.carOffline.setOnClickListener(this);
        binding.carUnused.setOnClickListener(this);

        binding.textView1.setOnClickListener(this);
        binding.layusertv1.setOnClickListener(this);

        binding.lay8.setOnClickListener(this);
        binding.lay9.setOnClickListener(this);

        // Pull-down refresh is off and only load-more is on; load-more does not fetch here, it
        // just broadcasts "onLoadMore", and the spinner is stopped later through finishLoadMore or
        // doOneUpdate.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intent intent = new Intent("onLoadMore");
                getContext().sendBroadcast(intent);
            }
        });

        // Set before the initial broadcast so that a doOneUpdate coming in response already counts
        // as its first call.
        isPrepared = true;
        // userTreeAction and SearchUserAction show this dialog, and both are reached only from
        // clicks, which happen after this point.
        mLoadingDialog = new LoadingDialog(context);

        // Requests the first page of vehicles as soon as the view is built.
        Intent mintent = new Intent("onLoadMore");
        getContext().sendBroadcast(mintent);

        // Fills the sort labels from the saved preference.
        initSortView();
        return binding.getRoot();
    }

    /**
     * Toggles the sub-account panel; an IMEI login has no account tree, so it returns at once.
     * Opening the panel the first time (mAdapter still null) loads the logged-in user's direct
     * children.
     */
    private void clicktitlebutton() {
        // Hides the keyboard of the user search field before the panel animates.
        AikaTool.closeKeyWord(binding.layusered2);
        if (PublicVarClass.sharedCenter().getmLoginNoClass().loginType == Constant.LoginTypeImei) {
            Log.e("page1Fragment", "设备号登录，不触发");
            return;
        }

        if(binding.layuser.getVisibility() == View.GONE){
            ShowAnimation.setVisible(binding.layuser);
            if(mAdapter == null){
                //更新第一次树结构
                userTreeAction(PublicVarClass.sharedCenter().getLoginuserId());
            }
        }else{
            ShowAnimation.setGone(binding.layuser);
        }
    }

    /**
     * Loads the direct children of account mid, and mid becomes each child's parentId. Every path
     * ends in a handler message that closes the loading dialog: 1 (children added), 3 (none) or 0
     * (failure). Example: clicking the icon of node 205 (haveChild true, no children yet) calls
     * this with 205, its children are added under 205, and code 1 redraws the tree.
     */
    private void userTreeAction(int mid){
        mLoadingDialog.show();
        String sid = String.valueOf(mid);
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userTree")
                .addParam("userId", sid)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        //当请求完成会回调此方法final 得到服务器返回的结果
                        Log.e("onSuccessful", "data=" + data);
                        try {
                            // The expected reply is {"retCode":1,"result":[...]}; any other
                            // retCode, a missing key or malformed JSON ends in error code 0 and a
                            // toast.
                            JSONObject jobj = new JSONObject(data);
                            int retCode = jobj.getInt("retCode");
                            if (retCode == 1) {
                                JSONArray array = jobj.getJSONArray("result");
                                int mcount = array.length();
                                ArrayList<FileBean> templist = new ArrayList<FileBean>();
                                for (int i = 0; i < mcount; i++) {
                                    JSONObject temobj = (JSONObject) array.get(i);
                                    String name = temobj.getString("userName");
                                    int curid = temobj.getInt("userId");
                                    int offlineNum = temobj.getInt("currDeviceCount");
                                    int allNum = temobj.getInt("totalDeviceCount");
                                    // Kept on the bean so an icon click can tell "has children
                                    // that are not loaded yet" (fetch) from "children already
                                    // present" (expand or collapse).
                                    Boolean haveChild = temobj.getBoolean("haveChild");
                                    FileBean tFileBean = new FileBean(curid, mid, name, offlineNum, allNum, haveChild);
                                    if(i == mcount - 1){
                                        tFileBean.setLast(true);
                                    }
                                    templist.add(tFileBean);
                                }
                                if(mcount > 0){
                                    Log.e("userTreeAction","排序处理");
                                    // Sorted by SortByName before insertion so siblings go into
                                    // the tree in that order.
                                    templist.sort(new SortByName());

                                    for (int i = 0; i < mcount; i++) {
                                        FileBean tempbean = templist.get(i);
                                        int _id = tempbean.getcurid();
                                        int _parentId = tempbean.getparentId();
                                        // The tree changes here, before message 1 asks the UI to
                                        // redraw it.
                                        mTree.addLeaf(_id, _parentId, tempbean);
                                    }

                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                }

                            } else {
                                //其他错误码
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int httpcode, String erromsg) {
                        Log.e("onError", "code="+String.valueOf(httpcode) + " errorMsg" + erromsg);
                        onErrorAction();
                    }
                });

    }

    /**
     * The single failure path for all three requests: code 0 closes the dialog and shows a data
     * error toast.
     */
    private void onErrorAction(){
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Codes: 0 error, 1 tree loaded, 2 load-more finished, 3 no children, 4 search
     * results in obj, 110 activation done.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    closeLoadingDialog();
                    inittreelistview();
                    break;
                }
                case 0: {
                    closeLoadingDialog();
                    // Uses the context captured in onCreateView.
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 2:{
                    closeLoadingDialog();
                    binding.smartRefreshLayout.finishLoadMore();
                    break;
                }
                case 3:{
                    closeLoadingDialog();
                    break;
                }
                case 4: {
                    closeLoadingDialog();
                    // When the search returns nothing, the empty view takes the list's place.
                    binding.listsearch.setEmptyView(binding.tvlistempty);
                    // obj is the ArrayList<FileBean> built in SearchUserAction; the field and the
                    // adapter are updated together so click positions match the rows shown.
                    mSearchlist = (ArrayList<FileBean>) msg.obj;
                    mSearchAdapter.setDataList(mSearchlist);
                    mSearchAdapter.notifyDataSetChanged();
                    break;
                }
                case 110:
                    // Sent by setDeviceActivateAction after retCode 1.
                    finishActivateAction();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The status buttons and the two sort views only broadcast a selectid (0–3 for status, 0
        // or 1 for sort); the broadcast's receiver carries out the action.
        switch (v.getId()) {
            case R.id.rl_listbutton:
                clicktitlebutton();
                break;
            case R.id.layusertv1:
                clickUserSearchButton();
                break;
            case R.id.textView1:
                clickSearchButton();
                break;
            case R.id.car_all:
                clickRadioGroupAction(0);
                break;
            case R.id.car_online:
                clickRadioGroupAction(1);
                break;
            case R.id.car_offline:
                clickRadioGroupAction(2);
                break;
            case R.id.car_unused:
                clickRadioGroupAction(3);
                break;
            case R.id.lay8:
                Intent msg0 = new Intent("clickSortViewAction");
                msg0.putExtra("selectid", 0);
                getContext().sendBroadcast(msg0);
                break;
            case R.id.lay9:
                Intent msg1 = new Intent("clickSortViewAction");
                msg1.putExtra("selectid", 1);
                getContext().sendBroadcast(msg1);
                break;
        }
    }

    /**
     * An IMEI login gets a toast and no search. Empty input is ignored, and input shorter than 2
     * characters gets a hint: "a" shows the hint, "ab" calls SearchUserAction("ab").
     */
    private void clickUserSearchButton(){
        AikaTool.closeKeyWord(binding.layusered2); //关闭键盘
        if (PublicVarClass.sharedCenter().getmLoginNoClass().loginType == Constant.LoginTypeImei) {
            Toast.makeText(this.context, getString(R.string.logintypetip1), Toast.LENGTH_SHORT).show();
            return;
        }
        String tstring = binding.layusered2.getText().toString();
        if (TextUtils.isEmpty(tstring)) {
            Log.e("clickSearchButton", "搜索输入为空,不操作");
        } else {
            if (tstring.length() < 2) {
                Toast.makeText(context, context.getString(R.string.searchhit), Toast.LENGTH_SHORT).show();
            } else {
                SearchUserAction(tstring);
            }
        }
    }

    /**
     * Device search uses the same length rules but no login-type check, and broadcasts the text as
     * "devParam" instead of calling the server itself.
     */
    private void clickSearchButton(){
        String tstring = binding.editText1.getText().toString();
        if (TextUtils.isEmpty(tstring)) {
            Log.e("clickSearchButton", "搜索输入为空,不操作");
        } else {
            if (tstring.length() < 2) {
                Toast.makeText(context, context.getString(R.string.searchhit), Toast.LENGTH_SHORT).show();
            } else {
                Intent mintent = new Intent("onSearch");
                mintent.putExtra("devParam", tstring);
                getContext().sendBroadcast(mintent);
            }
        }
    }

    /**
     * position is used as an index into the shared item list, the same list testaction gives to
     * mcarlistAdapter, so rows and items line up only while the adapter shows that list.
     */
    private class page1_listOnItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View v, int position, long id) {
            ClusterItem mclusterItem = PublicVarClass.sharedCenter().getItemlist().get(position);

            //选中的车辆
            PublicVarClass.sharedCenter().setCurImei(mclusterItem.getDeviceImei());

            // Only the IMEI changes here; the map switch is left to the broadcast's receiver.
            Intent mintent = new Intent("ChangeToMap");
            getContext().sendBroadcast(mintent);
        }
    }

    /**
     * The first call builds the tree adapter, attaches both click listeners and sets it on idTree;
     * later calls, after more children are added, just refresh it.
     */
    private void inittreelistview(){
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        } else {
            try {
                mAdapter = new SimpleTreeAdapter<FileBean>(binding.idTree, context,
                        mTree);
                // The icon loads data lazily: a node that claims children but has none in the tree
                // is fetched; any other node is expanded or collapsed.
                mAdapter.setOnIconNodeClickListener(new TreeListViewAdapter.OnIconClickListener() {
                    @Override
                    public void onClick(Node node, int i) {
                        Log.e("userId", "userId=" + String.valueOf(node.get_id()));
                        FileBean tempbean = (FileBean) node.getObject();
                        //如果有孩子，但是没有数据的
                        if(tempbean.isHaveChild() && node.isLeaf()){
                            // The response adds children under node.get_id(), and handler code 1
                            // refreshes the list.
                            userTreeAction(node.get_id());
                        } else {
                            // i is the visible row position that the tree uses to toggle the node.
                            mTree.expandOrCollapse(i);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Clicking a row makes that account the current one, in the same steps as a
                // search-result click, plus updating the highlight.
                mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int i) {
                        //1 图标和选中颜色
                        int lastSelectItem = mAdapter.getselectItem();
                        int curSelectItem = i;
                        // Clicking the row that is already selected does nothing, so the data is
                        // not reloaded.
                        if(lastSelectItem == curSelectItem){ //点击一样的
                        } else { //点击新的
                            // Selection is stored first so both single-row redraws below use it:
                            // the new row gets the highlight and the old row loses it.
                            mAdapter.setSelectItem(i);
                            notifyDataSetChanged(binding.idTree,curSelectItem);
                            notifyDataSetChanged(binding.idTree,lastSelectItem);

                            Log.e("node", "userId=" + String.valueOf(node.get_id()));

                            //2 选中 使用的办法和 搜索的一样
                            PublicVarClass.sharedCenter().setCuruserId(node.get_id());
                            // Drops the paged vehicle data of the previous account before the new
                            // one is requested.
                            PaginationDataManager.getInstance(SafeApplication.getInstance()).clearData();
                            FileBean tempbean = (FileBean) node.getObject();
                            binding.tvTitle.setText(tempbean.userName); //更新标题

                            //隐藏自己
                            ShowAnimation.setGone(binding.layuser);

                            // The selected device belonged to the previous account, so it is
                            // cleared.
                            PublicVarClass.sharedCenter().setCurImei(null);
                            // Re-sends the current status filter for the new account.
                            clickRadioGroupAction(PublicVarClass.sharedCenter().getGroupSelectId());
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.idTree.setAdapter(mAdapter);
        }


    }

    /**
     * 刷新单行的list数据
     *
     * @param list
     * @param position
     */
    public void notifyDataSetChanged(ListView list,int position) {
        // Redraws one row by handing its current child view back to the adapter's getView as the
        // convertView. Rows off screen are skipped, since they are bound when scrolled in.
        // Example: first visible 5, last 12, position 8 gives child index 3; position 20 does
        // nothing.
        int visiblePosition = list.getFirstVisiblePosition();
        int lastVisible = list.getLastVisiblePosition();
        // 区间内数据变化需要刷新
        if (position >= visiblePosition && position <= lastVisible) {
            // 区间内数据变化需要刷新 找到变化数据对应的View
            View view = list.getChildAt(position - visiblePosition);
            // The returned view is ignored; this relies on the adapter rebinding the view it is
            // given.
            mAdapter.getView(position,view,list);

        }
    }

    /**
     * Shows each label with its shared count, e.g. "%s(%d)" with 12 gives "All(12)" for the "all"
     * string.
     */
    private void updateRadioGroupView() {
        binding.carAll.setText(String.format("%s(%d)", getContext().getString(R.string.all), PublicVarClass.sharedCenter().getTotalCount()));
        binding.carOnline.setText(String.format("%s(%d)", getContext().getString(R.string.online), PublicVarClass.sharedCenter().getOnlineCount()));
        binding.carOffline.setText(String.format( "%s(%d)", getContext().getString(R.string.offline), PublicVarClass.sharedCenter().getOfflineCount()));
        binding.carUnused.setText(String.format( "%s(%d)", getContext().getString(R.string.unused), PublicVarClass.sharedCenter().getUnableCount()));
    }

    /**
     * Only broadcasts; the checked button is set from outside through setRadioGroupViewSelecid.
     */
    private void clickRadioGroupAction(int selectid){
        Intent mintent = new Intent("clickRadioGroupAction");
        mintent.putExtra("selectid", selectid);
        getContext().sendBroadcast(mintent);
    }

    /**
     * Gives the car adapter the shared item list as it is now, without any request.
     */
    private void testaction(){
        mcarlistAdapter.setDataList(PublicVarClass.sharedCenter().getItemlist());
    }

    /**
     * Limits reloads to one per 5 seconds: if the device list was last updated more than 5000 ms
     * ago it broadcasts "onLoadOnce", otherwise it redraws from the cached list and counts.
     * Example: 3000 ms redraws locally; 8000 ms broadcasts.
     */
    public void doOneUpdate() {
        if (isPrepared) {
            if(isFirstIn){
                isFirstIn = false;
            } else {
                long mlong = System.currentTimeMillis() - PublicVarClass.sharedCenter().getLastUpdateTimeByDevList();
                Log.e("doOneUpdate1","mlong="+String.valueOf(mlong));
                if (mlong  > 5 * 1000) {
                    Log.e("doOneUpdate1","onLoadOnce");
                    Intent intent = new Intent("onLoadOnce");
                    getContext().sendBroadcast(intent);
                } else {
                    Log.e("doOneUpdate1","列表界面 刷新一次");
                    testaction();
                    binding.smartRefreshLayout.finishLoadMore();
                    updateRadioGroupView();
                }
            }
        }
    }

    /**
     * Called from outside once a broadcast load has finished; needs binding.
     */
    public void finishLoadMore() {
        binding.smartRefreshLayout.finishLoadMore();
    }

    /**
     * Uses the same 0–3 mapping as onClick; any other value leaves the buttons unchanged.
     */
    public void setRadioGroupViewSelecid(int selectid) {
        switch (selectid) {
            case 0:
                binding.carAll.setChecked(true);
                break;
            case 1:
                binding.carOnline.setChecked(true);
                break;
            case 2:
                binding.carOffline.setChecked(true);
                break;
            case 3:
                binding.carUnused.setChecked(true);
                break;
        }
    }

    /**
     * Reacts only when the field goes from empty to non-empty or back, tracked by ed2isnull, so
     * typing more characters does not switch the view again.
     */
    private TextWatcher editText2_TextChanged = new TextWatcher() {
        private boolean ed2isnull = true;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(TextUtils.isEmpty(s)){
                if(!ed2isnull) {
                    ed2isnull = true;
                    Log.e("editText2_TextChanged", "搜索重置");
                    isUserSearchActionView(false);
                }
            } else {
                if (ed2isnull) {
                    ed2isnull = false;
                    isUserSearchActionView(true);
                }
            }
        }
    };

    /**
     * Typing only clears the flag, since the search itself waits for the button; clearing a field
     * that had text broadcasts "onSearchClose" once.
     */
    private TextWatcher editText1_TextChanged = new TextWatcher() {
        private boolean ed1isnull = true;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                if (!ed1isnull) {
                    ed1isnull = true;
                    Log.e("editText1_TextChanged", "搜索重置");
                    Intent intent = new Intent("onSearchClose");
                    getContext().sendBroadcast(intent);
                }
            } else {
                if (ed1isnull) {
                    ed1isnull = false;
                }
            }
        }
    };

    /**
     * tvlistempty is hidden in both modes; it shows only through setEmptyView in handler case 4
     * when results are empty.
     */
    private void isUserSearchActionView(Boolean isUserSearch) {
        Log.e("isUserSearchActionView", String.valueOf(isUserSearch));
        if (isUserSearch) {
            binding.idTree.setVisibility(View.GONE);
            binding.listsearch.setVisibility(View.VISIBLE);
            binding.tvlistempty.setVisibility(View.GONE);
        } else {
            binding.idTree.setVisibility(View.VISIBLE);
            binding.listsearch.setVisibility(View.GONE);
            binding.tvlistempty.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the text to the user search endpoint. Results keep only userName and userId; the beans
     * get parentId 0, zero counts and haveChild true, since they fill the search list and do not
     * go into the tree.
     */
    private void SearchUserAction(String param) {
        mLoadingDialog.show();
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL+"/api/user/account/searchUser")
                .addParam("param", param)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                //当请求完成会回调此方法final 得到服务器返回的结果
                Log.e("onSuccessful", "SearchUserAction=" + data);
                try {
                    JSONObject jobj = new JSONObject(data);
                    int retCode = jobj.getInt("retCode");
                    if (retCode == 1) {
                        JSONArray array = jobj.getJSONArray("result");
                        int mcount = array.length();
                        ArrayList<FileBean> templist = new ArrayList<FileBean>();
                        for (int i = 0; i < mcount; i++) {
                            JSONObject temobj = (JSONObject) array.get(i);
                            String name = temobj.getString("userName");
                            int curid = temobj.getInt("userId");
                            int offlineNum = 0;
                            int allNum = 0;
                            Boolean haveChild = true;
                            FileBean tFileBean = new FileBean(curid, 0, name, offlineNum, allNum, haveChild);
                            templist.add(tFileBean);
                        }


                        // The list is handed over through handler code 4, which swaps the
                        // reference and gives it to the adapter together.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = templist;
                        handler.sendMessage(msg);

                    } else {
                        //其他错误码
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int httpcode, String erromsg) {
                Log.e("onError", "code=" + String.valueOf(httpcode) + " errorMsg" + erromsg);
                onErrorAction();
            }
        });
    }

    /**
     * Null check, since the dialog is created partway through onCreateView.
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A search-result click picks that account the same way a tree row click does (user id,
     * cleared paging and IMEI, title, hidden panel, filter broadcast), but leaves the tree
     * highlight alone.
     */
    private void initUserSearchlistview() {
        mSearchAdapter = new UserSearchListAdapter(context);
        binding.listsearch.setAdapter(mSearchAdapter);
        binding.listsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads from mSearchlist, which handler case 4 set together with the adapter's
                // data.
                FileBean tempFileBean = mSearchlist.get(position);
                Log.e("listsearch.setOnItemClickListener", "name=" + tempFileBean.userName);

                //选中赋值
                PublicVarClass.sharedCenter().setCuruserId(tempFileBean._id);
                PaginationDataManager.getInstance(SafeApplication.getInstance()).clearData();
                binding.tvTitle.setText(tempFileBean.userName); //更新标题

                PublicVarClass.sharedCenter().setCurImei(null);
                //隐藏自己
                ShowAnimation.setGone(binding.layuser);

                clickRadioGroupAction(PublicVarClass.sharedCenter().getGroupSelectId());
            }
        });
    }

    /**
     * Asks for confirmation before activating a device; on confirm the item is stored in
     * changeClusterItem so the success path can update it, and cancel only logs.
     */
    private void showActivatedDailog(ClusterItem mClusterItem){
        String datastr2 = getString(R.string.activatetv2) + mClusterItem.getDeviceImei();
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(getString(R.string.activatetv1), datastr2,
                        getString(R.string.cancel), getString(R.string.activate),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Log.e("showActivatedDailog", "sure");
                                changeClusterItem = mClusterItem;
                                setDeviceActivateAction(changeClusterItem.getDeviceImei());

                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        Log.e("showActivatedDailog", "cacel");
                    }
                }, false)
                .show();
    }

    /**
     * Marks the stored item as enabled today (yyyy-MM-dd, local time) and redraws the list rather
     * than reloading it; it returns if no item was confirmed.
     */
    private void finishActivateAction(){
        if(changeClusterItem == null){
            return;
        }
        Date date1 = new Date();
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        String riqi = simp.format(date1);
        Log.e("showActivatedDailog", "dangqian=" + riqi);
        changeClusterItem.setEnableDate(riqi);
        mcarlistAdapter.notifyDataSetChanged();
    }

    /**
     * An empty IMEI sends nothing. retCode 1 posts 110; failures post 0, whose dialog close is
     * harmless here, since this request shows no dialog.
     */
    private void setDeviceActivateAction(String deviceImei) {
        if(TextUtils.isEmpty(deviceImei)){
            return;
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL+"/api/device/baseInfo/enableDevice")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                //当请求完成会回调此方法final 得到服务器返回的结果
                Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                try {
                    JSONObject jobj = new JSONObject(data);
                    int retCode = jobj.getInt("retCode");
                    if (retCode == 1) {
                        Message msg = new Message();
                        msg.what = 110;
                        handler.sendMessage(msg);

                    } else {
                        //其他错误码
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int httpcode, String erromsg) {
                Log.e("onError", "code=" + String.valueOf(httpcode) + " errorMsg" + erromsg);
                onErrorAction();
            }
        });
    }

    /**
     * Shows the saved sort state: ASC gives the "up" label and any other order the "down" label;
     * type STATUS, TIME or NAME picks one of three labels, and any other type sets null text.
     */
    private void initSortView() {
        Pair<CachedComparator.SortType, CachedComparator.SortOrder> sortState = PreferenceUtil.loadSortState(this.context);
        String tempstring = "";
        if(sortState.second == CachedComparator.SortOrder.ASC) {
            tempstring = this.context.getString(R.string.sortorderup);
        } else {
            tempstring = this.context.getString(R.string.sortorderdown);
        }
        binding.tvSortorder.setText(tempstring);

        String tempstring2 = null;
        switch (sortState.first) {
            case STATUS:
                tempstring2 = this.context.getString(R.string.sorttype1);
                break;
            case TIME:
                tempstring2 = this.context.getString(R.string.sorttype2);
                break;
            case NAME:
                tempstring2 = this.context.getString(R.string.sorttype3);
                break;
        }
        binding.tvSorttype.setText(tempstring2);
    }

    /**
     * Unlike most methods here, these setters check binding, so they can be called before the view
     * exists or after it is gone.
     */
    public void setSortOrderView(String mname) {
        if(binding != null) {
            binding.tvSortorder.setText(mname);
        }
    }
    public void setSortTypeView(String mname) {
        if(binding != null) {
            binding.tvSorttype.setText(mname);
        }
    }

    /**
     * Redraws the car list from the data the adapter already holds.
     */
    public void updateCarlistShow() {
        mcarlistAdapter.notifyDataSetChanged();
    }
}
