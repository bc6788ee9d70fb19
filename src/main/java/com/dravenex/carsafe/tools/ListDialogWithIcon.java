/*
 * Shows a confirm/cancel dialog that holds a list of icons from DialogListWithIconAdapter, with
 * selectId marked at the start. On confirm, the caller's listener receives the adapter's current
 * icon type as its second argument instead of a button code. Cancel only closes the dialog.
 */
package com.dravenex.carsafe.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.DialogListWithIconAdapter;

public class ListDialogWithIcon {

    public static void showDialog(Context context, int selectId, final DialogInterface.OnClickListener onClickListener){
        // The list is placed in a vertical LinearLayout, which becomes the dialog's custom view.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        final DialogListWithIconAdapter adapter = new DialogListWithIconAdapter(context,selectId);
        listView.setAdapter(adapter);
        linearLayout.addView(listView);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.iconselect))
                .setView(linearLayout)
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(onClickListener!=null){
                            onClickListener.onClick(dialogInterface,adapter.getIcontype());
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel),null)
                .create()
                .show();

    }
}
