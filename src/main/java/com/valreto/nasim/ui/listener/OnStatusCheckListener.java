/*
 * Callback that runs a status check and returns the boolean result.
 */
package com.valreto.nasim.ui.listener;

public interface OnStatusCheckListener {
    boolean statusCheck();
}
