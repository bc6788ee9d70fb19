/*
 * Shows a dialog that asks for one number for the device labelled with aimei. On Send, it turns a
 * valid number into a "MODE,23,<n>" command string. The string is not sent from here: it goes as a
 * Message with what=2 to the Handler given to the constructor. createdoilog must be called to
 * build and show the dialog, and invalid input only shows a toast.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.R;

public class DingShiSet2Dailog {
    private EditText mEditText;
    private AlertDialog dialog;
    private String mimei;
    private Context mContext;
    private Handler mhandler;
    private int selectid;
    public DingShiSet2Dailog(Context aContext,String aimei,Handler amhandler) {
        mContext = aContext;
        mimei = aimei;
        mhandler = amhandler;

        selectid = -1;

    }


    public void createdoilog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(mContext.getString(R.string.MotionReport));

        View inflate = View.inflate(mContext, R.layout.setmode23, null);
        TextView mtextView = (TextView) inflate.findViewById(R.id.tv1);
        // The label reads "<headitem0 text>:<aimei>".
        String str = String.format("%s"+":"+"%s",mContext.getString(R.string.headitem0),mimei);
        mtextView.setText(str);
          mEditText = (EditText) inflate.findViewById(R.id.et1);
        // The numeric input class shows a number keyboard. Parsing below still catches text that
        // is not a valid int, such as a value beyond int range.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(inflate);
        builder.setCancelable(true);   //点击对话框以外的区域是否让对话框消失

        builder.setPositiveButton(mContext.getString(R.string.send), new DialogInterface.OnClickListener()   //设置确定按钮，并给按钮设置一个监听器
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Validation runs before dismiss, so the dialog closes on Send even when the value
                // is rejected.
                askthbuttom();
                dialog.dismiss();
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener()   //设置取消按钮
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).create();      //创建AlertDialog对象

        // Builds a dialog from the builder, keeps it in the field, then shows it.
        dialog = builder.create();
        dialog.show();
    }

    private void askthbuttom(){
        String setmimai = mEditText.getText().toString();
        if(setmimai.length()>0) {
            int isolimit;
            try {
                isolimit = Integer.parseInt(setmimai);
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, mContext.getString(R.string.tipviewtv6), Toast.LENGTH_LONG).show();
                return;
            }
            // Accepts 0 or any value of 30 and above; for example, 15 and -5 are rejected while 0
            // and 45 pass.
            if ((isolimit < 30&&isolimit != 0)||(isolimit < 10 &&isolimit != 0)) {
                Toast.makeText(mContext, mContext.getString(R.string.tipviewtv6), Toast.LENGTH_LONG).show();
            } else {
                StringBuilder stringBuilder = new StringBuilder("MODE,23");
                // Appends the raw text, not the parsed int, so leading zeros stay; for example,
                // "045" gives "MODE,23,045".
                stringBuilder.append(String.format(",%s", mEditText.getText().toString()));
                if (mhandler != null) {
                    Message message = new Message();
                    // The receiving Handler must recognise what=2; with no Handler, the command is
                    // dropped without notice.
                    message.what = 2;
                    message.obj = stringBuilder.toString();
                    mhandler.sendMessage(message);
                }
            }
        }else{
            Toast.makeText(mContext,mContext.getString(R.string.tipviewtv6),Toast.LENGTH_LONG).show();
        }
    }
}
