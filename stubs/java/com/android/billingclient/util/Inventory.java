/*
 * Stand-in for the operator billing SDK's Inventory (com.android.billingclient.util): the user's
 * purchases, which the billing stand-in never has.
 */
package com.android.billingclient.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
