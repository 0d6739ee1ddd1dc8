package com.valreto.nasim.platform.utility;

/**
 * Checks an Iranian mobile number: 09xxxxxxxxx, or the same with +98 or 98 for the 0.
 */
public class MobileValidator {

    public static boolean validateMobile(String number) {
        return number != null && number.matches("(0|\\+98|98)9\\d{9}");
    }
}
