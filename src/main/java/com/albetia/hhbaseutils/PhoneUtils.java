package com.albetia.hhbaseutils;

import android.text.TextUtils;

/**
 * 功能:手机号校验
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit 3-9.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to match, so spaces, dashes or a country prefix give
        // false.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
