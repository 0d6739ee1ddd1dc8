/*
 * Builds a file name from "CP_" and the current time to the second, so two calls within one second
 * return the same name.
 */
package com.valreto.nasim.platform.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NameUtil {
    public static String getUniqueFileName() {
        return "CP_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    }
}
