/*
 * Turns a device serial into a hex activation code with an SM4-structured block cipher.
 * generateActivationCode hands the UTF-8 serial and a key held in the code to sm4Encrypt.
 * sm4Encrypt derives 32 round keys with sm4SetKey, pads the text with pkcs7Pad and runs
 * sm4CryptBlock on each 16-byte block, and bytesToHex renders the result. Each round mixes words
 * through sm4F, which applies S-box substitution and then the rotation-based linear map L.
 * createImeiActiveCode wraps the hex in a command string. Every method is static and no state
 * persists between calls.
 */
package com.dravenex.carsafe.ble;

import java.nio.charset.StandardCharsets;

/**
 * SM4加密工具类
 * SM4加密实现（32轮，ECB模式，PKCS7填充），纯Java实现
 */
public class SM4Encryption {

    // SM4算法常量定义
    private static final int SM4_BLOCK_SIZE = 16;          // 分组长度（128位）
    /**
     * sm4SetKey rejects keys of any other length with IllegalArgumentException.
     */
    private static final int SM4_KEY_SIZE = 16;            // 密钥长度（128位）
    private static final int SM4_ROUNDS = 32;              // 轮数

    // SM4 S盒定义
    private static final byte[] SM4_SBOX = {
            -42, -112, -23, -2, -52, -31, 61, -73, 22, -74, 20, -62, 40, -5, 44, 5, 43,
            103, -102, 118, 42, -66, 4, -61, -86, 68, 19, 38, 73, -115, 50, -80, 89, 15, -108, -1, 34, -85, 117, -49,
            36, -111, -100, 71, 78, 60, -34, -35, 121, 88, 92, -38, 51, 87, 110, 80, -116, 55, 21, -123, -105, -119,
            -102, -99, 48, 39, -128, -17, 79, 96, 6, -104, 12, -22, 101, -41, 35, 74, -96, 90, -13, 118, -28, 32, -107,
            9, 76, 98, 14, 69, -101, -32, 84, 46, 106, -53, -92, 59, 10, 73, 3, 44, 92, -56, -63, 29, -98, -31, -8,
            -104, 17, 105, -39, -114, -108, -101, 30, -121, -23, -50, 85, 40, -33, -116, -95, -119, 13, -65, -26, 66,
            104, 65, -103, 45, 15, -80, 84, -69, 22, 122, -57, 109, -115, -40, 62, -41, -62, 62, 17, 71, 35, 12, -95, 9,
            46, 55, 117, -64, -114, -15, 99, 100, -117, 69, -98, 61, 10, -9, -28, 88, 5, -72, -77, 64, -106, 38, 96,
            -54, 24, -65, -67, 48, 31, -124, 86, 85, 122, 49, -62, 3, -97, -88, 52, -113, 66, -103, 109, 74, -63, 70,
            -5, 7, -98, 67, 77, -125, 93, 38, 56, 8, 53, -29, 69, -90, 119, 125, -110, -7, -19, 65, 16, 59, -48, 64,
            113, 53, 97, 40, 11, 107, -67, 89, 33, -120, 124, 93, -109, -124, -97, 110, 125, 10, -9, -28, 88, 5, -72,
            -77, 64, -106, 38, 96, -54, 24, -65, -67, 48, 31, -124, 86, 85, 122, 49, -62, 3, -97, -88, 52, -113, 66,
            -103, 109, 74, -63, 70, -5, 7, -98, 67, 77, -125, 93, 38, 56, 8, 53, -29, 69, -90, 119, 125, -110, -7, -19,
            65, 16, 59, -48, 64, 113, 53, 97, 40, 11, 107, -67, 89, 33, -120, 124, 93, -109
    };

