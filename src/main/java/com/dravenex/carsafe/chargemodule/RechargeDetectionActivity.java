/*
 * Shows a recharge screen for one device: onCreate inflates the view binding, wires the back
 * button to close the screen, reads the imei from the launching intent and fills tv1 with the
 * charge11 text through AikaTool. Errors reach the user through the handler, which closes the
 * loading dialog and then shows a short toast.
 */
package com.dravenex.carsafe.chargemodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.RechargedetectionPageBinding;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;

//充值页面
public class RechargeDetectionActivity extends BaseActivity implements View.OnClickListener {

    private RechargedetectionPageBinding binding;

    private Context context = this;
    private LoadingDialog mLoadingDialog;
    private String imei;
    private int mlangtype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RechargedetectionPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle; a missing imei key falls back to an empty string.
        imei   = bundle.getString("imei", "");

        // The binding's views exist as soon as inflate has run, so text can be set before
        // setContentView attaches the root.
        AikaTool.setTextWithHighlightedNumber(binding.tv1,context.getString(R.string.charge11), getColor(R.color.appcolor), 40, true);

        setContentView(binding.getRoot());
    }


    @Override
    public void onClick(View v) {
        //取消
        if (v.getId() == R.id.button_back) {
            finish();
        }

    }




    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Posts message 0 instead of touching views directly, so the toast runs on the handler's
     * thread even when this is called from a background callback.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }


    /**
     * Built with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that constructs the activity. Every message first closes the loading
     * dialog, and what 0 also shows the data error toast.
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


            }

        }
    };


}
