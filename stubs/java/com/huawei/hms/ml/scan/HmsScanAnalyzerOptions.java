/* Stand-in for HMS Scan Kit (com.huawei.hms.ml.scan): what the scan screen accepts and how it looks: the code
 * types (bits of HmsScan.*_SCAN_TYPE), the view type (1 shows the title bar naming the types) and whether an
 * empty result is refused (error check). */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int mode;
    public final int viewType;
    public final boolean errorCheck;

    private HmsScanAnalyzerOptions(int mode, int viewType, boolean errorCheck) {
        this.mode = mode;
        this.viewType = viewType;
        this.errorCheck = errorCheck;
    }

    public static class Creator {
        private int mode;
        private int viewType;
        private boolean errorCheck;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) {
                mode |= t;
            }
            return this;
        }

        public Creator setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, viewType, errorCheck);
        }
    }
}
