/*
 * Stand-in for the operator billing SDK's MarketIntentFactorySDK (com.android.billingclient.util),
 * which would make the intents to its market app.
 */
package com.android.billingclient.util;

public class MarketIntentFactorySDK {
    public MarketIntentFactorySDK(boolean isCharkhoneh) {
    }
}
