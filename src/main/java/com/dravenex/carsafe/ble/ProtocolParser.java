/*
 * Turns hex-encoded tracker messages into Protocol0BResult objects, choosing the decoder by device
 * model. "NS39" goes through a check of the fixed-layout 0x0B frame and a decoder that reads each
 * field at a fixed offset. Every other model goes through the scan-reply decoder, which walks
 * per-device records and their tag/value fields into a map and then copies the map onto a result.
 * Both paths first strip non-hex characters and convert the text to bytes. Failures are printed
 * rather than thrown, and end as a null result or a skipped record. The parser keeps no state
 * between calls.
 */
package com.dravenex.carsafe.ble;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议解析器
 * 功能：解析多种协议格式，包括Protocol 0B和扫描应答格式
 */
public class ProtocolParser {

    // 协议类型常量
    private static final int PROTOCOL_TYPE_0B = 0x0B;

    /**
     * A null model makes the switch throw NullPointerException. The catch turns that into null, as
     * it does for an odd-length hex string and for reads past the end of the array.
     */
    public Protocol0BResult parserMessage(String svrData, String model) {
        try {
            switch (model) {
                case "NS39":
                    return parseType0B(svrData);
                case "K8":
                case "K8LR":
                default:
                    return parseOtherType(svrData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析0B协议
     */
    private Protocol0BResult parseType0B(String svrData) {
        byte[] bytes = hexStringToByteArray(svrData);
        return parseProtocol0BData(bytes);
    }

    /**
     * 解析其他类型（扫描应答）
     */
    private Protocol0BResult parseOtherType(String svrData) {
        byte[] bytes = hexStringToByteArray(svrData);

        // Byte 3 holds the record count. In a record starting at index, the serial bytes sit at
        // index+6 to index+13 and the record's length byte at index+14, so index moves by 14
        // before that length is read.
        int index = 3;

        // 解析数量（字节3）
        int number = bytes[index] & 0xFF;

        // 逐个解析每个IMEI数据
        for (int i = 0; i < number; i++) {
            // 解析IMEI（8字节，位于index+6起）
            String lSN = parserSn(bytes, index + 5);
            // Only the first record whose serial is valid and whose fields parse without exception
            // is returned. Invalid records are skipped by their length byte, and if no record
            // succeeds the method returns null.
            if (isValidImei(lSN)) {
                // 跳过14字节，指向数据长度
                index += 14;

                // 读取数据长度
                int lDataLen = bytes[index] & 0xFF;

                // A failing record, for example one whose tag reads run past the array, is logged
                // and skipped by its length instead of ending the scan.
                try {
                    // 解析设备信息
                    Map<String, Object> resultMap = parserDeviceInfo(bytes, lSN, index);

                    // 转换Map为Protocol0BResult对象
                    Protocol0BResult result = convertMapToProtocol0BResult(resultMap);

                    return result;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // 继续处理下一个设备
                index += lDataLen;
            } else {
                // 无效IMEI，跳过14字节后再跳过数据
                index += 14;
                // The length byte says how many further bytes to skip. With the first record at 3,
                // index becomes 17, and a length of 12 moves it to 29.
                index += bytes[index] & 0xFF;
            }
        }
        return null;
    }

    /**
     * 将Map转换为Protocol0BResult对象
     */
    private Protocol0BResult convertMapToProtocol0BResult(Map<String, Object> dataMap) {
        if (dataMap == null) {
            return null;
        }

        Protocol0BResult result = new Protocol0BResult();

        // 转换设备IMEI
        String deviceImei = (String) dataMap.get("deviceImei");
        if (deviceImei != null) {
            result.SN = deviceImei;
        }

        // 转换定位时间
        Long locateTime = (Long) dataMap.get("locateTime");
        // -1 is the sentinel parserDate uses for an all-zero date. In that case datetime is left
        // at 0.
        if (locateTime != null && locateTime != -1) {
            result.datetime = locateTime;
        }

        // 转换纬度
        Double latitude = (Double) dataMap.get("latitude");
        if (latitude != null) {
            result.latitude = latitude;
        }

        // 转换经度
        Double longitude = (Double) dataMap.get("longitude");
        if (longitude != null) {
            result.longitude = longitude;
        }

        // 转换电量
        Integer electricity = (Integer) dataMap.get("electricity");
        if (electricity != null) {
            result.electricityPercent = electricity;
        }

        // 转换信号强度
        Integer signalValue = (Integer) dataMap.get("signalValue");
        if (signalValue != null) {
            result.rssi = signalValue;
        }

        // 设置默认值
        result.deviceType = 0; // 扫描数据没有设备类型信息
        result.commandType = 0; // 设置为默认值
        result.deviceFlag = 0;  // 设置为默认值
        result.isDeviceSend = true; // 扫描数据默认为设备发送
        result.serial = null; // 扫描数据没有序列号

        return result;
    }

    /**
     * 格式化坐标为字符串
     */
    private String formatCoordinate(double degrees, boolean isLatitude) {
        // Splits signed decimal degrees into whole degrees and decimal minutes; the sign only
        // picks the hemisphere letter. Example: latitude -22.5 gives 22°30.000000'S.
        double absDegrees = Math.abs(degrees);
        int degreesPart = (int) Math.floor(absDegrees);
        double minutesPart = (absDegrees - degreesPart) * 60;

        String direction;
        if (isLatitude) {
            direction = degrees >= 0 ? "N" : "S";
        } else {
            direction = degrees >= 0 ? "E" : "W";
        }

        return String.format("%d°%.6f'%s", degreesPart, minutesPart, direction);
    }

    /**
     * 解析Protocol 0B数据
     */
    private Protocol0BResult parseProtocol0BData(byte[] data) {
        // Each failed check throws and lands in the catch below, which prints the trace and
        // returns null. The body decoder reads up to byte 32 (byte 34 with a serial) without its
        // own bounds check, so a frame shorter than 33 bytes ends in the same catch.
        try {
            // 1. 检查最小长度
            if (data == null || data.length < 10) {
                throw new Exception("数据长度不足");
            }

            // 2. 协议头校验（前两个字节固定为0x79 0x79）
            if (data[0] != 0x79 || data[1] != 0x79) {
                throw new Exception("协议头校验失败");
            }

            // 3. 提取协议内容长度（第3-4字节，大端序）
            int contentLength = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);

            // 4. 协议类型校验（第5字节必须是0x0B）
            int protocolType = data[4] & 0xFF;
            if (protocolType != PROTOCOL_TYPE_0B) {
                throw new Exception(String.format("协议类型不匹配，期望0x0B，实际0x%02X", protocolType));
            }

            // 5. 计算总数据长度（协议头2字节 + 长度域2字节 + 内容长度 + 结束符2字节）
            int expectedTotalLength = contentLength + 2 + 2 + 2; // contentLength是"类型+内容"的长度，再加上协议头、长度域和结束符
            // The header, the length field and the two end bytes add 6 to contentLength, so a
            // content length of 33 (0x0021) requires exactly 39 bytes.
            if (data.length != expectedTotalLength) {
                throw new Exception(String.format("数据长度不匹配，期望%d，实际%d",
                        expectedTotalLength, data.length));
            }

            // 6. 解析数据内容
            return parse0BDataBody(data);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析0B协议数据体
     */
    private Protocol0BResult parse0BDataBody(byte[] data) {
        // Offsets are absolute frame positions. Bytes 0-1 are the header, 2-3 the length and 4 the
        // type, so body fields start at 5.
        Protocol0BResult result = new Protocol0BResult();

        // 1. 设备类型 (5:5+1)
        result.deviceType = data[5] & 0xFF;

        // 2. 命令类型 (6:6)
        result.commandType = data[6] & 0xFF;

        // 3. SN(设备IMEI) (7:7+8)
        result.SN = parse0BSN(data, 7);

        // 4. 定位数据日期时间 (15:15+6)
        result.datetime = parse0BDateTime(data, 15);

        // 5. 纬度 (21:21+4)
        result.latitude = parse0BCoordinate(data, 21, true);

        // 6. 经度 (25:25+4)
        result.longitude = parse0BCoordinate(data, 25, false);

        // 7. 电池电压 (29:29+2)
        result.voltage = parse0BVoltage(data, 29);

        // 8. RSSI强度值 (31:31+1)
        result.rssi = parse0BRSSI(data, 31);

        // 9. 设备标志 (32:32)
        result.deviceFlag = data[32] & 0xFF;

        // 判断是否为设备主动发送的数据包
        result.isDeviceSend = (result.deviceFlag == 0);

        // 10. 服务器回复序列化可选 (33:33+2)
        // 第34个字节：序列号高8位，第35个字节：序列号低8位
        if (33 + 2 <= data.length - 4) {  // 确保有足够字节
            // The guard needs data.length >= 39, so that bytes 33-34 lie before the last four
            // bytes. Example: high 0x01 and low 0x2C give serial 300. Shorter frames leave serial
            // null.
            int highByte = data[33] & 0xFF;  // 序列号高8位
            int lowByte = data[34] & 0xFF;   // 序列号低8位
            result.serial = (highByte << 8) | lowByte;  // 16位序列号
        }

        return result;
    }

    /**
     * 解析SN(IMEI) - 8字节
     */
    private String parse0BSN(byte[] data, int start) {
        // Keeps all 16 hex digits, including leading zeros, so bytes 0x08 0x66 start "0866".
        // Unlike parserSn, nothing is dropped here; the display helpers strip the zeros.
        StringBuilder sn = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sn.append(String.format("%02X", data[start + i] & 0xFF));
        }
        return sn.toString();
    }

    /**
     * 解析日期时间（返回时间戳）
     */
    private long parse0BDateTime(byte[] data, int start) {
        long currentTime = System.currentTimeMillis();

        // The year byte is an offset from 2000, so 25 gives 2025. The time is interpreted in the
        // JVM default zone, so the same bytes give different epoch values under different zone
        // settings.
        int year = (data[start] & 0xFF) + 2000;
        int month = data[start + 1] & 0xFF;
        int day = data[start + 2] & 0xFF;
        int hour = data[start + 3] & 0xFF;
        int minute = data[start + 4] & 0xFF;
        int second = data[start + 5] & 0xFF;

        String dateTimeStr = String.format("%04d-%02d-%02dT%02d:%02d:%02d",
                year, month, day, hour, minute, second);

        // LocalDateTime.of rejects out-of-range fields such as month 0 or April 31. Such frames
        // get the current time instead of failing.
        try {
            // 使用LocalDateTime转换
            LocalDateTime dateTime = LocalDateTime.of(year, month, day, hour, minute, second);
            long timestamp = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The DateTimeResult is filled but only the timestamp leaves the method.
            DateTimeResult result = new DateTimeResult();
            result.year = year;
            result.month = month;
            result.day = day;
            result.hour = hour;
            result.minute = minute;
            result.second = second;
            result.isoString = dateTimeStr;
            result.timestamp = timestamp;
            return timestamp;
        } catch (Exception e) {
            return currentTime; // 如果解析失败，使用当前时间
        }
    }

    /**
     * 解析坐标 - 纬度/经度
     */
    private double parse0BCoordinate(byte[] data, int start, boolean isLatitude) {
        // Reads a big-endian signed 32-bit value, so a set top bit gives a negative coordinate by
        // two's complement, unlike the sign-bit handling in parserDeviceInfo. The scale is
        // 1,800,000 per degree: 40,500,000 gives 22.5. isLatitude does not enter the arithmetic.
        int rawValue = ((data[start] & 0xFF) << 24) |
                ((data[start + 1] & 0xFF) << 16) |
                ((data[start + 2] & 0xFF) << 8) |
                (data[start + 3] & 0xFF);

        // 转换为度
        double coordinate = (double) rawValue / 1800000;

        // 注意：纬度北纬为正，南纬为负；经度东经为正，西经为负
        // 这里简单转换，没有方向判断逻辑
        return coordinate;
    }

    /**
     * 解析电池电压
     */
    private double parse0BVoltage(byte[] data, int start) {
        // Unsigned big-endian 16-bit value in hundredths of a volt: 0x0172 = 370 gives 3.70 V.
        int rawValue = ((data[start] & 0xFF) << 8) | (data[start + 1] & 0xFF);
        double voltage = rawValue / 100.0; // 转换为V

        return voltage;
    }

    /**
     * 解析RSSI强度值
     */
    private int parse0BRSSI(byte[] data, int start) {
        int rawValue = data[start] & 0xFF;
        // Reinterprets the byte as signed: 0xC8 = 200 becomes -56, while 0x20 stays 32.
        int rssi = rawValue > 127 ? rawValue - 256 : rawValue;

        return rssi;
    }

    /**
     * index enters pointing at the record's length byte. Each tag is read at index+1 with its
     * value bytes after it, and each case advances index so that index+1 lands on the next tag.
     * The loop runs while index <= start+length and decodes 113 as a date (6 bytes), 114 as
     * latitude and longitude (4+4), 115 as battery (1) and 116 as signal (1). A repeated tag
     * overwrites the earlier map entry, and a read past the array throws to parseOtherType.
     */
    private Map<String, Object> parserDeviceInfo(byte[] data, String lSN, int index) {
        int lDataLen = data[index] & 0xFF;
        int numberTagEnd = lDataLen + index;
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("deviceImei", lSN);

        while (index < numberTagEnd + 1) {
            int tag = data[index + 1] & 0xFF;
            switch (tag) {
                case 113:
                    Long locateTime = parserDate(data, index + 1);
                    // The tag plus six date bytes: moving by 7 puts the next tag at old index+8.
                    index += 7;
                    if (locateTime != null && locateTime != -1) {
                        resultMap.put("locateTime", locateTime);
                    } else {
                        System.err.println(lSN + "," + "时间异常");
                    }
                    break;
                case 114:
                    int lVal1 = (data[index + 2] & 0xFF);
                    int lVal2 = data[index + 3] & 0xFF;
                    int lVal3 = data[index + 4] & 0xFF;
                    int lVal4 = data[index + 5] & 0xFF;
                    // Sign-magnitude: the low 7 bits of the first byte begin a 31-bit magnitude,
                    // and that byte's top bit, taken by the shift pair below, negates it. Example:
                    // first byte 0x82 followed by three zero bytes gives 33,554,432 / 1,800,000 ≈
                    // 18.64, negated to -18.64.
                    double latitudeVal = (((lVal1 & 0x7F) << 24) | (lVal2 << 16) | (lVal3 << 8) | lVal4) / 1800000.0;
                    if ((lVal1 << 24) >>> 31 == 1) {
                        latitudeVal = -latitudeVal;
                    }
                    resultMap.put("latitude", latitudeVal);
                    lVal1 = (data[index + 6] & 0xFF);
                    lVal2 = data[index + 7] & 0xFF;
                    lVal3 = data[index + 8] & 0xFF;
                    lVal4 = data[index + 9] & 0xFF;
                    double longitudeVal = (((lVal1 & 0x7F) << 24) | (lVal2 << 16) | (lVal3 << 8) | lVal4) / 1800000.0;
                    if ((lVal1 << 24) >>> 31 == 1) {
                        longitudeVal = -longitudeVal;
                    }
                    resultMap.put("longitude", longitudeVal);
                    // Moving by 9 skips the tag and both 4-byte values, so the next tag is read at
                    // old index+10.
                    index += 9;
                    break;
                case 115:
                    // Steps onto the single value byte, so the next tag is read right after it.
                    index += 2;
                    resultMap.put("electricity", data[index] & 0xFF);
                    break;
                case 116:
                    index += 2;
                    resultMap.put("signalValue", data[index] & 0xFF);
                    break;
                default:
                    // Unknown bytes advance by one, so the value bytes of an unknown tag are
                    // themselves examined as tags.
                    index += 1;
            }
        }
        return resultMap;
    }

    /**
     * dIndex points at the tag. The six bytes after it are year-since-2000, month, day, hour,
     * minute and second.
     */
    private Long parserDate(byte[] data, int dIndex) {
        long now = System.currentTimeMillis();
        int lYear = data[dIndex + 1] & 0xFF;
        int lMonth = data[dIndex + 2] & 0xFF;
        int lDay = data[dIndex + 3] & 0xFF;
        int lHour = data[dIndex + 4] & 0xFF;
        int lMinute = data[dIndex + 5] & 0xFF;
        int lSecond = data[dIndex + 6] & 0xFF;

        // An all-zero year and month mark an absent time and return the -1 sentinel that callers
        // filter out.
        if (lYear == 0 && lMonth == 0)
        {
            return -1L;
        }

        String dateTimeStr = String.format("20%02d-%02d-%02dT%02d:%02d:%02d",
                lYear, lMonth, lDay, lHour, lMinute, lSecond);

        try {
            // Date counts years from 1900 and months from 0, hence +100 and -1. It normalises
            // out-of-range fields, so day 32 rolls into the next month, and it uses the default
            // time zone.
            Date date = new Date(lYear + 100, lMonth - 1, lDay, lHour, lMinute, lSecond);
            long time = date.getTime();
            // 时间矫正，如果 这个时间点 当前时间超过10分钟，那么就使用现在的时间
            if (time > now + (10 * 60000)) {
                // A time more than 600,000 ms ahead of now is clamped to now; past times pass
                // through unchanged.
                return now;
            }
            return time;
        } catch (Exception e) {
            return now; // 如果解析失败，使用当前时间
        }
    }

    /**
     * The pre-increment starts reading at index+1 and covers 8 bytes. Each nibble is appended as a
     * decimal number and the first character is dropped, so bytes 0x08 0x66 start "866" and yield
     * 15 digits. Any nibble from 10 to 15 appends two characters, which pushes the length past 15
     * and fails isValidImei.
     */
    private String parserSn(byte[] data, int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            byte current = data[++index];
            int upperBit = (current & 0xFF) >> 4 & 0x0F;
            int lowerBit = current & 0x0F;
            sb.append(upperBit).append(lowerBit);
        }
        return sb.substring(1);
    }

    private boolean isValidImei(String imei) {
        if (imei == null || imei.length() != 15) return false;
        // Also rejects a serial made of fifteen zeros.
        return !imei.matches("^0{15}$");
    }

    private byte[] hexStringToByteArray(String s) {
        // Separators such as spaces or colons are removed first. An odd digit count then throws,
        // which parserMessage turns into null.
        s = s.replaceAll("[^0-9A-Fa-f]", "");
        if (s.length() % 2 != 0)
            throw new IllegalArgumentException("Hex string length must be even");
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i += 2) {
            data[i / 2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
        }
        return data;
    }

    // 测试用例
    public static void main(String[] args) {
        // Runs one scan-reply message through the default branch and one 0x0B frame through the
        // "NS39" branch, and prints each result's toString.
        ProtocolParser parser = new ProtocolParser();

        // 测试扫描应答格式
        String scanData = "797900260b70001c0108668580745714431271190c030b010872027c66010c2b6a33732b742b005b25a50d0a";
        Protocol0BResult scanResult = parser.parserMessage(scanData, "K8");
        System.out.println("K8畜牧解析结果: " + scanResult);

        // 测试0B协议格式
        String type0BData = "797900210BA0190866858074559455190C020B2014027C64C80C2B6A8601A02D00000059BE0D0A";
        Protocol0BResult type0BResult = parser.parserMessage(type0BData, "NS39");
        System.out.println("NS39车载解析结果: " + type0BResult);
    }

    /**
     * Protocol 0B解析结果
     */
    public static class Protocol0BResult {
        public int deviceType;        // 设备类型
        public int commandType;       // 命令类型
        public String SN;             // SN(设备IMEI)
        /**
         * Epoch milliseconds. It is 0 when a scan record had no usable time.
         */
        public long datetime;
        public double latitude;       // 纬度（可直接用于地图）
        public double longitude;      // 经度（可直接用于地图）
        public double voltage;           // 电池电压（V）
        public int electricityPercent;   // 电池电量百分比（0-100%）
        public int rssi;              // RSSI强度值（dBm）
        public int deviceFlag;        // 设备标志
        public boolean isDeviceSend;  // 是否为设备数据（deviceFlag=0为true，表示设备发送）
        /**
         * Null for scan results and for 0x0B frames shorter than 39 bytes.
         */
        public Integer serial;        // 服务器回复序列号（可选，可能为null）

        @Override
        public String toString() {
            return String.format(
                    "Protocol0BResult{deviceType=0x%02X, commandType=0x%02X, " +
                            "SN='%s', locateTime=%d, latitude=%.6f, longitude=%.6f, voltage=%.2fV, " +
                            "electricityPercent=%d%%, rssi=%d, deviceFlag=0x%02X, isDeviceSend=%s, serial=%s}",
                    deviceType, commandType,
                    SN != null ? SN.replaceFirst("^0+", "") : "null",
                    datetime, latitude, longitude, voltage,
                    electricityPercent, rssi, deviceFlag, isDeviceSend,
                    serial != null ? serial.toString() : "null"
            );
        }

        // 工具方法：获取格式化后的SN（去除前导0）
        public String getFormattedSN() {
            if (SN == null || SN.isEmpty()) return "";
            // replaceFirst strips every leading zero. An all-zero SN would become empty, so "0" is
            // returned instead.
            String formatted = SN.replaceFirst("^0+", "");
            return formatted.isEmpty() ? "0" : formatted;
        }

        // 工具方法：获取电压字符串
        public String getVoltageString() {
            // Exactly 0 is treated as unset, which covers every scan result, and shows as an empty
            // string.
            if (voltage == 0) return "";
            return String.format("%.2fV", voltage);
        }

        // 工具方法：获取电量百分比字符串
        public String getElectricityString() {
            // Values outside 0-100 show as an empty string.
            if (electricityPercent < 0 || electricityPercent > 100) return "";
            return String.format("%d%%", electricityPercent);
        }

        // 工具方法：获取RSSI字符串
        public String getRssiString() {
            // Always prints a minus sign followed by the magnitude, so -56 gives "-56 dBm".
            return String.format("-%d dBm", Math.abs(rssi));
        }
    }

    /**
     * 坐标解析结果类（扩展用）
     */
    public static class CoordinateResult {
        public double degrees;        // 度数
        public int raw;              // 原始值
        public String formatted;     // 格式化字符串
    }

    /**
     * 电压解析结果类（扩展用）
     */
    public static class VoltageResult {
        public double voltage;       // 电压值（V）
        public int raw;             // 原始值
        public String formatted;    // 格式化字符串
    }

    /**
     * RSSI解析结果类（扩展用）
     */
    public static class RSSIResult {
        public int value;           // RSSI值（dBm）
        public int raw;             // 原始值
        public String formatted;    // 格式化字符串
    }

    /**
     * 电量百分比解析结果类（扩展用）
     */
    public static class ElectricityPercentResult {
        public int percent;         // 电量百分比（0-100）
        public int raw;             // 原始值
        public String formatted;    // 格式化字符串
    }

    /**
     * DateTime解析结果类（扩展用）
     */
    public static class DateTimeResult {
        /**
         * Only parse0BDateTime builds one, and that method returns just the timestamp.
         */
        public int year;            // 年份
        public int month;           // 月份
        public int day;             // 天
        public int hour;            // 时
        public int minute;          // 分
        public int second;          // 秒
        public String isoString;    // ISO格式时间字符串
        public long timestamp;      // 时间戳（毫秒）
    }
}
