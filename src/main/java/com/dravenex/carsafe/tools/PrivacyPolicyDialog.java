/*
 * Shows a consent dialog whose text turns the bracketed user-agreement and privacy-policy titles
 * into colored, tappable links, and reports every choice to one listener as an int code. The
 * constructor inflates the layout, builds a non-cancelable AlertDialog around it and calls
 * initView, which finds both titles in the text, styles them and wires the two buttons. Both
 * buttons notify the listener first and then dismiss the dialog; the links only notify. The first
 * call to show sets the window width to the screen width minus 100 pixels.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.DialogPrivacypolicyBinding;

public class PrivacyPolicyDialog {


    private final Context mcontext;
    private final Dialog dialog;
    /**
     * True until show has resized the window once, so the width change is applied only on the
     * first display.
     */
    private Boolean firstshow;
    /**
     * May be null; every callback checks it at tap time, so the listener can be set any time
     * before the user taps.
     */
    private OnPrivacyPolicyDialogClickListener hislistener;
    /**
     * These four values are the only codes ever passed to the listener's onClick.
     */
    private static int ARGEE_BTN_CLICK=0;  //同意按钮点击
    private static int NOT_ARGEE_BTN_CLICK=1;  //取消按钮点击
    private static int UserAGREEMENT_CLICK=2;  //用户协议点击
    private static int PRIVACYPOLICY_CLICK =3;  //隐私政策点击
    private final DialogPrivacypolicyBinding binding;

    /**
     * Start (inclusive) and end (exclusive) character offsets of the bracketed title within the
     * text, written again by each initView call.
     */
    private static int START_AG=0;
    private static int END_AG=0;

    private static int START_SECRET=0;
    private static int END_SECRET=0;

    public PrivacyPolicyDialog(Context context) {
        // The binding root becomes the dialog's content view through the builder below.
        binding = DialogPrivacypolicyBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mcontext = context;
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        // With cancel disabled, the back key does not close the dialog, so the user has to use one
        // of the two buttons unless setCancelable changes this.
        dialog.setCancelable(false);
        initView();
    }

    private void initView() {
        String content=mcontext.getResources().getString(R.string.privacytv1);
        // The title is searched for with its 《》 brackets, so the match length is the title length
        // plus two.
        String useragreement="《"+mcontext.getResources().getString(R.string.useragreement)+"》";
        String privacypolicy="《"+mcontext.getResources().getString(R.string.privacypolicy)+"》";
        // Example: if the bracketed title starts at offset 10 and is 6 characters long, START_AG
        // is 10 and END_AG is 16, so the spans cover offsets 10 to 15.
        START_AG=content.indexOf(useragreement);
        END_AG=START_AG+useragreement.length();
        START_SECRET=content.indexOf(privacypolicy);
        END_SECRET=START_SECRET+privacypolicy.length();

        SpannableString spannableString = new SpannableString(content);

        // Two separate span objects are needed because setting the same span object again on a
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mcontext.getResources().getColor(R.color.radiogroup));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mcontext.getResources().getColor(R.color.radiogroup));

        UnderlineSpan underlineSpan1=new UnderlineSpan();
        UnderlineSpan underlineSpan2=new UnderlineSpan();

        // updateDrawState replaces the default link look (link color plus underline) with the
        // radiogroup color and no underline, leaving underlining to the UnderlineSpan alone.
        ClickableSpan clickableSpan1=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Log.e("PrivacyPolicyDialog","点击用户协议");
                if (hislistener != null) {
                    hislistener.onClick(UserAGREEMENT_CLICK);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mcontext.getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };


        ClickableSpan clickableSpan2=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("PrivacyPolicyDialog","点击隐私政策");
                if (hislistener != null) {
                    hislistener.onClick(PRIVACYPOLICY_CLICK);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mcontext.getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };




        spannableString.setSpan(colorSpan1, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Inset by one on each side so only the title is underlined, not its brackets; with the
        // example offsets this is 11 to 15.
        spannableString.setSpan(underlineSpan1, START_AG + 1, END_AG - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The tap area covers the whole bracketed title, brackets included.
        spannableString.setSpan(clickableSpan1, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(colorSpan2, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(underlineSpan2, START_SECRET + 1, END_SECRET - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置点击事件使能，否则点击没反应
        binding.tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set just above routes touches on the text to the clickable spans;
        // without it taps on the links do nothing.
        binding.tv1.setText(spannableString);


        // Decline reports code 1 and then closes the dialog, so the listener runs while the dialog
        // is still showing.
        binding.buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hislistener != null) {
                    hislistener.onClick(NOT_ARGEE_BTN_CLICK);
                }
                    dismiss();
            }
        });


        // Agree reports code 0 and then closes the dialog in the same order as decline.
        binding.buttonsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hislistener != null) {
                    hislistener.onClick(ARGEE_BTN_CLICK);
                }
                dismiss();
            }
        });


    }

    /**
     * Does nothing if the dialog is already showing; later shows keep the width set on the first
     * one.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                if (firstshow) {
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    int screenw = Resources.getSystem().getDisplayMetrics().widthPixels;
                    // Uses the system display width, e.g. a 1080-pixel-wide screen gives a
                    // 980-pixel dialog.
                    params.width = screenw -100;
                    dialog.getWindow().setAttributes(params);
                    firstshow = false;
                }
            }
        }
    }

    /**
     * Calling this when the dialog is not showing does nothing; an exception thrown while
     * dismissing is caught and its stack trace printed instead of propagating.
     */
    public void dismiss() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the non-cancelable setting applied in the constructor.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnPrivacyPolicyDialogClickListener(OnPrivacyPolicyDialogClickListener listener) {
        this.hislistener = listener;
    }

    public interface OnPrivacyPolicyDialogClickListener {
        /**
         * position receives one of the four codes declared at the top of the class.
         */
        void onClick(int position);
    }

}
