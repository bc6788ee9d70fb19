package com.dravenex.carsafe.ble;

public class CRC16Util {
    /**
     * CRC-16/MODBUS: initial value 0xFFFF, reflected polynomial 0xA001. The result fits in the low
     * 16 bits; callers take the high and the low byte from it.
     */
    public static int getCRC16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
