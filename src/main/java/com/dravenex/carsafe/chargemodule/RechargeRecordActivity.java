/*
 * Shows a list of recharge records for a device. onCreate reads the imei and sets the empty-list
 * text and the title, then listviewInit creates the adapter and attaches it to the list before the
 * layout is shown. After that, three blank RechargeRecordClass items are placed in mitemlist and
 * pushed to the adapter. The handler is the path for results: it always closes the loading dialog
 * first, then what 0 shows an error toast and what 1 hands mitemlist to the adapter and refreshes
 * the list.
 */
package com.dravenex.carsafe.chargemodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.CmdpageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;

import java.util.ArrayList;

/**
 * 充值记录页面
 */
public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener ,AbsListView.OnScrollListener {

    private CmdpageBinding binding;


    private Context context = this;
    private LoadingDialog mLoadingDialog;
    private RechargeRecordAdapter mAdapter;
    private String imei;
    private int mlangtype;
    private ArrayList<RechargeRecordClass> mitemlist;


    /**
     * Paging state with a page size of 20, a current position of 0 and one page.
     */
    private int pagesize = 20;
    private int current = 0;
    private int pages=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CmdpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        Bundle bundle = getIntent().getExtras();
        imei   = bundle.getString("imei", "");

        binding.tvlistempty.setText(R.string.usersearchnodata);
        binding.tvtitle.setText(R.string.charge1);



        // Must run before any data is set, because it creates mAdapter. It also assigns a fresh
        // mitemlist, which the steps below replace again.
        listviewInit();


        setContentView(binding.getRoot());


        // The adapter keeps this list by reference, so later changes to mitemlist appear once
        // notifyDataSetChanged is called.
        mitemlist = new ArrayList<>();

        // Three blank records give the list three rows. RechargeRecordClass has no fields, so each
        // row shows the layout's default text.
        mitemlist.add(new RechargeRecordClass());
        mitemlist.add(new RechargeRecordClass());
        mitemlist.add(new RechargeRecordClass());

        mAdapter.setDataList(mitemlist);
        mAdapter.notifyDataSetChanged();

    }



    @Override
    public void onClick(View v) {
        //取消
        if (v.getId() == R.id.button_back) {
            finish();
        }

    }



    private void listviewInit() {

        // Language number read from the shared PublicVarClass center when the list is set up.
        mlangtype = PublicVarClass.sharedCenter().getLangNo();


        mitemlist = new ArrayList<>();

        binding.listshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", String.valueOf(position));
            }
        });
        mAdapter = new RechargeRecordAdapter(context);
        binding.listshow.setAdapter(mAdapter);
        // tvlistempty, which holds the no-data text set in onCreate, is shown instead of the list
        // whenever the adapter's count is 0.
        binding.listshow.setEmptyView(binding.tvlistempty);
        binding.listshow.setOnScrollListener(this);
    }


    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }


    /**
     * Bound to the looper of the thread that builds the activity. Each message first closes the
     * loading dialog; what 0 then shows the data error toast and what 1 rebinds mitemlist and
     * redraws the list. Any other value only closes the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            closeLoadingDialog();

            switch (what) {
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





    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
