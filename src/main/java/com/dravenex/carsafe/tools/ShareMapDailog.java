/*
 * Lets the user pick a share duration for the device given by imei and reports it in minutes to a
 * sure-button listener. Six preset buttons carry their minute counts as view tags. A custom row
 * opens TimeDHMPickerDailog for any mix of days, hours and minutes, and both paths update timelong
 * and the summary text in tv3. The sure button passes imei and timelong to the listener and closes
 * the dialog, while cancel only closes it. The dialog is built once in the constructor and reused
 * across show calls.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.DialogShareMapBinding;

import java.util.ArrayList;

/**
 * One click handler serves every button in the layout and dispatches on the view id.
 */
public class ShareMapDailog implements View.OnClickListener {

    private OnSureButtonClickListener mOnSureButtonClickListener;
    private Dialog dialog;
    private Context mContext;
    private DialogShareMapBinding binding;
    /**
     * Stays true until the first show, which sizes the window and selects the first preset.
     */
    private Boolean firstshow;
    private ArrayList<String> mtvlist;
    /**
     * Share duration in minutes; it stays 0 until a preset or a custom value is chosen.
     */
    private int timelong;
    private String mimei;

    public ShareMapDailog(Context context,String imei) {
        this.mContext = context;
        this.mimei=imei;
        firstshow=true;
        timelong=0;
        initView();

    }


    /**
     * Called once from the constructor. The dialog is not cancelable, so it closes only through
     * the sure or cancel button unless setCancelable changes that.
     */
    private void initView() {
        binding = DialogShareMapBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mtvlist = new ArrayList<>();
        mtvlist.add("1" + mContext.getString(R.string.hour));
        mtvlist.add("6" + mContext.getString(R.string.hour));
        mtvlist.add("1" + mContext.getString(R.string.day));
        mtvlist.add("3" + mContext.getString(R.string.day));
        mtvlist.add("7" + mContext.getString(R.string.day));
        mtvlist.add("15" + mContext.getString(R.string.day));


        // Each tag is a minute count that matches its label: 60 for one hour, 360 for six hours,
        // and 1440 per day up to 21600 for fifteen days.
        binding.bt1.setTag(60);
        binding.bt2.setTag(360);
        binding.bt3.setTag(24 * 60);
        binding.bt4.setTag(24 * 60 * 3);
        binding.bt5.setTag(24 * 60 * 7);
        binding.bt6.setTag(24 * 60 * 15);

        // Each label is the number followed by the localized hour or day word, in the same order
        // as the tags.
        binding.bt1.setText(mtvlist.get(0));
        binding.bt2.setText(mtvlist.get(1));
        binding.bt3.setText(mtvlist.get(2));
        binding.bt4.setText(mtvlist.get(3));
        binding.bt5.setText(mtvlist.get(4));
        binding.bt6.setText(mtvlist.get(5));

        binding.bt1.setOnClickListener(this);
        binding.bt2.setOnClickListener(this);
        binding.bt3.setOnClickListener(this);
        binding.bt4.setOnClickListener(this);
        binding.bt5.setOnClickListener(this);
        binding.bt6.setOnClickListener(this);


        binding.btsure.setOnClickListener(this);
        binding.btcancel.setOnClickListener(this);
        binding.linearLayout5.setOnClickListener(this);


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();

        dialog.setCancelable(false);
    }


    /**
     * Restores every preset to the unselected look, then highlights this one and copies its label
     * into tv3 and its tag into timelong.
     */
    private void clickselectbutton(TextView textView) {
        setdefaultall();

        // 设置选中样式

        textView.setTextColor(mContext.getColor(R.color.appcolor));
        textView.setBackground(mContext.getDrawable(R.drawable.bg_shareselectstroke_rectangle));

        binding.tv3.setText(textView.getText().toString());
        // The tags were set as int values, so this unboxing cast holds for all six presets.
        timelong = (int) textView.getTag();
        Log.e("ShareMapDailog", "timelong=" + timelong);


    }

