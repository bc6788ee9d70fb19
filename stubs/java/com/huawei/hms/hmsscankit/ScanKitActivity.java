/* Stand-in for HMS Scan Kit (com.huawei.hms.hmsscankit): the scan screen without a camera. The user types the
 * text of the code; OK returns it as an HmsScan in "SCAN_RESULT" with RESULT_OK, Cancel or Back returns
 * RESULT_CANCELED. With error check on, an empty text is refused. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    static final String EXTRA_MODE = "ScanMode";
    static final String EXTRA_VIEW_TYPE = "ScanViewType";
    static final String EXTRA_ERROR_CHECK = "ScanErrorCheck";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean errorCheck = getIntent().getBooleanExtra(EXTRA_ERROR_CHECK, false);
        int mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (getIntent().getIntExtra(EXTRA_VIEW_TYPE, 0) == 1) {
            StringBuilder types = new StringBuilder();
            if ((mode & HmsScan.QRCODE_SCAN_TYPE) != 0) {
                types.append("QR code");
            }
            if ((mode & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) {
                types.append(types.length() > 0 ? " / " : "").append("DataMatrix");
            }
            TextView title = new TextView(this);
            title.setTextSize(20);
            title.setText("Scan " + (types.length() > 0 ? types : "code"));
            root.addView(title);
        }
        // Unlike Scan Kit, whose scan screen reads the code through the camera, this stub takes
        // the code as typed text and returns it, trimmed, as HmsScan.originalValue.
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("Code text");
        root.addView(input);

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    if (errorCheck) {
                        input.setError("No code");
                        return;
                    }
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(text)));
                }
                finish();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }
}
