/* Stand-in for HMS Scan Kit (com.huawei.hms.hmsscankit): opens the scan screen (ScanKitActivity) for a result.
 * The caller gets the HmsScan back in onActivityResult for requestCode, under the extra "SCAN_RESULT". */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.EXTRA_MODE, options.mode);
        intent.putExtra(ScanKitActivity.EXTRA_VIEW_TYPE, options.viewType);
        intent.putExtra(ScanKitActivity.EXTRA_ERROR_CHECK, options.errorCheck);
        activity.startActivityForResult(intent, requestCode);
    }
}
