/*
 * Callback that receives the result of a buy as one boolean.
 */
package com.valreto.nasim.ui.listener;

public interface BuyStateListener {

    void buyState(boolean isBuy);
}
