/* Stand-in for XPopup (com.lxj.xpopup): a builder for confirm and centre-list popups, shown as platform
 * AlertDialogs. A null cancel or confirm text falls back to the platform's Cancel / OK. */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss;
        /** Drag-to-close applies to bottom and drawer popups; the centre popups here have none. */
        private boolean enableDrag = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.destroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            this.enableDrag = enableDrag;
            return this;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                       CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener,
                    isHideCancel, 0);
        }

        /**
         * bindLayoutId, when not 0, is inflated as the dialog body below the title and content.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                       CharSequence confirmBtnText, final OnConfirmListener confirmListener,
                                       final OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (title != null && title.length() > 0) {
                b.setTitle(title);
            }
            b.setMessage(content);
            if (bindLayoutId != 0) {
                // Here the layout is set as an extra view under the title and message, which stay
                // in place. In XPopup, bindLayoutId replaces the confirm popup's own layout, and
                // that layout must then hold the title, content, cancel and confirm views itself.
                b.setView(bindLayoutId);
            }
            b.setPositiveButton(confirmBtnText != null ? confirmBtnText : context.getText(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmListener != null) {
                                confirmListener.onConfirm();
                            }
                        }
                    });
            if (!isHideCancel) {
                b.setNegativeButton(cancelBtnText != null ? cancelBtnText : context.getText(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (cancelListener != null) {
                                    cancelListener.onCancel();
                                }
                            }
                        });
            }
            return new BasePopupView(b, destroyOnDismiss);
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asCenterList(title, data, null, -1, selectListener);
        }

        /**
         * checkedPosition marks one item as checked (-1 for none). With iconIds each item shows its
         * icon on the left instead of a check mark.
         */
        public BasePopupView asCenterList(CharSequence title, final String[] data, final int[] iconIds,
                                          int checkedPosition, final OnSelectListener selectListener) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (title != null && title.length() > 0) {
                b.setTitle(title);
            }
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(which, data[which]);
                    }
                }
            };
            if (iconIds != null) {
                b.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView tv = (TextView) super.getView(position, convertView, parent);
                        tv.setCompoundDrawablesWithIntrinsicBounds(position < iconIds.length ? iconIds[position] : 0, 0, 0, 0);
                        return tv;
                    }
                }, click);
            } else {
                b.setSingleChoiceItems(data, checkedPosition, click);
            }
            return new BasePopupView(b, destroyOnDismiss);
        }
    }
}
