/*
 * Event class without fields or state, so only its type carries meaning.
 */
package com.valreto.nasim.ui.listener;

public class SettingSejdehEvent {

    public SettingSejdehEvent() {
    }
}
