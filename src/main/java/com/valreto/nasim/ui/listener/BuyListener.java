/*
 * Callback that starts a buy of a product id and reports back through BuyStateListener.
 */
package com.valreto.nasim.ui.listener;

public interface BuyListener {

    void doBuy(Long cafeBazaarProductId, BuyStateListener buyStateListener);
}
