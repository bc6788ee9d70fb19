/*
 * Lists car info rows through CarInfoManagerAdapter and switches between a read-only mode and an
 * edit mode. isEditType holds the current mode. setViewType changes the title, the edit button
 * text and the adapter's item type together, and both the back and edit buttons go through it.
 * Tapping row 5 of the list opens a car-type picker dialog.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dravenex.carsafe.customcontrol.CarInfoManagerAdapter;
import com.dravenex.carsafe.customcontrol.DetailEditAdapter;
import com.dravenex.carsafe.databinding.CarinfomanagerBinding;
import com.dravenex.carsafe.tools.AikaTool;

public class CarInfoManagerActivity extends BaseActivity implements View.OnClickListener{

    private Context context = this;
    private CarinfomanagerBinding binding;
    /**
     * Current mode: false is read-only and matches adapter item type 0, true is editable and
     * matches item type 1.
     */
    private boolean isEditType;
    private CarInfoManagerAdapter mAdapter;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CarinfomanagerBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);

        // Starts with item type 0, the same read-only state that isEditType is given below.
        mAdapter = new CarInfoManagerAdapter(this, 0);
        binding.listshow.setAdapter(mAdapter);//给listview设置适配器
        isEditType = false;

        binding.buttonedit.setOnClickListener(this);
        mAdapter.setOnTypeClickListener(new DetailEditAdapter.OnTypeClickListener(){

            @Override
            public void onClick(int position) {
                //收起键盘
                AikaTool.closeKeyWord(CarInfoManagerActivity.this);
                Log.e("onClick", String.valueOf(position));
                // Row 5 is the only row with an action here; every other position just closes the
                // keyboard and logs.
                if (position==5){
                    showDevTypeDailog();
                }
            }
        });
        setContentView(binding.getRoot());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 点击返回按钮
            case R.id.button_back:
                // In edit mode, back leaves edit mode instead of closing the page.
                if(isEditType){
                    //收起键盘
                    AikaTool.closeKeyWord(CarInfoManagerActivity.this);
                    setViewType(false);
                }else{
                    finish();
                }
                break;
            case R.id.buttonedit:
                // Once in edit mode, this button only hides the keyboard and the page stays
                // editable; edit mode is left through the back button.
                if (isEditType){
                    //收起键盘
                    AikaTool.closeKeyWord(CarInfoManagerActivity.this);
                }else{
                    setViewType(true);
                }
                break;
        }
    }



    /**
     * 设置界面显示类型
     * isedittype true为可编辑界面,false为只读界面
     */
    private void setViewType(Boolean isedittype){
        // Returns early when the requested mode already matches, so the titles and adapter are not
        // reset for the same state.
        if(isedittype==isEditType){
            Log.e("setViewType","防止重复设置");
            return;
        }
        if(isedittype){
            //修改界面为可编辑状态
            binding.tvtitle.setText(getString(R.string.carsettitle));
            binding.buttonedit.setText(getString(R.string.save));

            isEditType = isedittype;
            // setItemType followed by notifyDataSetChanged makes the list rebuild its rows in the
            // new mode.
            mAdapter.setItemType(1);
            mAdapter.notifyDataSetChanged();
        }else{
            //修改界面为只读状态
            binding.tvtitle.setText(getString(R.string.devinfomanage));
            binding.buttonedit.setText(getString(R.string.edit));
            isEditType = isedittype;
            mAdapter.setItemType(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showDevTypeDailog(){
        // The ten strings cartype0 to cartype9 become list entries in that order, so a selected
        // position from 0 to 9 matches the resource suffix.
        String[] cartypestr = new String[]{context.getString(R.string.cartype0),
                context.getString(R.string.cartype1),context.getString(R.string.cartype2),
                context.getString(R.string.cartype3),context.getString(R.string.cartype4),
                context.getString(R.string.cartype5),context.getString(R.string.cartype6),
                context.getString(R.string.cartype7),context.getString(R.string.cartype8),
                context.getString(R.string.cartype9)};
        String ondailogtitle = context.getString(R.string.carset6);
        // Drops the title's last character; the resource must be at least one character long, or
        // substring throws.
        String ondailogtitle2 = ondailogtitle.substring(0, ondailogtitle.length() - 1);
        // Center list with no icons and position 1 preselected; the listener only logs the chosen
        // text, so the choice is not stored.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCenterList(ondailogtitle2, cartypestr,
                        null,
                        1,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Log.e("onSelect", "text"+text);
                            }
                        })
                .show();
    }


}