    // 密钥常量 FK 和 CK
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, (int) 0xb27022dc};
    /**
     * Holds one constant per round; the key expansion uses CK[i] in round i.
     */
    private static final int[] CK = {
            0x00070e15, 0x1c232a31, 0x383f464d, 0x545b6269, 0x70777e85, (int) 0x8c939aa1, (int) 0xa8afb6bd, (int) 0xc4cbd2d9,
            (int) 0xe0e7eef5, (int) 0xfc030a11, 0x181f262d, 0x343b4249, 0x50575e65, 0x6c737a81, (int) 0x888f969d, (int) 0xa4abb2b9,
            (int) 0xc0c7ced5, (int) 0xdce3eaf1, (int) 0xf8ff060d, 0x141b2229, 0x30373e45, 0x4c535a61, 0x686f767d, (int) 0x848b9299,
            (int) 0xa0a7aeb5, (int) 0xbcc3cad1, (int) 0xd8dfe6ed, (int) 0xf4fb0209, 0x10171e25, 0x2c333a41, 0x484f565d, 0x646b7279
    };

    /**
     * SM4 S盒变换（非线性变换）
     */
    private static byte sm4Sbox(byte input) {
        // Masking with 0xFF maps signed bytes -128..-1 to indices 128..255, so byte -1 reads entry
        // 255.
        return SM4_SBOX[input & 0xFF];
    }

    /**
     * SM4 线性变换L
     */
    private static int sm4L(int input) {
        // XOR of the word with its left rotations by 2, 10, 18 and 24 bits.
        int output = input ^ rotl(input, 2) ^ rotl(input, 10) ^ rotl(input, 18) ^ rotl(input, 24);
        return output;
    }

    /**
     * SM4 线性变换L'（用于密钥扩展）
     */
    private static int sm4LPrime(int input) {
        return input ^ rotl(input, 13) ^ rotl(input, 23);
    }

    /**
     * 32位循环左移
     */
    private static int rotl(int x, int n) {
        // The unsigned shift fills the vacated low bits with the bits rotated out rather than with
        // sign bits. Example: rotl(0x80000000, 2) = 0x00000002.
        return (x << n) | (x >>> (32 - n));
    }

    /**
     * SM4 合成置换T
     */
    private static int sm4T(int input) {
        // 分解为4个字节进行S盒变换
        byte[] bytes = new byte[4];
        // The word is split big-endian into four bytes, each byte is substituted, and the word is
        // rebuilt before L is applied. sm4TPrime differs only in using L'.
        bytes[0] = sm4Sbox((byte) ((input >>> 24) & 0xFF));
        bytes[1] = sm4Sbox((byte) ((input >>> 16) & 0xFF));
        bytes[2] = sm4Sbox((byte) ((input >>> 8) & 0xFF));
        bytes[3] = sm4Sbox((byte) (input & 0xFF));

        // 组合成32位整数
        int result = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) |
                ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);

        // 线性变换L
        return sm4L(result);
    }

    /**
     * SM4 合成置换T'（用于密钥扩展）
     */
    private static int sm4TPrime(int input) {
        // 分解为4个字节进行S盒变换
        byte[] bytes = new byte[4];
        bytes[0] = sm4Sbox((byte) ((input >>> 24) & 0xFF));
        bytes[1] = sm4Sbox((byte) ((input >>> 16) & 0xFF));
        bytes[2] = sm4Sbox((byte) ((input >>> 8) & 0xFF));
        bytes[3] = sm4Sbox((byte) (input & 0xFF));

        // 组合成32位整数
        int result = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) |
                ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);

        // 线性变换L'
        return sm4LPrime(result);
    }

    /**
     * SM4 轮函数F
     */
    private static int sm4F(int x0, int x1, int x2, int x3, int rk) {
        // Only x0 enters the XOR directly; the other three words and the round key pass through T
        // first.
        int temp = x1 ^ x2 ^ x3 ^ rk;
        return x0 ^ sm4T(temp);
    }

    /**
     * SM4 密钥扩展算法
     */
    private static int[] sm4SetKey(byte[] key, boolean encrypt) {
        if (key.length != SM4_KEY_SIZE) {
            throw new IllegalArgumentException("密钥长度必须为16字节");
        }

        // rk needs 36 slots, the four key words plus the 32 generated ones. keyBuffer receives
        // only the 32 round keys.
        int[] rk = new int[36];
        int[] keyBuffer = new int[SM4_ROUNDS];

        // 初始化密钥（K0-K3）
        for (int i = 0; i < 4; i++) {
            // Key bytes are packed big-endian into four words and each is XORed with its FK
            // constant.
            rk[i] = ((key[i * 4] & 0xFF) << 24) | ((key[i * 4 + 1] & 0xFF) << 16) |
                    ((key[i * 4 + 2] & 0xFF) << 8) | (key[i * 4 + 3] & 0xFF);
            rk[i] ^= FK[i];
        }

        // 生成轮密钥rk[4]到rk[35]
        for (int i = 0; i < SM4_ROUNDS; i++) {
            // Each new key depends on the previous four words and CK[i], so the keys must be
            // generated in order.
            int temp = rk[i] ^ sm4TPrime(rk[i + 1] ^ rk[i + 2] ^ rk[i + 3] ^ CK[i]);
            rk[i + 4] = temp;

            // Encryption keeps the keys in generation order; decryption stores them reversed, so
            // the same block routine decrypts. Only encrypt = true is used in this class.
            if (encrypt) {
                keyBuffer[i] = temp;
            } else {
                keyBuffer[SM4_ROUNDS - 1 - i] = temp;
            }
        }

        return keyBuffer;
    }

    /**
     * SM4 单块数据加密
     */
    private static byte[] sm4CryptBlock(int[] rk, byte[] input) {
        if (input.length != SM4_BLOCK_SIZE) {
            throw new IllegalArgumentException("输入块必须为16字节");
        }

        // x holds the four input words followed by the 32 round outputs.
        int[] x = new int[36];

        // 初始化输入X0-X3
        for (int i = 0; i < 4; i++) {
            x[i] = ((input[i * 4] & 0xFF) << 24) | ((input[i * 4 + 1] & 0xFF) << 16) |
                    ((input[i * 4 + 2] & 0xFF) << 8) | (input[i * 4 + 3] & 0xFF);
        }

        // 32轮变换
        for (int i = 0; i < SM4_ROUNDS; i++) {
            int temp = sm4F(x[i], x[i + 1], x[i + 2], x[i + 3], rk[i]);
            x[i + 4] = temp;
        }

        // 生成输出字节数组
        byte[] output = new byte[SM4_BLOCK_SIZE];
        for (int i = 0; i < 4; i++) {
            // The last four words are written in reverse order, x35 first and x32 last.
            int val = x[35 - i];
            output[i * 4] = (byte) ((val >>> 24) & 0xFF);
            output[i * 4 + 1] = (byte) ((val >>> 16) & 0xFF);
            output[i * 4 + 2] = (byte) ((val >>> 8) & 0xFF);
            output[i * 4 + 3] = (byte) (val & 0xFF);
        }

        return output;
    }

    /**
     * PKCS7填充
     */
    private static byte[] pkcs7Pad(byte[] input) {
        int blockSize = SM4_BLOCK_SIZE;
        int inputLength = input.length;
        // Padding is always 1 to 16 bytes. A 15-byte input gets one byte of value 1, a 16-byte
        // input gets a full extra block of 16s, and an empty input becomes one block of 16s.
        int paddingLength = blockSize - (inputLength % blockSize);

        byte[] padded = new byte[inputLength + paddingLength];
        System.arraycopy(input, 0, padded, 0, inputLength);

        for (int i = 0; i < paddingLength; i++) {
            padded[inputLength + i] = (byte) paddingLength;
        }

        return padded;
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // toHexString omits leading zeros, so 0x0A gives "a" and a '0' is prepended to make
            // "0a". The output is lowercase.
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

    /**
     * SM4 加密算法实现（ECB模式，PKCS7填充）
     */
    private static byte[] sm4Encrypt(byte[] plaintext, byte[] key) {
        // 1. 生成轮密钥
        int[] rk = sm4SetKey(key, true);

        // 2. PKCS7填充
        byte[] paddedData = pkcs7Pad(plaintext);

        // 3. ECB模式加密
        byte[] encrypted = new byte[paddedData.length];

        // The padded length is a multiple of 16, so every iteration copies a full block. Blocks
        // are encrypted independently, so equal plaintext blocks give equal ciphertext blocks.
        for (int i = 0; i < paddedData.length; i += SM4_BLOCK_SIZE) {
            // 取一个分组（16字节）
            byte[] block = new byte[SM4_BLOCK_SIZE];
            System.arraycopy(paddedData, i, block, 0, SM4_BLOCK_SIZE);

            // 加密该分组
            byte[] encryptedBlock = sm4CryptBlock(rk, block);

            // 将加密后的分组放入结果数组
            System.arraycopy(encryptedBlock, 0, encrypted, i, SM4_BLOCK_SIZE);
        }

        return encrypted;
    }

    /**
     * 生成激活码
     */
    public static String generateActivationCode(String deviceSN) {
        // 加密密钥（占位值，需替换为实际密钥）
        byte[] key = {
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };

        // 将SN转换为字节数组（不转换为小写）
        byte[] snBytes = deviceSN.getBytes(StandardCharsets.UTF_8);

        // 使用SM4加密
        byte[] encrypted = sm4Encrypt(snBytes, key);

        // 编码为十六进制字符串
        String base64Encoded = bytesToHex(encrypted);

        // A 15-character serial pads to one 16-byte block, which gives 32 hex characters.
        return base64Encoded;
    }

    /**
     * Produces "ACTIVEPAGING,1," followed by the hex code; the middle field is always 1.
     */
    public static String createImeiActiveCode(String deviceSN) {
        int index = 1;
        StringBuilder codeBuff = new StringBuilder();
        codeBuff.append("ACTIVEPAGING,");
        codeBuff.append(index).append(",");
        codeBuff.append(generateActivationCode(deviceSN));
        return codeBuff.toString();
    }

    /**
     * main方法测试
     */
    public static void main(String[] args) {
        // Prints codes for serials of different lengths, including one-character and multi-block
        // inputs, which shows that the output grows in 32-hex-character steps.
        String testSN = "866858074559232";
        String result = generateActivationCode(testSN);

        System.out.println("SN: " + testSN);
        System.out.println("激活码: " + result);

        // 测试其他SN
        String[] testSNs = {"866858074597414", "123456789012345", "testdevice123", "a", "verylongdevicename1234567890"};

        for (String sn : testSNs) {
            String activationCode = generateActivationCode(sn);
            System.out.printf("SN: %-30s -> 激活码: %s%n", sn, activationCode);
        }
    }
}
