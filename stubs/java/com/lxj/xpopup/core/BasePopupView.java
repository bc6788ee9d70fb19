/* Stand-in for XPopup (com.lxj.xpopup.core): the popup an XPopup.Builder returns, here a platform AlertDialog.
 * With destroy-on-dismiss the dialog is dropped when it closes and the next show() builds a new one;
 * otherwise the same dialog is shown again. */
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class BasePopupView {

    private final AlertDialog.Builder builder;
    private final boolean destroyOnDismiss;
    private AlertDialog dialog;

    public BasePopupView(AlertDialog.Builder builder, boolean destroyOnDismiss) {
        this.builder = builder;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (destroyOnDismiss) {
                        dialog = null;
                    }
                }
            });
        }
        dialog.show();
        return this;
    }
}
