/*
 * Event class with no fields, so only its type carries the signal.
 */
package com.valreto.nasim.ui.listener;

public class ChangedStateGhaza {


    public ChangedStateGhaza() {
    }
}
