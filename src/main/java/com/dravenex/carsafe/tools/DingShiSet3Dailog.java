/*
 * Shows a dialog that asks for two numbers for the device labelled with aimei. On Send, it builds
 * a "MODE,2,<first>,<second>" command string. As in the single-value dialog, the string goes as a
 * Message with what=2 to the constructor's Handler rather than being sent here. createdoilog must
 * be called to show it, and any invalid or empty input only shows a toast.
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

public class DingShiSet3Dailog {
    private EditText mEditText1;
    private EditText mEditText2;
    private AlertDialog dialog;
    private String mimei;
    private Context mContext;
    private Handler mhandler;
    private int selectid;
    public DingShiSet3Dailog(Context aContext, String aimei, Handler amhandler) {
        mContext = aContext;
        mimei = aimei;
        mhandler = amhandler;

        selectid = -1;

    }


    public void createdoilog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(mContext.getString(R.string.OnlineReport));

        // The layout supplies the label and two number fields, et1 and et2.
        View inflate = View.inflate(mContext, R.layout.setmode2nm, null);
        TextView mtextView = (TextView) inflate.findViewById(R.id.tv1);
        String str = String.format("%s"+":"+"%s",mContext.getString(R.string.headitem0),mimei);
        mtextView.setText(str);
        mEditText1 = (EditText) inflate.findViewById(R.id.et1);
        mEditText1.setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditText2 = (EditText) inflate.findViewById(R.id.et2);
        mEditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(inflate);
        builder.setCancelable(true);   //点击对话框以外的区域是否让对话框消失

        builder.setPositiveButton(mContext.getString(R.string.send), new DialogInterface.OnClickListener()   //设置确定按钮，并给按钮设置一个监听器
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Validation runs before dismiss, so the dialog closes on Send even when the
                // values are rejected.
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

        dialog = builder.create();
        dialog.show();
    }

    private void askthbuttom(){
        String setmimei1 = mEditText1.getText().toString();
        String setmimei2 = mEditText2.getText().toString();
        // Both fields must be non-empty; if either is blank, the toast shows and nothing is sent.
        if(setmimei1.length()>0&&setmimei2.length()>0) {
            int setm1;
            int setm2;
            try {
                // If either value fails to parse, the same toast shows and no command is built.
                setm1 = Integer.parseInt(setmimei1);
                setm2 = Integer.parseInt(setmimei2);
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, mContext.getString(R.string.tipviewtv6), Toast.LENGTH_LONG).show();
                return;
            }
            // The first value must be 0 or at least 10, and the second 0 or at least 30. For
            // example, 5 and 60 is rejected, while 10 and 30, or 0 and 0, pass.
            if ((setm2 < 30 && setm2 != 0 ) || (setm1 < 10 && setm1 != 0 )) {
                Toast.makeText(mContext, mContext.getString(R.string.tipviewtv6), Toast.LENGTH_LONG).show();
            } else {
                StringBuilder stringBuilder = new StringBuilder("MODE,2");
                // Appends both raw texts in field order, so leading zeros stay; for example, "10"
                // and "030" give "MODE,2,10,030".
                stringBuilder.append(String.format(",%s,%s", mEditText1.getText().toString(), mEditText2.getText().toString()));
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
