/*
 * A dated record whose payload is a plain string. Both fields are protected, so subclasses can
 * assign them directly.
 */
package com.valreto.nasim.platform.model;

import org.joda.time.LocalDateTime;

public class Transaction extends BaseModel {

    protected LocalDateTime date;
    protected String data;

    public LocalDateTime getDate() {
        return date;
    }

    public String getData() {
        return data;
    }
}
