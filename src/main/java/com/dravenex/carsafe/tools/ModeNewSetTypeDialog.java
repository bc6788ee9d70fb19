/*
 * Builds a confirmation dialog for one device setting, chosen by the SetCellType passed in, and
 * turns the user's choice into a comma-separated command string. The constructor inflates the
 * outer layout. initView then fills in labels and adds one of three inner radio layouts to
 * laymore, and LoadParamAction restores the last choice from the "lora" SharedPreferences.
 * Pressing the sure button runs saveParamAction, then createCMD, hands the type and the string to
 * the registered listener, and dismisses. Because dismiss drops the dialog reference, each
 * instance can be used only until it is dismissed.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.Dailogcontent3Binding;
import com.dravenex.carsafe.databinding.Dailogcontent4Binding;
import com.dravenex.carsafe.databinding.Dailogcontent7Binding;
import com.dravenex.carsafe.databinding.DialogNewmodesetBinding;
import com.dravenex.carsafe.model.SetCellType;

public class ModeNewSetTypeDialog {
    /**
     * Callback for the sure button. It receives the type the dialog was built with and the command
     * from createCMD, and is only invoked when that command is non-empty.
     */
    public  interface OnSureButtonClickListener{
        public void onClick(SetCellType type,String cmd);
    }
    private OnSureButtonClickListener mOnSureButtonClickListener;
    private DialogNewmodesetBinding binding;
    /**
     * Inner layout with radioGroup1 and three radio buttons, inflated for ModeCMD1_Offline,
     * ModeCMD1_Online and AccurateTrajectory. It stays null for every other type, so code touching
     * it is guarded by the same type checks.
     */
    private Dailogcontent4Binding bindingModeCMD1;
    /**
     * Inner layout for ModeCMD2 only; it stays null for every other type.
     */
    private Dailogcontent3Binding bindingModeCMD2;
    /**
     * Inner layout for ModeCMD23_10 only; it stays null otherwise. ModeCMD1_M20 inflates no inner
     * layout at all.
     */
    private  Dailogcontent7Binding bindingModeCMD23_10;
    /**
     * Set to null by dismiss, after which show and setCancelable do nothing.
     */
    private Dialog dialog;
    private Context mcontext;
    private SetCellType mtype;
    private String mimei;
    /**
     * True until the first successful show, so the window width is adjusted only once.
     */
    private Boolean firstshow;


    /**
     * initView runs here, so the inner layout is built and the stored choice restored before the
     * caller can register a listener or show the dialog. The dialog starts non-cancelable until
     * setCancelable changes it.
     */
    public ModeNewSetTypeDialog(Context context, String imei, SetCellType type) {
        binding = DialogNewmodesetBinding.inflate(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
        mcontext = context;
        this.mimei = imei;
        this.mtype = type;
        firstshow=true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        dialog.setCancelable(false);
        initView();
    }

    /**
     * Restores the controls from the "lora" preferences, using the keys saveParamAction writes.
     * Radio choices are set through performClick so their click listeners also update tv2. It must
     * run after the inner layout for mtype is inflated, or the bindings it touches are null.
     */
    public void LoadParamAction(){
        SharedPreferences preferences= mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        if (mtype==SetCellType.ModeCMD2){
            // Defaults when nothing is stored: first radio button, checkbox off, interval index 0.
            int param1=preferences.getInt("ModeCMD2_1",1);
            int param2=preferences.getInt("ModeCMD2_2",0);
            int param3=preferences.getInt("ModeCMD2_3",0);
            if (param1==1){
                bindingModeCMD2.radioButton1.performClick();
            }
            else{
                bindingModeCMD2.radioButton2.performClick();
            }
            if(param2==1){
                bindingModeCMD2.checkBox1.setChecked(true);
            }
            else{
                bindingModeCMD2.checkBox1.setChecked(false);
            }
            // Index 0 to 4 selects radioButton10 to radioButton14. Any other value, such as the -1
            // saveParamAction writes when nothing in radioGroup2 is checked, leaves the group
            // untouched.
            switch (param3){
                case 0:
                    bindingModeCMD2.radioButton10.setChecked(true);
                    break;
                case 1:
                    bindingModeCMD2.radioButton11.setChecked(true);
                    break;
                case 2:
                    bindingModeCMD2.radioButton12.setChecked(true);
                    break;
                case 3:
                    bindingModeCMD2.radioButton13.setChecked(true);
                    break;
                case 4:
                    bindingModeCMD2.radioButton14.setChecked(true);
                    break;
            }
        }
        else if(mtype==SetCellType.ModeCMD1_Offline||mtype==SetCellType.ModeCMD1_Online){
            preferences.getInt(mtype==SetCellType.ModeCMD1_Offline?"ModeCMD1_offline":"ModeCMD1_online",mtype==SetCellType.ModeCMD1_Offline?0:1);
            // Always selects radioButton2, the only option InitModeCMD1View leaves visible. The
            // click also sets tv2 to level4.
            bindingModeCMD1.radioButton2.performClick();
        }
        else if(mtype==SetCellType.AccurateTrajectory){
            // Stored 0, 1 or 2 selects radioButton1, 2 or 3. The default 1 selects radioButton2,
            // and any other value selects nothing.
            int param1=preferences.getInt("AccurateTrajectory",1);
            switch (param1)
            {
                case 0:bindingModeCMD1.radioButton1.performClick();break;
                case 1:bindingModeCMD1.radioButton2.performClick();break;
                case 2:bindingModeCMD1.radioButton3.performClick();break;
            }

        }
        else if(mtype==SetCellType.ModeCMD23_10){
            // Stored 1 selects radioButton12; 0, a missing key or any other value selects
            // radioButton11.
            int param1=preferences.getInt("ModeCMD23_10",0);
            switch(param1)
            {
                case 0:bindingModeCMD23_10.radioButton11.performClick();break;
                case 1:bindingModeCMD23_10.radioButton12.performClick();break;
                default:bindingModeCMD23_10.radioButton11.performClick();break;
            }

        }
    }

    /**
     * Writes the current selection to the "lora" preferences with apply, which stores
     * asynchronously. ModeCMD1_M20 has no controls and writes nothing.
     */
    public void saveParamAction(){
        if (mtype==SetCellType.ModeCMD2){
            boolean ischecked1=bindingModeCMD2.radioButton1.isChecked();
            boolean ischecked2=bindingModeCMD2.checkBox1.isChecked();
            String param1=ischecked1?"1":"0";
            String param2=ischecked2?"1":"0";
            int param3=0;
            // Each checked button maps to its index 0 to 4, the same order LoadParamAction reads
            // back. When no button is checked, -1 is stored.
            switch (bindingModeCMD2.radioGroup2.getCheckedRadioButtonId()){
                case R.id.radioButton10:param3=0;break;
                case R.id.radioButton11:param3=1;break;
                case R.id.radioButton12:param3=2;break;
                case R.id.radioButton13:param3=3;break;
                case R.id.radioButton14:param3=4;break;
                default:param3=-1;break;
            }
            Log.e("ModeNewSetTypeDialog"," param1="+ param1 +" param2="+param2 +" param3="+ param3);
            SharedPreferences preferences= mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit=preferences.edit();
            edit.putInt("ModeCMD2_1", ischecked1?1:0);
            edit.putInt("ModeCMD2_2", ischecked2?1:0);
            edit.putInt("ModeCMD2_3", param3);
            edit.apply();
        }
        else if (mtype==SetCellType.ModeCMD23_10){
            // Stores 0 when radioButton11 is checked and 1 otherwise, matching the 0/1 mapping in
            // LoadParamAction.
            boolean ischecked1=!bindingModeCMD23_10.radioButton11.isChecked();
            SharedPreferences preferences= mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit=preferences.edit();
            edit.putInt("ModeCMD23_10", ischecked1?1:0);
            edit.apply();

        }
        else if ((mtype==SetCellType.ModeCMD1_Offline)||(mtype==SetCellType.ModeCMD1_Online)){
            // Offline and online choices are kept under separate keys, so each dialog variant
            // remembers its own value.
            String ztype=mtype==SetCellType.ModeCMD1_Offline?"ModeCMD1_offline":"ModeCMD1_online";
            int param1=0;
            // radioButton1, 2 and 3 store 0, 1 and 2. With none checked the id is -1, no case
            // matches, and 0 is stored.
            switch (bindingModeCMD1.radioGroup1.getCheckedRadioButtonId()){
                case R.id.radioButton1:param1=0;break;
                case R.id.radioButton2:param1=1;break;
                case R.id.radioButton3:param1=2;break;
            }
            SharedPreferences preferences= mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit=preferences.edit();
            edit.putInt(ztype, param1);
            edit.apply();
        }
        else if(mtype==SetCellType.AccurateTrajectory){
            int param1=0;
            switch (bindingModeCMD1.radioGroup1.getCheckedRadioButtonId()){
                case R.id.radioButton1:param1=0;break;
                case R.id.radioButton2:param1=1;break;
                case R.id.radioButton3:param1=2;break;
            }
            SharedPreferences preferences= mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit=preferences.edit();
            edit.putInt("AccurateTrajectory", param1);
            edit.apply();
        }
    }
    /**
     * Wires the two buttons, then adjusts the shared outer layout per type and inflates the
     * matching inner layout. LoadParamAction comes last because it needs that inner binding and
     * the click listeners set on it.
     */
    private void initView() {

        binding.btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preferences are written before the command is built. The dialog is dismissed
                // even when the command is empty and no callback fires.
                saveParamAction();
                String cstr=createCMD();
                clickSureButtonAction(cstr);
                dismiss();
            }
        });
        binding.btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (mtype==SetCellType.ModeCMD2){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm2));
            binding.tvimei.setVisibility(View.GONE);
            binding.tv2.setText(mcontext.getString(R.string.level3));
            binding.tv4.setText(mcontext.getString(R.string.level1));
            binding.tv5.setVisibility(View.GONE);
            InitOnlineView();
        }
        else if(mtype==SetCellType.ModeCMD1_Offline){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm17));
            binding.tvimei.setVisibility(View.GONE);
            binding.tv3.setText(mcontext.getString(R.string.setitemm40));
            binding.tv4.setText(mcontext.getString(R.string.level2));
            binding.tv5.setText(mcontext.getString(R.string.setitemm13));
            InitModeCMD1View();
        }
        else if(mtype==SetCellType.ModeCMD1_Online){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm18));
            binding.tvimei.setVisibility(View.GONE);
            binding.laymin.setVisibility(View.GONE);
            binding.line5.setVisibility(View.GONE);
            binding.tv5.setText(mcontext.getString(R.string.setitemm22));
            InitModeCMD1View();
        }
        else if(mtype==SetCellType.ModeCMD1_M20){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm1));
            binding.tvimei.setVisibility(View.GONE);
            binding.laymin.setVisibility(View.GONE);
            binding.line5.setVisibility(View.GONE);
            binding.laymin.setVisibility(View.GONE);
            binding.tv5.setText(mcontext.getString(R.string.setitemm27));
        }
        else if(mtype==SetCellType.AccurateTrajectory){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm28));
            binding.tvimei.setVisibility(View.GONE);
            binding.laymin.setVisibility(View.GONE);
            binding.line5.setVisibility(View.GONE);
            binding.tv5.setVisibility(View.GONE);
            IniAccurateTrajectoryView();

        }
        else  if(mtype==SetCellType.ModeCMD23_10){
            binding.tvtitle.setText(mcontext.getString(R.string.setitemm11));
            binding.tvimei.setVisibility(View.GONE);
            binding.laymin.setVisibility(View.GONE);
            binding.line5.setVisibility(View.GONE);
            binding.tv5.setText(mcontext.getString(R.string.setitemm45));
            binding.tv5.setTextColor(mcontext.getColor(R.color.red));
            InitCMD23_10View();
        }
        LoadParamAction();
    }

    /**
     * Inflates Dailogcontent7Binding and pins it inside laymore. The ConstraintSet is cloned from
     * laymore before the view is added, then constraints for the new root are added and applied.
     * Width 0 means match-constraint, so the content spans from the left to the right edge while
     * its height wraps.
     */
    private void InitCMD23_10View()
    {
            bindingModeCMD23_10 = Dailogcontent7Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            ConstraintSet cs=new ConstraintSet();
            cs.clone(binding.laymore);
            binding.laymore.addView(bindingModeCMD23_10.getRoot());
            cs.constrainWidth(bindingModeCMD23_10.getRoot().getId(),0);
            cs.constrainHeight(bindingModeCMD23_10.getRoot().getId(),ConstraintSet.WRAP_CONTENT);
            cs.connect(bindingModeCMD23_10.getRoot().getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            cs.connect(bindingModeCMD23_10.getRoot().getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
            cs.connect(bindingModeCMD23_10.getRoot().getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
            cs.connect(bindingModeCMD23_10.getRoot().getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
            cs.applyTo(binding.laymore);
    }

    /**
     * Performs the same insertion with Dailogcontent4Binding. Listeners then make each radio
     * button put its level text into tv2: radioButton1 gives level3, radioButton2 gives level4 and
     * radioButton3 gives level2.
     */
    private void InitModeCMD1View()
    {
            bindingModeCMD1 = Dailogcontent4Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            ConstraintSet cs=new ConstraintSet();
            cs.clone(binding.laymore);
            binding.laymore.addView(bindingModeCMD1.getRoot());
            cs.constrainWidth(bindingModeCMD1.getRoot().getId(),0);
            cs.constrainHeight(bindingModeCMD1.getRoot().getId(),ConstraintSet.WRAP_CONTENT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
            cs.applyTo(binding.laymore);
            bindingModeCMD1.radioButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tv2.setText(mcontext.getString(R.string.level3));
                }
            });
            bindingModeCMD1.radioButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tv2.setText(mcontext.getString(R.string.level4));
                }
            });
            bindingModeCMD1.radioButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tv2.setText(mcontext.getString(R.string.level2));
                }
            });
        // The offline and online variants share this layout and differ only in the button labels.
        if (mtype==SetCellType.ModeCMD1_Offline){
            bindingModeCMD1.radioButton1.setText(mcontext.getString(R.string.setitemm14));
            bindingModeCMD1.radioButton2.setText(mcontext.getString(R.string.setitemm15));
            bindingModeCMD1.radioButton3.setText(mcontext.getString(R.string.setitemm16));
        }
        else{
            bindingModeCMD1.radioButton1.setText(mcontext.getString(R.string.setitemm19));
            bindingModeCMD1.radioButton2.setText(mcontext.getString(R.string.setitemm20));
            bindingModeCMD1.radioButton3.setText(mcontext.getString(R.string.setitemm21));
        }
        // Only radioButton2 stays visible. If the inflated layout had another option checked, the
        // check moves to radioButton2, so the group never rests on a hidden choice.
        bindingModeCMD1.radioButton3.setVisibility(View.GONE);
        bindingModeCMD1.radioButton1.setVisibility(View.GONE);
        if(bindingModeCMD1.radioButton3.isChecked()||bindingModeCMD1.radioButton1.isChecked()){
            bindingModeCMD1.radioButton3.setChecked(false);
            bindingModeCMD1.radioButton2.setChecked(true);
            binding.tv2.setText(mcontext.getString(R.string.level3));
        }
    }

    /**
     * Reuses the Dailogcontent4Binding layout with two labelled options and the third hidden. No
     * click listeners are set, so selecting a button leaves tv2 unchanged.
     */
    private void IniAccurateTrajectoryView()
    {
            bindingModeCMD1 = Dailogcontent4Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            bindingModeCMD1.radioButton1.setText(mcontext.getString(R.string.setitemm29));
            bindingModeCMD1.radioButton2.setText(mcontext.getString(R.string.setitemm30));
            bindingModeCMD1.radioButton3.setVisibility(View.GONE);
            ConstraintSet cs=new ConstraintSet();
            cs.clone(binding.laymore);
            binding.laymore.addView(bindingModeCMD1.getRoot());
            cs.constrainWidth(bindingModeCMD1.getRoot().getId(),0);
            cs.constrainHeight(bindingModeCMD1.getRoot().getId(),ConstraintSet.WRAP_CONTENT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
            cs.connect(bindingModeCMD1.getRoot().getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
            cs.applyTo(binding.laymore);
    }

    /**
     * Inserts Dailogcontent3Binding for ModeCMD2. The checkbox and interval group are hidden and
     * the checkbox cleared here. LoadParamAction runs afterwards and may check it again from
     * ModeCMD2_2, which then changes the command createCMD builds.
     */
    private void InitOnlineView()
    {
            bindingModeCMD2 = Dailogcontent3Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            ConstraintSet cs=new ConstraintSet();
            cs.clone(binding.laymore);
            binding.laymore.addView(bindingModeCMD2.getRoot());
            cs.constrainWidth(bindingModeCMD2.getRoot().getId(),0);
            cs.constrainHeight(bindingModeCMD2.getRoot().getId(),ConstraintSet.WRAP_CONTENT);
            cs.connect(bindingModeCMD2.getRoot().getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            cs.connect(bindingModeCMD2.getRoot().getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
            cs.connect(bindingModeCMD2.getRoot().getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
            cs.connect(bindingModeCMD2.getRoot().getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
            cs.applyTo(binding.laymore);
            bindingModeCMD2.checkBox1.setVisibility(View.GONE);
            bindingModeCMD2.checkBox1.setChecked(false);
            bindingModeCMD2.radioGroup2.setVisibility(View.GONE);
            // As in the ModeCMD1 layout, the two radio buttons update tv2 with level3 or level4.
            bindingModeCMD2.radioButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tv2.setText(mcontext.getString(R.string.level3));
                }
            });
            bindingModeCMD2.radioButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tv2.setText(mcontext.getString(R.string.level4));
                }
            });
    }

    /**
     * Shows only if the dialog still exists and is hidden. The width is set after show, from the
     * full display width given by Resources.getSystem, and only on the first show because of
     * firstshow. For example, a display 1080 pixels wide gives a dialog 980 pixels wide.
     */
    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            if(firstshow) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                params.width = screenWidth - 100;// 设置对话框宽度为屏幕宽度减 100 像素
                dialog.getWindow().setAttributes(params);
                firstshow = false;
            }
        }
    }

    /**
     * Dismisses and then drops the dialog, so later show or setCancelable calls on this instance
     * do nothing. Any exception from dismiss is printed and swallowed.
     */
    public void dismiss() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否能取消
     */
    public void setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
    }

    /**
     * 用来设置确定按钮的回调
     */
    public void setOnSureButtonClickListener(OnSureButtonClickListener onSureButtonClickListener) {
        this.mOnSureButtonClickListener = onSureButtonClickListener;
    }

    /**
     * 确定按钮的点击回调
     */
    private void clickSureButtonAction(String cmdstr) {
        // A null or empty command skips the callback; createCMD returns null for any type its
        // switch does not handle.
        if (TextUtils.isEmpty(cmdstr)) {
            return;
        }
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(mtype,cmdstr);
        }
    }
    /**
     * Builds the device command from the inner layout's current state. Types outside the switch
     * leave the result null.
     */
    private String createCMD()
    {
        String cstr=null;
        switch (mtype){
            case ModeCMD1_Offline:
            case ModeCMD1_Online:{
                int radioindex=0;
                // radioButton1 gives 60 and radioButton2 gives 10, while radioButton3 gives 0 for
                // offline and 1 for online. With radioButton2 checked the result is "mode,2,10";
                // with nothing checked the id is -1 and the result is "mode,2,0".
                switch (bindingModeCMD1.radioGroup1.getCheckedRadioButtonId()){
                    case R.id.radioButton1:radioindex=60;break;
                    case R.id.radioButton2:radioindex=10;break;
                    case R.id.radioButton3:radioindex=(mtype==SetCellType.ModeCMD1_Offline)?0:1;break;
                }
                cstr="mode,2,"+String.valueOf(radioindex);break;
            }
            case AccurateTrajectory:{
                // radioButton1 yields "accctlgnss,1" and any other state yields "accctlgnss,0".
                // saveParamAction stores radioButton1 as 0, so the stored index and the command
                // value differ.
                int p1=bindingModeCMD1.radioGroup1.getCheckedRadioButtonId()==R.id.radioButton1?1:0;
                cstr="accctlgnss,"+String.valueOf(p1);break;
            }
            case ModeCMD1_M20:{cstr="mode,2,3";break;}
            case ModeCMD2:{
                // radioButton1 chooses 60, otherwise 10. With the checkbox checked, the checked
                // interval button adds 0, 5, 10, 15 or 30, so radioButton2 plus radioButton13
                // gives "mode,23,10,15". With the checkbox unchecked, or no interval button
                // checked, the last field is 0, as in "mode,23,60,0".
                boolean b1=bindingModeCMD2.radioButton1.isChecked();
                int p1=b1?60:10;
                boolean b2=bindingModeCMD2.checkBox1.isChecked();
                if(b2) {
                    int p2 = 0;
                    switch (bindingModeCMD2.radioGroup2.getCheckedRadioButtonId()) {
                        case R.id.radioButton10: p2 = 0;break;
                        case R.id.radioButton11: p2 = 5;break;
                        case R.id.radioButton12: p2 = 10;break;
                        case R.id.radioButton13: p2 = 15;break;
                        case R.id.radioButton14: p2 = 30;break;
                    }
                    cstr = "mode,23," + String.valueOf(p1) + "," + String.valueOf(p2);
                }
                else{
                    cstr = "mode,23," + String.valueOf(p1) + ",0";
                }
                break;
            }
            case ModeCMD23_10:{
                // radioButton11 checked gives "mode,23,10,5"; any other state gives
                // "mode,23,10,10".
                boolean b1=bindingModeCMD23_10.radioButton11.isChecked();
                int p2=b1?5:10;
                cstr="mode,23,10,"+String.valueOf(p2);
            }
        }
        Log.e("ModeNewSetTypeDialog","cmd="+cstr);
        return cstr;
    }
}
