/*
 * Frames a text payload with a CRC16 header and a length byte, pads it to a 16-byte multiple and
 * passes it to AESUtils for AES-ECB encryption under the class key. dencryptData reverses this,
 * checking the length byte and the low CRC byte before returning the text. Hex helpers convert
 * between bytes and hex strings for both directions. parseLoraMessage walks a raw LoRa frame from
 * offset 6 and splits it into per-device records. parseDeviceInfo turns each record's type-tagged
 * fields into coordinates, an epoch timestamp and a battery level, and sendParsedDataBroadcast
 * delivers such a map to receivers inside this app.
 */
package com.dravenex.carsafe.ble;

import android.content.Context;
import android.content.Intent;

import com.dravenex.carsafe.tools.AESUtils;

import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DomilinkBLEEncryptor {
    /**
     * Shared by encryptData, dencryptData and dencrypt_aes_ecb; dencrypt_aes_ecb uses its UTF-8
     * bytes directly as the AES key, so its byte length must be one AES accepts (16, 24 or 32).
     */
    private static final String KEY="AES_KEY_16_BYTES";
    /**
     * Reads the string two characters at a time, high nibble first, so "1A" becomes 1 << 4 | 10 =
     * 0x1A (26). An odd trailing character is dropped because the length is halved, and null or
     * empty input yields null rather than an empty array.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Uppercasing lets lowercase hex, such as bytesToHexString produces, match the uppercase
        // digit table in charToByte.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int iTmp1 = (charToByte(hexChars[pos]) << 4);
            int iTmp2 = charToByte(hexChars[pos + 1]);
            int iTmp = iTmp1 | iTmp2;
            d[i] = (byte) iTmp;
        }

        return d;
    }


    /**
     * Returns the character's index in the hex digit table, or -1 (as a byte) when the character
     * is not in it.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Builds header (CRC high byte, CRC low byte, payload length), then payload, then '#' padding
     * so the total is a multiple of 16. For a 5-byte text, (5+3)%16 = 8 and 8 pad bytes make 16; a
     * 13-byte text needs none. Only the low 8 bits of the length fit in the header, and the frame
     * goes to AESUtils as a hex string.
     */
    public static DecryptResult encryptData(String decText) {
        // Uses the platform default charset; dencryptData decodes with the same default, so both
        // sides must agree on it.
        byte[] bntest = decText.getBytes();
        int alilen=(bntest.length+3)%16;
        int itempty=(alilen==0)?0:16-alilen;
        StringBuilder sb= new StringBuilder(itempty);
        for (int i = 0; i <itempty; i++) {
            sb.append('#');
        }
        System.out.println("bt.length=3");
        int crc=CRC16Util.getCRC16(bntest);
        System.out.println("crc_value="+crc);
        // The length byte is what lets dencryptData discard the '#' padding after decryption.
        byte[] crc_value=new byte[] {(byte)((crc>>8)&0xFF),(byte)(crc&0xFF),(byte)(bntest.length&0xFF)};
        String hexmainstr=bytesToHexString(crc_value)+bytesToHexString(bntest)+bytesToHexString(sb.toString().getBytes());
        System.out.println("hexmainstr="+hexmainstr);
        String Result = "";

        try {
            String encrypted = AESUtils.encryptECB(KEY, hexmainstr);
            Result = encrypted;
            return new DecryptResult(true, Result);
        } catch (Exception e) {
            // Any encryption failure is reported as a false result with an empty string instead of
            // being thrown.
            System.out.println("error="+e.toString());
            return new DecryptResult(false, "");
        }
    }
    /**
     * Expects the ciphertext layout produced by encryptData. A decryption exception is swallowed,
     * leaving the empty array, which then fails the three-byte header check below.
     */
    public static DecryptResult dencryptData(String decText){
        System.out.println("decText: " + decText);
        byte[] dataBytes=new byte[]{};
        try{
            dataBytes=AESUtils.decryptECBtoByte(KEY,decText);
            System.out.println("dataBytes decryptedBytes="+bytesToHexString(dataBytes));
        } catch (Exception e){

        }
        if (dataBytes != null) {
            if (dataBytes.length >= 3) { // 至少需要3字节头（crc + len）
                // 解析CRC：crc = ((first << 8) | second) & 0xFF
                int val = (dataBytes[0] << 8 | dataBytes[1]) & 0xFF;
                int dataLen = dataBytes[2] & 0xFF; // 数据长度（1字节）
                // Rejects a length byte that claims more data than was decrypted, which would
                // otherwise make arraycopy throw.
                if (dataLen + 3 > dataBytes.length) {
                    return new DecryptResult(false, "");
                }
                // 提取数据部分（从第4字节开始，长度=dataLen）
                byte[] data = new byte[dataLen];
                System.arraycopy(dataBytes, 3, data, 0, dataLen);
                // 计算CRC（用同一CRC工具类计算data的CRC，取低8位）
                int crc2 = (CRC16Util.getCRC16(data)) & 0xFF;
                System.out.println("dataBytes crc2="+String.valueOf(crc2));

                // CRC比对：不匹配则返回失败
                if (val == crc2) {
                    // 解码为字符串（默认字符集）
                    String plain = new String(data);
                    return new DecryptResult(true, plain);
                } else {
                    return new DecryptResult(false, "");
                }
            } else {
                System.out.println("decText:数据太短，无法解析头 ");
                return new DecryptResult(false, "");
            }
        } else {
            System.out.println("decText:数据太短，无法解析头 ");
            return new DecryptResult(false, "");
        }
    }
    /**
     * Decrypts a hex string directly with AES/ECB/NoPadding and returns the plaintext as lowercase
     * hex, leaving header parsing to the caller. The input must decode to a multiple of 16 bytes,
     * and any failure is rethrown as a RuntimeException.
     */
    public static String dencrypt_aes_ecb(String str_data) {
        try {
            byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedBytes = cipher.doFinal(hexStringToBytes(str_data));
            System.out.println("bytesToHexString=" +
                    bytesToHexString(decryptedBytes));
            return bytesToHexString(decryptedBytes);
        } catch (Exception e) {
            System.out.println("Decrypted bytes:error " + e.toString());
            throw new RuntimeException("AES decryption failed", e);

        }
    }
    /**
     * Emits two lowercase hex digits per byte, so 0x0A becomes "0a"; null or empty input returns
     * null, not an empty string.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");// 生成字符串对象
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF; // 将byte转换为无符号的int
            String hv = Integer.toHexString(v); // 将int转换为十六进制字符串
            if (hv.length() < 2) {
                sb.append(0); // 确保每个字节的十六进制用两个字符表示
            }
            sb.append(hv);
        }
        return sb.toString();
    }
    /**
     * Maps each byte 0-255 to the char with the same code, so 0xE9 becomes 'é' without any
     * multi-byte decoding.
     */
    private static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xFF)); // Basic conversion; for robust handling consider charset conversions
        }
        return sb.toString();
    }
    /**
     * Returns a map with allDataLength, imeiSize and a devices list. After the count byte at
     * offset 8 is read, position points at the byte just before the next record. The 8-byte serial
     * sits at position+1..+8, the extension length at position+9 and the extension data from
     * position+10. The record's last byte, endIndex, becomes the next position, so records are
     * read back to back. Parsing stops early when a record would run past the array.
     */
    public static Map<String, Object> parseLoraMessage(byte[] messages) {
        Map<String, Object> result = new HashMap<>();
        List<Map<String, Object>> devices = new ArrayList<>();

        int position = 6; // Initialize position to 6
        int rawAllLength = ((messages[position++] & 0xFF) << 8) | (messages[position++] & 0xFF);
        // Only the low byte of the two-byte big-endian length is kept, e.g. 0x01 0x2C (300) is
        // stored as 44.
        int allDataLength = rawAllLength & 0xFF; // Truncate to one byte
        result.put("allDataLength", allDataLength);

        int imeiSize = messages[position] & 0xFF;
        result.put("imeiSize", imeiSize);

        for (int i = 0; i < imeiSize; i++) {
            // Stops when the extension length byte would lie at or beyond the array's end.
            if (position + 9 >= messages.length) {
                System.err.println("错误：扩展数据长度超出有效数据范围");
                break;
            }
            String sn = parseSn(messages, position + 1);
            int extDataLen = messages[position + 9] & 0xFF;

            // endIndex is the last byte of this record's extension data: position 8 with
            // extDataLen 10 gives 27, covering data bytes 18-27.
            int endIndex = position + 9 + extDataLen;
            if (endIndex >= messages.length) {
                System.err.println("错误：扩展数据长度超出有效数据范围");
                break;
            }

            Map<String, Object> deviceInfo = parseDeviceInfo(sn, messages, position + 10, extDataLen);
            devices.add(deviceInfo);
            position = endIndex;
        }

        result.put("devices", devices);
        return result;
    }
    /**
     * Renders 8 bytes as 16 uppercase hex digits and removes a single leading '0' if present,
     * leaving 15 digits in that case.
     */
    private static String parseSn(byte[] messages, int startPos) {
        StringBuilder sn = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sn.append(String.format("%02X", messages[startPos + i]));
        }
        return sn.toString().replaceFirst("^0", "");
    }
    /**
     * Walks a type-tagged field list: 0x72 carries two 4-byte coordinates, 0x71 a 6-byte time and
     * 0x73 one battery byte, and any other tag is skipped along with one following byte. A later
     * tag of the same type overwrites the earlier value. The imei key is set only if the loop runs
     * at least once, so a zero-length extension yields an empty map.
     */
    private static Map<String, Object> parseDeviceInfo(String imei, byte[] messages, int startPos, int length) {
        Map<String, Object> result = new HashMap<>();
        int end = startPos + length;
        int position = startPos;

        while (position < end) {
            // Stops one byte short of the array's end, so a tag byte always has at least one byte
            // after it.
            if (position >= messages.length - 1) {
                break;
            }

            result.put("imei", imei);
            int type = messages[position++] & 0xFF;
            switch (type) {
                case 0x72: // 经纬度（每项4字节，首字节最高位为符号位）
                    if (position + 9 >= messages.length) {
                        position = end;
                        break;
                    }
                    int statusByte = messages[position] & 0xFF;
                    // Big-endian 32-bit value whose top bit is a sign flag. The other 31 bits are
                    // the magnitude in units of 1/1,800,000, so a magnitude of 54,000,000 gives
                    // 30.0, or -30.0 with the flag set.
                    int latRaw = ((messages[position++] & 0xFF) << 24) | ((messages[position++] & 0xFF) << 16) |
                            ((messages[position++] & 0xFF) << 8) | (messages[position++] & 0xFF);
                    double latitude = (latRaw & 0x7FFFFFFF) / 1_800_000.0;
                    if (((statusByte & 0x80) >> 7) == 1) {
                        latitude = -latitude;
                    }
                    System.out.println("纬度: " + latitude);

                    statusByte = messages[position] & 0xFF;
                    int lonRaw = ((messages[position++] & 0xFF) << 24) | ((messages[position++] & 0xFF) << 16) |
                            ((messages[position++] & 0xFF) << 8) | (messages[position++] & 0xFF);
                    double longitude = (lonRaw & 0x7FFFFFFF) / 1_800_000.0;
                    if (((statusByte & 0x80) >> 7) == 1) {
                        longitude = -longitude;
                    }
                    System.out.println("经度: " + longitude);

                    result.put("latitude", latitude);
                    result.put("longitude", longitude);
                    break;

                case 0x71: // 时间
                    if (position + 6 > end) {
                        System.err.println("警告: 时间数据不足6字节");
                        position = end;
                        break;
                    }
                    // Advances by 6 even when parsing fails, so a bad date does not shift the tags
                    // that follow.
                    try {
                        long timestamp = parseDate(messages, position);
                        result.put("timestamp", timestamp);
                    } catch (Exception e) {
                        System.err.println("时间解析错误: " + e.getMessage());
                    }
                    position += 6;
                    break;

                case 0x73: // 电量
                    if (position >= end) {
                        System.err.println("警告: 无电量数据");
                        break;
                    }
                    int battery = messages[position++] & 0xFF;
                    result.put("battery", battery);
                    break;

                // Unknown tags are assumed to carry exactly one value byte.
                default:
                    position++;
                    break;
            }
        }

        return result;
    }
    /**
     * Reads year (offset from 2000), month, day, hour, minute and second bytes as a GMT+8 time and
     * returns epoch milliseconds, so hour 8 becomes midnight UTC of the same day. Out-of-range
     * values such as month 13 raise an IllegalArgumentException that names the parsed fields.
     */
    private static long parseDate(byte[] arr, int start) {
        int year = (arr[start] & 0xFF) + 2000;
        int month = arr[start + 1] & 0xFF;
        int day = arr[start + 2] & 0xFF;
        int hour = arr[start + 3] & 0xFF;
        int minute = arr[start + 4] & 0xFF;
        int second = arr[start + 5] & 0xFF;

        try {
            return ZonedDateTime.of(year, month, day, hour, minute, second, 0,
                    ZoneId.of("GMT+8")).toInstant().toEpochMilli();
        } catch (Exception e) {
            throw new IllegalArgumentException("无效日期: " + String.format("%04d-%02d-%02d %02d:%02d:%02d",
                    year, month, day, hour, minute, second));
        }
    }
    /**
     * Receivers register for this action and read the map from the EXTRA_PARSED_DATA extra.
     */
    public static final String ACTION_BLE_DATA_PARSED =
            "com.example.ACTION_BLE_DATA_PARSED";
    public static final String EXTRA_PARSED_DATA = "parsedData";
    // 发送解析数据的广播（限定为本应用包名）
    public static void sendParsedDataBroadcast(Context context, Map<String, Object> parsedData) {
        Intent intent = new Intent(ACTION_BLE_DATA_PARSED);
        // Copied into a HashMap so the extra is Serializable whatever Map implementation the
        // caller passed.
        intent.putExtra(EXTRA_PARSED_DATA, new HashMap<>(parsedData));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
