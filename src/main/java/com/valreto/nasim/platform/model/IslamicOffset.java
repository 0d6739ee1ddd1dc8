/*
 * Holds one boxed offset, so a value that was never filled reads back as null rather than 0.
 */
package com.valreto.nasim.platform.model;

public class IslamicOffset {

    private Integer offset;

    public Integer getOffset() {
        return offset;
    }
}
