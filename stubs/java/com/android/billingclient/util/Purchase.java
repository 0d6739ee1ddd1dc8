/*
 * Stand-in for the operator billing SDK's Purchase (com.android.billingclient.util), which no
 * registry serves. The billing stand-in answers unpaid, so no purchase is ever made here.
 */
package com.android.billingclient.util;

public class Purchase {
    private String itemType;
    private String orderId;
    private String packageName;
    private String sku;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String token;
    private String signature;

    public String getItemType() { return itemType; }
    public String getOrderId() { return orderId; }
    public String getPackageName() { return packageName; }
    public String getSku() { return sku; }
    public long getPurchaseTime() { return purchaseTime; }
    public int getPurchaseState() { return purchaseState; }
    public String getDeveloperPayload() { return developerPayload; }
    public String getToken() { return token; }
    public String getSignature() { return signature; }
}
