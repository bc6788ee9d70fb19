/*
 * Estimates LoRa link distance from RSSI by piecewise-linear interpolation over one of two fixed
 * tables, chosen by spreading factor 7 or 8. calculateLoraDistance finds the first table row whose
 * RSSI span contains the reading, interpolates between that row's distance bounds and rounds to
 * one decimal. formatDistanceDisplay wraps that in localized resource strings and turns exceptions
 * into error text. The tables are filled once in static initializers and only read afterwards.
 */
package com.dravenex.carsafe.ble;

import android.content.Context;
import android.content.res.Resources;

import com.dravenex.carsafe.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoraDistanceCalculator {

    // 扩频因子7（NS39车载）配置
    private static final List<DistanceConfig> SF7_CONFIG = new ArrayList<>();
    // 扩频因子8（K8畜牧）配置
    private static final List<DistanceConfig> SF8_CONFIG = new ArrayList<>();

    // 初始化扩频因子7（NS39车载）配置
    static {
        // Rows must stay ordered from strongest to weakest RSSI with shared boundaries, because
        // the lookup takes the first match; a boundary value such as -10 therefore belongs to the
        // earlier row.
        SF7_CONFIG.add(new DistanceConfig(0, -10, 0, 3));
        SF7_CONFIG.add(new DistanceConfig(-10, -15, 3, 5));
        SF7_CONFIG.add(new DistanceConfig(-15, -20, 5, 40));
        SF7_CONFIG.add(new DistanceConfig(-20, -25, 40, 75));
        SF7_CONFIG.add(new DistanceConfig(-25, -30, 75, 110));
        SF7_CONFIG.add(new DistanceConfig(-30, -35, 110, 145));
        SF7_CONFIG.add(new DistanceConfig(-35, -40, 145, 200));
        SF7_CONFIG.add(new DistanceConfig(-40, -50, 200, 275));
        SF7_CONFIG.add(new DistanceConfig(-50, -60, 275, 350));
        SF7_CONFIG.add(new DistanceConfig(-60, -70, 350, 425));
        SF7_CONFIG.add(new DistanceConfig(-70, -80, 425, 500));
        SF7_CONFIG.add(new DistanceConfig(-80, -90, 500, 575));
        SF7_CONFIG.add(new DistanceConfig(-90, -100, 575, 650));
        SF7_CONFIG.add(new DistanceConfig(-100, -110, 650, 725));
        SF7_CONFIG.add(new DistanceConfig(-110, -120, 725, 800));
        // Open-ended last row with equal distances, so every reading below -120 dBm maps to 800 m.
        SF7_CONFIG.add(new DistanceConfig(-120, Double.NEGATIVE_INFINITY, 800, 800));
    }

    // 初始化扩频因子8（K8畜牧）配置
    static {
        SF8_CONFIG.add(new DistanceConfig(0, -10, 0, 3));
        SF8_CONFIG.add(new DistanceConfig(-10, -15, 3, 5));
        SF8_CONFIG.add(new DistanceConfig(-15, -20, 5, 65));
        SF8_CONFIG.add(new DistanceConfig(-20, -25, 65, 125));
        SF8_CONFIG.add(new DistanceConfig(-25, -30, 125, 185));
        SF8_CONFIG.add(new DistanceConfig(-30, -35, 185, 245));
        SF8_CONFIG.add(new DistanceConfig(-35, -40, 245, 300));
        SF8_CONFIG.add(new DistanceConfig(-40, -50, 300, 400));
        SF8_CONFIG.add(new DistanceConfig(-50, -60, 400, 500));
        SF8_CONFIG.add(new DistanceConfig(-60, -70, 500, 600));
        SF8_CONFIG.add(new DistanceConfig(-70, -80, 600, 700));
        SF8_CONFIG.add(new DistanceConfig(-80, -90, 700, 775));
        SF8_CONFIG.add(new DistanceConfig(-90, -100, 775, 850));
        SF8_CONFIG.add(new DistanceConfig(-100, -110, 850, 925));
        SF8_CONFIG.add(new DistanceConfig(-110, -120, 925, 1000));
        // Open-ended last row whose 100 m span is spread over an assumed 10 dB, so estimates keep
        // growing past 1100 m; -140 dBm gives 1200 m.
        SF8_CONFIG.add(new DistanceConfig(-120, Double.NEGATIVE_INFINITY, 1000, 1100));
    }

    /**
     * Formats with no decimal places, so the one-decimal value from calculateLoraDistance is shown
     * as a whole number.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0");

    /**
     * 计算LoRa通信距离（支持车载和畜牧场景）
     * @param rssi 接收信号强度(dBm)
     * @param spreadingFactor 扩频因子(7=NS39车载, 8=K8畜牧)
     * @return 计算出的距离(米)
     * @throws IllegalArgumentException 当扩频因子不是7或8时抛出
     */
    public static double calculateLoraDistance(double rssi, int spreadingFactor) {
        // getLocalizedErrorMessage matches on this message text, so changing it loses the
        // localized error.
        if (spreadingFactor != 7 && spreadingFactor != 8) {
            throw new IllegalArgumentException("扩频因子仅支持7（NS39车载）或8（K8畜牧）");
        }

        List<DistanceConfig> config = spreadingFactor == 7 ? SF7_CONFIG : SF8_CONFIG;
        DistanceConfig matchedRange = null;

        // 查找匹配的RSSI范围
        for (DistanceConfig range : config) {
            // For SF7 at -80 dBm the first row containing it is (-70, -80), giving 425 + 75 × 10 /
            // 10 = 500 m.
            if (rssi <= range.rStart && rssi >= range.rEnd) {
                matchedRange = range;
                break;
            }
        }

        // 未匹配时使用最后一个区间
        if (matchedRange == null) {
            // Readings above 0 dBm match no row and fall back here; with the SF7 table this gives
            // 800 m.
            matchedRange = config.get(config.size() - 1);
        }

        // 计算距离
        double rStart = matchedRange.rStart;
        double rEnd = matchedRange.rEnd;
        double dStart = matchedRange.dStart;
        double dEnd = matchedRange.dEnd;

        double distance;
        // Without the assumed width, dividing by rStart - rEnd would mean dividing by infinity,
        // which collapses the result to dStart.
        if (rEnd == Double.NEGATIVE_INFINITY) {
            // 处理无下限情况
            double rAssumed = 10; // 按10dB区间宽度计算
            // For SF8 at -125 dBm: 1000 + 100 × 5 / 10 = 1050 m.
            distance = dStart + (dEnd - dStart) * (rStart - rssi) / rAssumed;
        } else {
            distance = dStart + (dEnd - dStart) * (rStart - rssi) / (rStart - rEnd);
        }

        return roundToDecimalPlaces(distance, 1); // 保留一位小数
    }

    /**
     * 四舍五入到指定小数位数
     */
    private static double roundToDecimalPlaces(double value, int places) {
        // NaN and infinities are passed through because BigDecimal cannot represent them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through Double.toString avoids the double's exact binary expansion, so 12.25
        // rounds half-up to 12.3.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 格式化距离为显示字符串
     * @param context 上下文环境用于获取资源
     */
    public static String formatDistanceDisplay(Context context, double rssi, int spreadingFactor) {
        try {
            double distance = calculateLoraDistance(rssi, spreadingFactor);
            return context.getString(R.string.lora_distance_format,
                    DECIMAL_FORMAT.format(distance),
                    DECIMAL_FORMAT.format(rssi));
        } catch (IllegalArgumentException e) {
            // Invalid spreading factors land here; the format receives the localized message, the
            // raw rssi and the factor.
            return context.getString(R.string.lora_distance_calculation_failed,
                    getLocalizedErrorMessage(context, e.getMessage()),
                    rssi,
                    spreadingFactor);
        } catch (Exception e) {
            // Any other exception is shown with its raw message, without localization.
            return context.getString(R.string.lora_distance_calculation_error,
                    e.getMessage(),
                    rssi,
                    spreadingFactor);
        }
    }

    /**
     * 获取本地化错误消息
     */
    private static String getLocalizedErrorMessage(Context context, String originalMessage) {
        // Maps a known exception message to its string resource by substring match and otherwise
        // returns the message unchanged.
        Resources res = context.getResources();
        if (originalMessage.contains("扩频因子仅支持")) {
            return res.getString(R.string.lora_spreading_factor_invalid);
        } else if (originalMessage.contains("RSSI必须是数字")) {
            return res.getString(R.string.lora_rssi_invalid);
        }
        return originalMessage;
    }

    /**
     * 获取场景描述
     */
    public static String getScenarioDescription(Context context, int spreadingFactor) {
        Resources res = context.getResources();
        // Factors other than 7 or 8 get the unknown-scenario string instead of an exception.
        switch (spreadingFactor) {
            case 7:
                return res.getString(R.string.lora_scenario_ns39);
            case 8:
                return res.getString(R.string.lora_scenario_k8);
            default:
                return res.getString(R.string.lora_scenario_unknown);
        }
    }

    /**
     * RSSI距离配置类
     */
    private static class DistanceConfig {
        /**
         * rStart is the stronger (higher) bound and rEnd the weaker one; a reading matches when
         * rEnd <= rssi <= rStart.
         */
        final double rStart; // RSSI区间起始（降序排列）
        final double rEnd;   // RSSI区间结束
        final double dStart; // 区间起始距离（米）
        final double dEnd;   // 区间结束距离（米）

        DistanceConfig(double rStart, double rEnd, double dStart, double dEnd) {
            this.rStart = rStart;
            this.rEnd = rEnd;
            this.dStart = dStart;
            this.dEnd = dEnd;
        }
    }

    /**
     * 主方法（用于测试）
     */
    public static void main(String[] args) {
        // 测试用例：{RSSI绝对值, 扩频因子}
        int[][] testCases_data = {
                {0, 7},
                {80, 7},
                {150, 7},
                {20, 8},
                {100, 8},
                {200, 8}
        };

        System.out.println("LoRa距离计算测试：");
        System.out.println("====================");

        for (int[] testCase : testCases_data) {
            // Test values are stored as positive magnitudes and negated, so {150, 7} becomes -150
            // dBm and yields 800 m.
            double rssi = -testCase[0]; // 转换为负数表示dBm
            int sf = testCase[1];
            try {
                double distance = calculateLoraDistance(rssi, sf);
                System.out.printf("RSSI: %.1f dBm, SF%d -> 距离: %.1f 米%n",
                        rssi, sf, distance);
            } catch (IllegalArgumentException e) {
                System.out.printf("RSSI: %.1f dBm, SF%d -> 错误: %s%n",
                        rssi, sf, e.getMessage());
            }
        }
    }
}
