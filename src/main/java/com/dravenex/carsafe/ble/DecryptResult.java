package com.dravenex.carsafe.ble;

/**
 * Result of a BLE encrypt, decrypt or send: flag tells success, res carries the text (hex data,
 * decrypted content or a message).
 */
public class DecryptResult {
    private boolean flag;
    private String res;

    public DecryptResult(boolean flag, String res) {
        this.flag = flag;
        this.res = res;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getRes() {
        return res;
    }
}
