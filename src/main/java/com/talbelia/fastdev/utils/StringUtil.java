package com.talbelia.fastdev.utils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class StringUtil {

    /**
     * Mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
