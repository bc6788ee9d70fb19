/*
 * Turns two signed 64-bit values into a 128-entry array of 0/1 bits, and can turn such an array
 * back into text. Inputs are converted to BigInteger and range-checked. Each is then moved to its
 * unsigned two's-complement form and spread bit by bit into its half of the array.
 */
package com.dravenex.carsafe.alarm;

import java.math.BigInteger;

public class BinaryConverter {

    public static int[] combineTo128BitArray(Object high64bit, Object low64bit) {
        BigInteger high = toBigInteger(high64bit);
        BigInteger low = toBigInteger(low64bit);

        // 检查输入值范围 (64位补码范围)
        BigInteger maxSigned = BigInteger.ONE.shiftLeft(63).subtract(BigInteger.ONE);
        BigInteger minSigned = BigInteger.ONE.shiftLeft(63).negate();

        // Either value outside the signed 64-bit range yields all zeros, which looks the same as
        // two zero inputs.
        if (high.compareTo(maxSigned) > 0 || high.compareTo(minSigned) < 0 ||
                low.compareTo(maxSigned) > 0 || low.compareTo(minSigned) < 0) {
            return new int[128]; // 返回全零数组
        }

        // 确保数字为正（处理可能的负值）
        if (high.compareTo(BigInteger.ZERO) < 0) {
            high = high.add(BigInteger.ONE.shiftLeft(64));
        }
        if (low.compareTo(BigInteger.ZERO) < 0) {
            low = low.add(BigInteger.ONE.shiftLeft(64));
        }

        // 创建128位数组
        int[] binaryArray = new int[128];

        // 转换高64位 (索引0:63)
        for (int i = 0; i < 64; i++) {
            binaryArray[i] = high.shiftRight(i).and(BigInteger.ONE).intValue();
        }

        // 转换低64位 (索引64:127)
        for (int i = 0; i < 64; i++) {
            binaryArray[127 - i] = low.testBit(63 - i) ? 1 : 0;
        }

        return binaryArray;
    }

    /**
     * Accepts a BigInteger, Long, Integer or decimal String. A non-numeric String fails in the
     * BigInteger constructor, and null reaches getClass and throws NullPointerException.
     */
    private static BigInteger toBigInteger(Object value) {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        } else if (value instanceof Long) {
            return new BigInteger(String.valueOf(value));
        } else if (value instanceof Integer) {
            return new BigInteger(String.valueOf(value));
        } else if (value instanceof String) {
            return new BigInteger(value.toString());
        } else {
            throw new IllegalArgumentException("不支持的输入类型: " + value.getClass().getName());
        }
    }

    public static void main(String[] args) {
        try {
            // 有符号测试用例（负值）
            String signedHigh = "-2017666507215994372"; // 高位
            String signedLow = "289933";     // 低位

            // 转换测试
            int[] binary128 = combineTo128BitArray(signedHigh, signedLow);

            System.out.print("完整128位数组: [");
            for (int i = 0; i < binary128.length; i++) {
                System.out.print(binary128[i]);
                if (i < binary128.length - 1) System.out.print(", ");

                // 每32位换行显示
                if ((i + 1) % 32 == 0 && i < binary128.length - 1) {
                    System.out.println();
                }
            }
            System.out.println("]");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 辅助方法: 将int数组转换为二进制字符串
    public static String binaryArrayToString(int[] binaryArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = binaryArray.length - 1; i >= 0; i--) {
            sb.append(binaryArray[i]);
        }
        return sb.toString();
    }
}
