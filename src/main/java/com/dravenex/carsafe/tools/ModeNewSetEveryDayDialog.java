/*
 * Shows a modal dialog where the user picks one of two modes: a single value typed into et1
 * (radioButton1), or up to five daily times plus a day count from 1 to 30 (radioButton2). The
 * choices are kept in the "lora" SharedPreferences, and confirming turns them into a text command
 * for a registered listener. The constructor builds the dialog and then calls initView. initView
 * wires the outer buttons, calls InitModeCMD1View to inflate the inner content and fill the ly, bt
 * and tv arrays, and then calls LoadParamAction to restore saved state. That order matters because
 * LoadParamAction reads bindingModeCMD1 and the arrays. Confirming runs saveParamAction,
 * createCMD, the listener and dismiss in that order.
 */
package com.dravenex.carsafe.tools;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.Dailogcontent5Binding;
import com.dravenex.carsafe.databinding.DialogNewmodesetBinding;

public class ModeNewSetEveryDayDialog {

    /**
     * Outer dialog layout holding the confirm and cancel buttons, the title texts and the laymore
     * container that receives the inner content.
     */
    private DialogNewmodesetBinding binding;

    /**
     * Inner content layout; it stays null until InitModeCMD1View inflates it, so no method that
     * touches it may run before that.
     */
    private Dailogcontent5Binding bindingModeCMD1;

    private Context mcontext;
    private String mimei;

    /**
     * Set to null by dismiss, after which show and setCancelable do nothing, so an instance can be
     * shown only until its first dismissal.
     */
    private Dialog dialog;
    /**
     * Lets show widen the window only on the first display.
     */
    private Boolean firstshow;
    /**
     * Index into tv of the time row being edited by the time picker; -1 means none, and the picker
     * ignores any value outside 0..4.
     */
    private int selectid;

    private TextView tvday;
    /**
     * ly, bt and tv are parallel arrays: index i is the container, remove button and time label of
     * row i.
     */
    private RelativeLayout[] ly = new RelativeLayout[5];
    private Button[] bt = new Button[5];
    private TextView[] tv = new TextView[5];
    private Button btadd;
    /**
     * selectday holds the pending choice while the day picker is open; comday is the committed
     * zero-based day index, shown and sent as comday + 1.
     */
    private int selectday = 0;
    private int comday = 0;

    public ModeNewSetEveryDayDialog(Context context, String imei){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DialogNewmodesetBinding.inflate(inflater);
        mcontext = context;
        mimei = imei;
        firstshow = true;
        selectid = -1;
        AlertDialog.Builder build = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        build.setView(binding.getRoot());
        dialog = build.create();
        // Back presses and outside taps do not close the dialog until setCancelable changes this;
        // only the two buttons do.
        dialog.setCancelable(false);
        initView();
    }

    /**
     * Restores the saved state. performClick runs the radio listeners, so choosing one button also
     * clears the other. Row visibility is stored as the raw View constant and passed straight back
     * to setVisibility, with GONE and "00:00" as defaults.
     */
    public  void LoadParamAction(){
        SharedPreferences sharedPreferencesdevice = mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        int id = sharedPreferencesdevice.getInt("ModeCMD1_M20_id", 0);
        if(id == 0){
            bindingModeCMD1.radioButton1.performClick();
        }else{
            bindingModeCMD1.radioButton2.performClick();
        }
        String data = sharedPreferencesdevice.getString("ModeCMD1_M20_et1", "1440");
        bindingModeCMD1.et1.setText(data);

        comday = sharedPreferencesdevice.getInt("ModeCMD1_M20_comday", 0);
        // For example, a stored comday of 0 shows "1" followed by the day string.
        tvday.setText(String.format("%s%s", String.valueOf(comday + 1), mcontext.getString(R.string.day)));

        for(int i=0;i<5;i++){
            int lydata = sharedPreferencesdevice.getInt("ModeCMD1_M20_ly_"+i,View.GONE);
            String tvdata = sharedPreferencesdevice.getString("ModeCMD1_M20_tv_"+i,"00:00");
            ly[i].setVisibility(lydata);
            tv[i].setText(tvdata);
        }
        // Row 0 is forced visible after the restore, so at least one time row shows even if every
        // stored row was GONE. Its remove button is hidden in InitModeCMD1View.
        ly[0].setVisibility(View.VISIBLE);
    }

