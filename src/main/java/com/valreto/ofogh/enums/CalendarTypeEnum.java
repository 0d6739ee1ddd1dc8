/*
 * Lists the three calendar kinds a value can name: SHAMSI, ISLAMIC and GREGORIAN.
 */
package com.valreto.ofogh.enums;

public enum CalendarTypeEnum {
    SHAMSI,
    ISLAMIC,
    GREGORIAN,
}
