/*
 * Accepts strings of 4 to 29 characters; lengths of 3 or 30 are rejected, and null throws.
 */
package com.valreto.nasim.platform.utility;

public class NameValidator {

    public static boolean isValid(String str) {
        if (str.length() < 30 && str.length() > 3) {
            return true;
        } else {
            return false;
        }
    }
}
