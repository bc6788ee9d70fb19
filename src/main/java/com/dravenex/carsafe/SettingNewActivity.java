/*
 * Shows a settings screen with three tabs, each backed by a fragment in one shared container and
 * switched by hiding and showing. onCreate reads the IMEI and name from the intent, restyles the
 * title bar, fills the tab strip, and adds any fragment not already found by its tag. The
 * fragments get the IMEI and name only through onNurseCallback. That method counts calls with code
 * 200, and from the third one on it passes the values to all three fragments and selects the first
 * tab.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravenex.carsafe.databinding.NursepageBinding;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.tabfragment.SetNew1Fragment;
import com.dravenex.carsafe.tabfragment.SetNew2Fragment;
import com.dravenex.carsafe.tabfragment.SetNew3Fragment;

public class SettingNewActivity extends BaseActivity implements View.OnClickListener, NurseCallback {
    private Context context = this;
    private NursepageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NursepageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        Intent intent = getIntent();
        // Only stored here; the fragments receive these values later, in onNurseCallback.
        imei = intent.getStringExtra("imei");
        name = intent.getStringExtra("name");
        setContentView(binding.getRoot());
        initSegmentTabLayout();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) finish();
    }

    /**
     * Switches the title bar to a white background with black text and a black back icon.
     */
    private void updateNewTiltelay() {
        binding.titleLay.setBackgroundResource(R.color.white);
        binding.tvtilte.setTextColor(getColor(R.color.black));
        binding.buttonBack.setImageResource(R.drawable.backblack);
        binding.tvtilte.setText(R.string.setting);
    }

    //Tab
    private void initSegmentTabLayout() {
        updateNewTiltelay();
        // The order of these titles matches the positions handled in clickTabButton: 0, 1 and 2.
        String[] mTitles = {context.getString(R.string.setnewtv5), context.getString(R.string.setnewtv6), context.getString(R.string.setnewtv7)};
        binding.commonTabLayout.setTabData(mTitles);
        binding.commonTabLayout.invalidate();
        binding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clickTabButton(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initFragmetView();
    }

    private SetNew1Fragment fg1;
    private SetNew2Fragment fg2;
    private SetNew3Fragment fg3;

    /**
     * Looking fragments up by tag reuses instances the fragment manager restored after the
     * activity was recreated, so they are not added twice.
     */
    private void initFragmetView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fg1 = (SetNew1Fragment) fm.findFragmentByTag("fg1");
        fg2 = (SetNew2Fragment) fm.findFragmentByTag("fg2");
        fg3 = (SetNew3Fragment) fm.findFragmentByTag("fg3");
        if (fg1 == null) {
            fg1 = new SetNew1Fragment();
            transaction.add(R.id.ly_content, fg1, "fg1");
        }
        if (fg2 == null) {
            fg2 = new SetNew2Fragment();
            transaction.add(R.id.ly_content, fg2, "fg2");
        }
        if (fg3 == null) {
            fg3 = new SetNew3Fragment();
            transaction.add(R.id.ly_content, fg3, "fg3");
        }
        transaction.commit();
        hideAllFragment(transaction);
    }

    /**
     * Hides every existing fragment, then shows or creates the one selected. FirstClickAction runs
     * on it right away, before the asynchronous commit takes effect.
     */
    private void clickTabButton(int position) {
        FragmentManager fm1 = getSupportFragmentManager();
        FragmentTransaction transaction = fm1.beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                if (fg1 == null) {
                    fg1 = new SetNew1Fragment();
                    transaction.add(R.id.ly_content, fg1);
                    Log.i("onCheckedChanged", "fg1没有");
                } else {
                    transaction.show(fg1);
                    Log.i("onCheckedChanged", "fg2显示");
                }
                fg1.FirstClickAction();
                break;
            case 1:
                if (fg2 == null) {
                    fg2 = new SetNew2Fragment();
                    transaction.add(R.id.ly_content, fg2);
                } else {
                    transaction.show(fg2);
                }
                fg2.FirstClickAction();
                break;
            case 2:
                if (fg3 == null) {
                    fg3 = new SetNew3Fragment();
                    transaction.add(R.id.ly_content, fg3);
                } else {
                    transaction.show(fg3);
                }
                fg3.FirstClickAction();
                break;
        }
        // 事务提交
        transaction.commit();
    }

    /**
     * Each field may still be null, so only fragments that exist are hidden.
     */
    public void hideAllFragment(FragmentTransaction mFragmentTransaction) {
        if (fg1 != null) mFragmentTransaction.hide(fg1);
        if (fg2 != null) mFragmentTransaction.hide(fg2);
        if (fg3 != null) mFragmentTransaction.hide(fg3);
    }

    private String imei;
    private String name;
    /**
     * Counts successful callbacks received before the fragments are considered ready.
     */
    private int initStep = 0;

    /**
     * Trace: the first code-200 call raises initStep from 0 to 1, and the second raises it to 2.
     * The third finds initStep above 1 and pushes the fields to the fragments, and so does every
     * later one, since the counter then stays at 2. The imei argument is not used; the intent's
     * value is passed instead.
     */
    @Override
    public void onNurseCallback(int Okcode, String imei) {
        if (Okcode == 200) {
            if (initStep > 1) {//fg1 fg2 fg3 初始化完成
                fg1.setImei(this.imei, this.name);
                fg2.setImei(this.imei, this.name);
                fg3.setImei(this.imei, this.name);
                //fg1显示第一个
                clickTabButton(0);
            }else
                initStep += 1;

        }
    }
}
