/*
 * Builds a mode-setting dialog for one device IMEI that back presses cannot close. The type given
 * to the constructor picks the title, tip text, illustration and which extra input panel goes into
 * laymore. When sure is pressed, the type and its input become a command string. That string goes,
 * with the type, to the registered OnSureButtonClickListener, and then the dialog closes. Callers
 * construct it, register the listener, then call show(). After it is dismissed, the instance
 * cannot be shown again.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.Dailogcontent1Binding;
import com.dravenex.carsafe.databinding.Dailogcontent2Binding;
import com.dravenex.carsafe.databinding.DialogModesetBinding;

/**
 * introduce: 天气模式，离线定时，在线实时
 */
public class ModeSetTypeDialog {


    /**
     * Stays null until setOnSureButtonClickListener is called; while null, a valid sure press
     * builds its command, nobody receives it, and the dialog still closes.
     */
    private OnSureButtonClickListener mOnSureButtonClickListener;

    public interface OnSureButtonClickListener {
        void onClick(int type, String msg);
    }

    private DialogModesetBinding binding;
    /**
     * At most one of these panel bindings is inflated: InitOnlineView for type 1, InitOffLineView
     * for type 2. The other stays null, and the sure handler reads only the one matching mtype.
     */
    private Dailogcontent2Binding bindingonline;
    private Dailogcontent1Binding bindingoffine;
    private Context mcontext;
    private Dialog dialog;
    private String mimei = "";
    /**
     * True until the first show() has resized the window, so the width is set only once per
     * instance.
     */
    private Boolean firstshow;
    private int mtype = 0;//默认为0：天气，1：实时，2：定时

    /**
     * Any type other than 1 or 2 gets the weather-style layout; a type outside 0 to 2 sends no
     * command, and the sure button just closes the dialog.
     */
    public ModeSetTypeDialog(Context context, String imei, int type) {
        binding = DialogModesetBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mcontext = context;
        mimei = imei;
        mtype = type;
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        // Back presses and outside taps do not close it; only the cancel button or an accepted
        // sure press calls dismiss().
        dialog.setCancelable(false);
        initView();
    }

