/*
 * Names the four seasons as constants, declared from spring through winter.
 */
package com.valreto.ofogh.enums;

public enum SeasonEnum {
    SPRING,
    SUMMER,
    FALL,
    WINTER,
}
