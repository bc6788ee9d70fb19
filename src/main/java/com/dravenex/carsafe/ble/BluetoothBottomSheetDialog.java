/*
 * Wraps a Material BottomSheetDialog built from a view-binding layout. The constructor wires the
 * confirm button and the dismiss listener once, then the caller sets a listener and calls
 * showBluetoothDialog.
 */
package com.dravenex.carsafe.ble;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravenex.carsafe.databinding.DialogBottomSheetBluetoothBinding;

/**
 * Bottom sheet asking the user to turn Bluetooth on. The confirm button reports to the listener
 * and closes the sheet; every close, by button or by swipe, reports onDialogDismissed.
 */
public class BluetoothBottomSheetDialog {
    private BottomSheetDialog dialog;
    private DialogBottomSheetBluetoothBinding binding;
    private OnDialogButtonClickListener mOnDialogButtonClickListener;

    public interface OnDialogButtonClickListener {
        void onConfirmButtonClicked();

        void onDialogDismissed();
    }

    public BluetoothBottomSheetDialog(Context context) {
        binding = DialogBottomSheetBluetoothBinding.inflate(LayoutInflater.from(context));
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click only closes the sheet.
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onConfirmButtonClicked();
                }
                // Dismissing here also runs the dismiss listener, so a confirm reports
                // onConfirmButtonClicked and then onDialogDismissed.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onDialogDismissed();
                }
            }
        });
    }

    /**
     * Both callbacks read this field when they run, so the listener can be set before or after the
     * sheet is shown.
     */
    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.mOnDialogButtonClickListener = listener;
    }

    public void showBluetoothDialog() {
        dialog.show();
    }
}