    public void show() {
        // dismiss() sets dialog to null, so after the first close this check makes show() do
        // nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                //返回宽度再调整
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Width is the full screen width in pixels minus 100, e.g. a 1080 px screen gives
                // 980 px; it is applied after dialog.show().
                params.width = Resources.getSystem().getDisplayMetrics().widthPixels - 100;
                dialog.getWindow().setAttributes(params);
                firstshow = false;
            }
        }
    }

    public void dismiss() {
        // dialog is cleared only if it was showing, and any exception is printed instead of
        // reaching the click listener that called this.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }


    private void initView() {

        // Text is the headitem0 string, a colon, then the IMEI, e.g. "X:<imei>" when headitem0 is
        // X.
        binding.tvimei.setText(String.format("%s:%s", mcontext.getString(R.string.headitem0), mimei));
        binding.buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.buttonsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weather mode needs no input and always sends the fixed text "mode,2,0,0".
                if (mtype == 0) {
                    // 天气
                    String msgs = "mode,2,0,0";
                    clickSureButtonAction(msgs);
                } else if (mtype == 1) {
                    //实时
                    String sec = bindingonline.editTextNumber.getText().toString();
                    // Non-numeric text parses to -1 and fails the range check; only whole seconds
                    // from 3 to 600 inclusive pass, e.g. "30" sends "MODE,2,0,30", while "2" or
                    // "601" shows the tip.
                    if (sec.length() > 0) {
                        int s;
                        try {
                            s = Integer.parseInt(sec);
                        } catch (NumberFormatException e) {
                            s = -1;
                        }
                        if (s >= 3 && s <= 600) {
                            String msg = String.format("MODE,2,0,%d",s);
                            clickSureButtonAction(msg);
                        } else {
                            Toast.makeText(mcontext, mcontext.getString(R.string.dailogmodesettip5), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(mcontext, mcontext.getString(R.string.dailogmodesettip5), Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (mtype == 2) {
                    //定时
                    int h = Integer.parseInt(bindingoffine.tv2.getText().toString());//h
                    int m = Integer.parseInt(bindingoffine.tv4.getText().toString());//m

                    // tv2 and tv4 are the offline panel views handed to the time picker, read as
                    // hours and minutes; e.g. 1 and 30 give 1*60+30 = 90, sent as "Mode,3,90M".
                    int all = h * 60 + m;
                    String msg = String.format("Mode,3,%dM", all);
                    clickSureButtonAction(msg);
                }
                // This runs after every branch that sends a command. An empty or out-of-range entry
                // shows the tip and keeps the dialog open so the user can correct it.
                dismiss();
            }
        });


        // The type also picks the level strings in tv2 and tv4 and whether laymore, which hosts
        // the input panel, is visible; weather mode hides it.
        if (mtype == 1) {
            binding.tvtitle.setText(mcontext.getString(R.string.setitemanimalc1));
            binding.laymore.setVisibility(View.VISIBLE);
            binding.tv2.setText(mcontext.getString(R.string.level2));
            binding.tv4.setText(mcontext.getString(R.string.level2));
            binding.tv5.setText(AikaTool.changeStringWithRedStar(mcontext.getString(R.string.dailogmodesettip2)));
            // Each branch loads its tip drawable through Glide with corners rounded to 16 dp,
            // converted to pixels.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(AikaTool.dip2px(mcontext, 16)));
            Glide.with(mcontext).load(R.drawable.dailogmodesettip2).apply(options).into(binding.imgview);

            InitOnlineView();
        } else if (mtype == 2) {
            binding.tvtitle.setText(mcontext.getString(R.string.setitemanimalc2));
            binding.laymore.setVisibility(View.VISIBLE);
            binding.tv2.setText(mcontext.getString(R.string.level1));
            binding.tv4.setText(mcontext.getString(R.string.level3));
            binding.tv5.setText(AikaTool.changeStringWithRedStar(mcontext.getString(R.string.dailogmodesettip3)));
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(AikaTool.dip2px(mcontext, 16)));
            Glide.with(mcontext).load(R.drawable.dailogmodesettip3).apply(options).into(binding.imgview);

            InitOffLineView();
        } else {
            binding.tvtitle.setText(mcontext.getString(R.string.setitemanimalc3));
            binding.laymore.setVisibility(View.GONE);
            binding.tv2.setText(mcontext.getString(R.string.level1));
            binding.tv4.setText(mcontext.getString(R.string.level3));
            binding.tv5.setText(AikaTool.changeStringWithRedStar(mcontext.getString(R.string.dailogmodesettip1)));
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(AikaTool.dip2px(mcontext, 16)));
            Glide.with(mcontext).load(R.drawable.dailogmodesettip1).apply(options).into(binding.imgview);

        }
    }

    /**
     * Adds the offline panel into laymore and makes a tap anywhere on laymore open a time picker
     * given that panel's tv2 and tv4, whose text the sure handler parses.
     */
    private void InitOffLineView() {
        bindingoffine = Dailogcontent1Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Constraints are cloned before addView; the new child then gets width 0 (match
        // constraints) and is tied to all four parent edges so it spans laymore. applyTo writes
        // this back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laymore);
        binding.laymore.addView(bindingoffine.getRoot());
        constraintSet.constrainWidth(bindingoffine.getRoot().getId(), 0);
        constraintSet.constrainHeight(bindingoffine.getRoot().getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(bindingoffine.getRoot().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(bindingoffine.getRoot().getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(bindingoffine.getRoot().getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(bindingoffine.getRoot().getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.laymore);

        binding.laymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDailog timePickerDailog = new TimePickerDailog();
                timePickerDailog.showTimePickerDailog(mcontext, bindingoffine.tv2, bindingoffine.tv4);
            }
        });


    }

    /**
     * Adds the seconds-entry panel into laymore the same way as InitOffLineView, but with no click
     * handler; its editTextNumber is read only when sure is pressed.
     */
    private void InitOnlineView() {
        bindingonline = Dailogcontent2Binding.inflate((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laymore);
        binding.laymore.addView(bindingonline.getRoot());
        constraintSet.constrainWidth(bindingonline.getRoot().getId(), 0);
        constraintSet.constrainHeight(bindingonline.getRoot().getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(bindingonline.getRoot().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(bindingonline.getRoot().getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(bindingonline.getRoot().getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(bindingonline.getRoot().getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.laymore);


    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mOnSureButtonClickListener = listener;
    }

    /**
     * Passes mtype along with the command so a single listener can tell the modes apart.
     */
    private void clickSureButtonAction(String msg) {
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(mtype, msg);
        }
    }

}