    /**
     * Resets the background and text color of all six presets; the custom row is not restyled.
     */
    private void setdefaultall() {
        binding.bt1.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));
        binding.bt2.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));
        binding.bt3.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));
        binding.bt4.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));
        binding.bt5.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));
        binding.bt6.setBackground(mContext.getDrawable(R.drawable.bg_blackstroke_rectangle));

        binding.bt1.setTextColor(mContext.getColor(R.color.black));
        binding.bt2.setTextColor(mContext.getColor(R.color.black));
        binding.bt3.setTextColor(mContext.getColor(R.color.black));
        binding.bt4.setTextColor(mContext.getColor(R.color.black));
        binding.bt5.setTextColor(mContext.getColor(R.color.black));
        binding.bt6.setTextColor(mContext.getColor(R.color.black));

    }

    private void askthbuttom() {
        clickSureButtonAction(mimei,timelong);
    }

    @Override
    public void onClick(View view) {
        // The sure button reports before it dismisses, so the listener sees the current timelong.
        int id = view.getId();
        switch (id) {
            case R.id.btsure:
                askthbuttom();
                dismiss();
                break;
            case R.id.btcancel:
                dismiss();
                break;
            case R.id.bt1:
            case R.id.bt2:
            case R.id.bt3:
            case R.id.bt4:
            case R.id.bt5:
            case R.id.bt6:
                clickselectbutton((TextView) view);
                break;
            case R.id.linearLayout5:
                TimeDHMPickerDailog dailog = new TimeDHMPickerDailog();
                dailog.showTimePickerDailog(mContext, null);
                dailog.setOnSureButtonClickListener(new TimeDHMPickerDailog.OnSureButtonClickListener() {
                    @Override
                    public void onClick(int day, int hour, int minute) {
                        // All three parts being zero would mean no duration at all, so only a
                        // toast is shown and the previous selection stays.
                        if (day + hour + minute == 0) {
                            Toast.makeText(mContext, mContext.getString(R.string.sharetip), Toast.LENGTH_SHORT).show();
                        } else {
                            // Only nonzero parts appear in the label, so 0 days, 2 hours and 30
                            // minutes yields "2" with the hour word followed by "30" with the
                            // minute word.
                            String timestr = day > 0 ? String.valueOf(day) + mContext.getString(R.string.day) : "";
                            timestr += hour > 0 ? String.valueOf(hour) + mContext.getString(R.string.hour) : "";
                            timestr += minute > 0 ? String.valueOf(minute) + mContext.getString(R.string.min) : "";
                            binding.tv3.setText(timestr);
                            // Converts the parts to minutes: 1 day, 2 hours and 30 minutes gives
                            // 1440 + 120 + 30 = 1590.
                            timelong = day * 60 * 24 + hour * 60 + minute;
                            Log.e("ShareMapDailog", "timelong=" + timelong);

                        }

                    }

                });
                break;
        }


    }


    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                // The window is sized only after show has been called, and only on the first call.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels; // 获取屏幕宽度
                // Subtracts 100 pixels from the full screen width, so 1080 becomes 980.
                layoutParams.width = screenWidth - 100; // 宽度比屏幕窄100像素

                dialog.getWindow().setAttributes(layoutParams);

                firstshow = false;
                // Selects the one-hour preset, so timelong is 60 unless the user changes it.
                clickselectbutton(binding.bt1);
            }

        }
    }

    public void dismiss() {
        try {
            // Does nothing when the dialog is not showing; any exception during dismissal is
            // printed and swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the non-cancelable setting applied in initView.
     */
    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener mOnSureButtonClickListener) {
        this.mOnSureButtonClickListener = mOnSureButtonClickListener;
    }

    private void clickSureButtonAction(String imei,int timelog) {
        // When no listener is registered, the sure button only closes the dialog.
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(imei,timelog);
        }
    }

    public interface OnSureButtonClickListener {
        void onClick(String imei,int timelog);
    }
}
