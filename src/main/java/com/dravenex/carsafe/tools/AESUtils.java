package com.dravenex.carsafe.tools;

import android.util.Base64;

import com.dravenex.carsafe.ble.DomilinkBLEEncryptor;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers: the time-keyed transform of secrets sent to the server, and AES/ECB on hex for the
 * BLE frames.
 */
public class AESUtils {

    /**
     * Encrypts with AES/ECB/PKCS5Padding under a key of 16 digits, the current minute count since
     * the epoch, and returns Base64 without line breaks. The server tries the neighbouring minutes
     * too. Returns null on any failure.
     */
    public static String encryptByTimeKet(String plain) {
        try {
            String key = String.format("%016d", System.currentTimeMillis() / 60000L);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES/ECB without padding: the hex text must already fill whole 16-byte blocks. Returns hex.
     */
    public static String encryptECB(String key, String hexPlain) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return DomilinkBLEEncryptor.bytesToHexString(cipher.doFinal(DomilinkBLEEncryptor.hexStringToBytes(hexPlain)));
    }

    public static byte[] decryptECBtoByte(String key, String hexData) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(DomilinkBLEEncryptor.hexStringToBytes(hexData));
    }
}