    /**
     * Writes the same keys LoadParamAction reads. id is 0 only when radioButton1 is checked and 1
     * otherwise. apply commits asynchronously.
     */
    public void  saveParamAction(){
        int id = 1;
        if(bindingModeCMD1.radioButton1.isChecked()){
            id = 0;
        }
        SharedPreferences sharedPreferencesdevice = mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesdevice.edit();
        editor.putInt("ModeCMD1_M20_id", id);
        editor.putString("ModeCMD1_M20_et1", bindingModeCMD1.et1.getText().toString());
        editor.putInt("ModeCMD1_M20_comday",comday);
        for(int i = 0;i< 5;i++){
            editor.putInt("ModeCMD1_M20_ly_"+i,ly[i].getVisibility());
            editor.putString("ModeCMD1_M20_tv_"+i,tv[i].getText().toString());
        }
        editor.apply();
    }

    private void initView(){
        binding.btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving comes before building the command, so the stored state matches what is
                // sent; dismiss comes last because it nulls the dialog.
                saveParamAction();
                String cmd = createCMD();
                clickSureButtonAction(cmd);
                dismiss();
            }
        });
        binding.btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvtitle.setText(mcontext.getString(R.string.setitemm2));
        binding.tvimei.setVisibility(View.GONE);
        binding.tv1.setText(mcontext.getString(R.string.setitemm7));
        binding.tv3.setText(mcontext.getString(R.string.setitemm8));
        binding.tv2.setText(mcontext.getString(R.string.level1));
        binding.tv4.setText(mcontext.getString(R.string.level5));
        binding.tv5.setText(mcontext.getString(R.string.setitemm26));

        InitModeCMD1View();
        LoadParamAction();
    }

    /**
     * One listener class shared by the add button, the five remove buttons, the day label and the
     * five time labels, dispatching on the clicked view's id.
     */
    private class ButtomOnClickListener implements View.OnClickListener{
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            Log.e("DingShiSetDailog","id:"+ String.valueOf(view.getId()));
            switch (view.getId()){
                // Every remove case (bt2 to bt6) runs the same loop: it scans from index 4 down
                // and hides the highest-index visible row, whichever button was pressed. For
                // example, with rows 0, 1 and 2 visible, pressing bt3 hides row 2.
                case R.id.bt6:
                    for(int i=0;i<5 ;i++){
                        if(ly[4-i].getVisibility() == View.VISIBLE){
                            ly[4-i].setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case R.id.bt5:
                    for(int i=0;i<5 ;i++){
                        if(ly[4-i].getVisibility() == View.VISIBLE){
                            ly[4-i].setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case R.id.bt4:
                    for(int i=0;i<5 ;i++){
                        if(ly[4-i].getVisibility() == View.VISIBLE){
                            ly[4-i].setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case R.id.bt3:
                    for(int i=0;i<5 ;i++){
                        if(ly[4-i].getVisibility() == View.VISIBLE){
                            ly[4-i].setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case R.id.bt2:
                    for(int i=0;i<5 ;i++){
                        if(ly[4-i].getVisibility() == View.VISIBLE){
                            ly[4-i].setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                // Shows the lowest-index hidden row; when all five are visible the loop finds none
                // and nothing changes.
                case R.id.btadd:
                    for(int i=0;i<5 ;i++){
                        if(ly[i].getVisibility() == View.GONE){
                            ly[i].setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    break;

                case R.id.tv1:
                    select_day_dialog();
                    break;
                // Time labels tv2 to tv6 map to selectid 0 to 4 before the time picker opens, so
                // its OK handler knows which label to update.
                case R.id.tv2:
                    selectid = 0;
                    showDSTimePickerDailog();
                    break;
                case R.id.tv3:
                    selectid = 1;
                    showDSTimePickerDailog();
                    break;
                case R.id.tv4:
                    selectid = 2;
                    showDSTimePickerDailog();
                    break;
                case R.id.tv5:
                    selectid = 3;
                    showDSTimePickerDailog();
                    break;
                case R.id.tv6:
                    selectid = 4;
                    showDSTimePickerDailog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates the inner layout, adds it to laymore, and constrains it to all four parent edges
     * with width 0 so it spans the container horizontally. The set is cloned before addView and
     * applied after the new constraints are added.
     */
    private void InitModeCMD1View (){

        bindingModeCMD1 = Dailogcontent5Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laymore);
        binding.laymore.addView(bindingModeCMD1.getRoot());
        constraintSet.constrainWidth(bindingModeCMD1.getRoot().getId(),0); // 宽度
        constraintSet.constrainHeight(bindingModeCMD1.getRoot().getId(),ConstraintSet.WRAP_CONTENT); // 高度
        constraintSet.connect(bindingModeCMD1.getRoot().getId(), ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);//顶边
        constraintSet.connect(bindingModeCMD1.getRoot().getId(), ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);//左边
        constraintSet.connect(bindingModeCMD1.getRoot().getId(), ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);//右边
        constraintSet.connect(bindingModeCMD1.getRoot().getId(), ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);//底边
        constraintSet.applyTo(binding.laymore);

        // Each radio button clears the other on click, which keeps the two choices mutually
        // exclusive.
        bindingModeCMD1.radioButton1.setOnClickListener(new View.OnClickListener(){
            //响应事件
            @Override
            public void onClick(View v) {
                bindingModeCMD1.radioButton2.setChecked(false);
            }
         });
        bindingModeCMD1.radioButton2.setOnClickListener(new View.OnClickListener(){
            //响应事件
            @Override
            public void onClick(View v) {
                bindingModeCMD1.radioButton1.setChecked(false);
            }
        });
        bindingModeCMD1.btadd.setOnClickListener(new ButtomOnClickListener());
        tvday = bindingModeCMD1.tv1;
        tvday.setOnClickListener(new ButtomOnClickListener());
        // Placeholder text; LoadParamAction overwrites it right after this method returns.
        tvday.setText(String.format("1%s", mcontext.getString(R.string.day)));

        tv[0] = bindingModeCMD1.tv2;
        tv[1] = bindingModeCMD1.tv3;
        tv[2] = bindingModeCMD1.tv4;
        tv[3] = bindingModeCMD1.tv5;
        tv[4] = bindingModeCMD1.tv6;
        tv[0].setOnClickListener(new ButtomOnClickListener());
        tv[1].setOnClickListener(new ButtomOnClickListener());
        tv[2].setOnClickListener(new ButtomOnClickListener());
        tv[3].setOnClickListener(new ButtomOnClickListener());
        tv[4].setOnClickListener(new ButtomOnClickListener());

        ly[0] = bindingModeCMD1.lay2;
        ly[1] = bindingModeCMD1.lay3;
        ly[2] = bindingModeCMD1.lay4;
        ly[3] = bindingModeCMD1.lay5;
        ly[4] = bindingModeCMD1.lay6;

        bt[0] = bindingModeCMD1.bt2;
        bt[1] = bindingModeCMD1.bt3;
        bt[2] = bindingModeCMD1.bt4;
        bt[3] = bindingModeCMD1.bt5;
        bt[4] = bindingModeCMD1.bt6;
        bt[0].setOnClickListener(new ButtomOnClickListener());
        bt[1].setOnClickListener(new ButtomOnClickListener());
        bt[2].setOnClickListener(new ButtomOnClickListener());
        bt[3].setOnClickListener(new ButtomOnClickListener());
        bt[4].setOnClickListener(new ButtomOnClickListener());
        // Row 0 has no remove button, matching LoadParamAction forcing that row visible.
        bt[0].setVisibility(View.GONE);
    }

    /**
     * The width change is made after dialog.show(), and only on the first display. It uses the
     * system display metrics: screen width in pixels minus 100.
     */
    public void show(){
        if(dialog != null) {
            if(!dialog.isShowing()) {
                dialog.show();
                if(firstshow){
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = Resources.getSystem().getDisplayMetrics().widthPixels - 100;
                    dialog.getWindow().setAttributes(params);
                    firstshow = false;
                }
            }
        }
    }

    /**
     * Nulls the field after dismissing, so this instance cannot be shown again. Exceptions from
     * dismissing are printed rather than thrown.
     */
    public void dismiss(){
        try{
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has no effect once dismiss has nulled the dialog.
     */
    public void setCancelable(boolean cancelable){
        if(dialog!=null ){
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mOnSureButtonClickListener = listener;
    }

    public interface OnSureButtonClickListener{
        void onClick(String cmd);
    }

    private OnSureButtonClickListener mOnSureButtonClickListener;

    /**
     * An empty command is dropped without calling the listener, and nothing happens if no listener
     * is registered.
     */
    private void clickSureButtonAction(String cmd){
        if(TextUtils.isEmpty(cmd)){
            return;
        }
        if(mOnSureButtonClickListener!= null){
            mOnSureButtonClickListener.onClick(cmd);
        }
    }

    /**
     * Opens a 24-hour time picker. On OK it zero-pads hour and minute to two digits each, so 7 and
     * 5 become "07:05", and writes the result into tv[selectid]. Cancel leaves the label
     * unchanged.
     */
    private void showDSTimePickerDailog() {
        final View inflate = View.inflate(mcontext, R.layout.timedspicker, null);
        final TimePicker hourPicker = (TimePicker) inflate.findViewById(R.id.dp);
        hourPicker.setIs24HourView(true);
        android.app.AlertDialog.Builder buildersort = new android.app.AlertDialog.Builder(mcontext,android.app.AlertDialog.THEME_HOLO_LIGHT);
        buildersort.setView(inflate);
        buildersort.setPositiveButton(mcontext.getString(R.string.sure), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface nod, int which)
            {

                int hour = hourPicker.getHour();
                int min = hourPicker.getMinute();
                String hourr = String.valueOf(hour);
                String minr = String.valueOf(min);
                if(hour < 10) {
                    hourr = "0" + hourr;
                }
                if(min < 10) {
                    minr = "0" + minr;
                }

                // The range check guards against selectid still being -1.
                if(selectid >=0 && selectid <5) {
                    tv[selectid].setText(String.format("%s:%s", hourr, minr));
                }

                nod.cancel();
            }
        }).setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface nod, int which) {
                nod.cancel();
            }
        });

        buildersort.show();
    }

    /**
     * Offers 30 entries, from "1" to "30" each followed by the day string, with comday
     * preselected. Taps only update selectday; OK copies it to comday and the label, while cancel
     * leaves comday as it was. selectday is reset from comday on each opening, so a cancelled
     * choice does not carry over.
     */
    private void select_day_dialog() {
        final String[] dayItems = new String[30];
        String rStr = mcontext.getString(R.string.day);
        for(int i = 0;i< 30;i++){
            dayItems[i] = String.format("%s%s", String.valueOf(i+1),rStr);
        }
        selectday = comday;

        android.app.AlertDialog.Builder dayBuilder = new android.app.AlertDialog.Builder(mcontext, android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(mcontext.getString(R.string.uploadtime))
                .setSingleChoiceItems(dayItems, selectday, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectday = which;
                    }
                })
                .setPositiveButton(mcontext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        tvday.setText(dayItems[selectday]);
                        comday = selectday;
                    }
                })
                .setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                });
        android.app.AlertDialog dayDialog = dayBuilder.create();
        dayDialog.show();
    }

    /**
     * In the first mode the result is "mode,3," followed by the et1 text, exactly as typed.
     * Otherwise it starts with "MODE,1", adds ",HHMM" for each visible row by joining the parts
     * around the colon, and ends with the day as comday + 1. For example, visible rows "08:30" and
     * "17:05" with comday 2 give "MODE,1,0830,1705,03".
     */
    private String createCMD() {
        String command = "";
        if(bindingModeCMD1.radioButton1.isChecked()){
            command = "mode,3," + bindingModeCMD1.et1.getText().toString();
        }else {
            StringBuilder cmd = new StringBuilder("MODE,1");
            for(int i =0;i< 5;i++){
                if(ly[i].getVisibility() == View.VISIBLE){
                    String sendparam = tv[i].getText().toString();
                    String[] sendparamarray =  sendparam.split(":");
                    // Label text without a colon has only one part after split and adds nothing.
                    if(sendparamarray.length > 1){
                        cmd.append(String.format(",%s%s", sendparamarray[0], sendparamarray[1]));
                    }
                }
            }
            // comday 0 to 8 means days 1 to 9, padded to "01" to "09". comday 9 and above gives
            // "10" to "30" unpadded.
            if(comday < 9){
                cmd.append(String.format(",0%s", String.valueOf(comday + 1)));
            }else{
                cmd.append(String.format(",%s", String.valueOf(comday + 1)));
            }
            command = cmd.toString();
        }
        return command;
    }

}
