package com.valreto.nasim.platform.utility;

import org.joda.time.LocalDateTime;

/**
 * Helpers for text, files and screens.
 */
public class Util {

    /**
     * A date and time as the lists show it; null gives "".
     */
    public static String dateTimeToString(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.toString("yyyy/MM/dd HH:mm");
    }
}
