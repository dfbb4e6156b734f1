/*
 * Checks mobile numbers, passwords and ID numbers with regular expressions, and checks
 * 18-character IDs with a weighted checksum as well.
 */
package com.garterex.lidushangcheng.utils;

/**
 * 手机号、密码、身份证号校验
 */
public class VerifyString {

    /**
     * These are the weights for the first 17 digits; ID_CHECK maps sum % 11 to the expected last
     * character.
     */
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** 大陆手机号: 11位, 1开头, 第二位3-9 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 密码: 6-20位字母或数字 */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /** 身份证号: 18位(校验最后一位)或15位旧号 */
    public static boolean isIdentityCode(String code) {
        if (code == null) {
            return false;
        }
        // 15-digit numbers pass on format alone, with no checksum.
        if (code.matches("\\d{15}")) {
            return true;
        }
        if (!code.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHT.length; i++) {
            sum += (code.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // For example, if the weighted sum mod 11 is 2, the last character must be 'X';
        // toUpperCase means 'x' is accepted too.
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }
}
