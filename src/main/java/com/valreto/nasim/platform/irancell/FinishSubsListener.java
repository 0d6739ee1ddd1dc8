/*
 * Callback that receives whether the user holds the subscription.
 */
package com.valreto.nasim.platform.irancell;

public interface FinishSubsListener {
    void buyProcessFinished(boolean result);
}
