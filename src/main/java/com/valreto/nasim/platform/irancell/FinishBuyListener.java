/*
 * Callback that receives the result of a subscription purchase flow.
 */
package com.valreto.nasim.platform.irancell;

import com.valreto.nasim.platform.networking.postrequest.PurchaceRequest;

public interface FinishBuyListener {

    void buyProcessFinished(PurchaceRequest value);
}
