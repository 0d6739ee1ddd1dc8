/*
 * Plain value object describing one subscription purchase record: type, order, package, sku, time,
 * state, payload, token, signature, raw JSON, renewal flag and service type. Every field is set
 * once in the constructor, and the class has getters but no setters.
 */
package com.valreto.nasim.platform.irancell;

/**
 * A subscription purchase record made by the app itself for the operator's subscription service,
 * in the shape of the billing SDK's Purchase.
 */
public class Purchases {
    private String itemType;
    private String orderId;
    private String packageName;
    private String sku;
    /**
     * Kept as a long; its unit is fixed by whatever code builds the record.
     */
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String token;
    private String signature;
    /**
     * Stored as given; no parsing or signature check happens in this class.
     */
    private String originalJson;
    private boolean autoRenewing;
    private String serviceType;

    /**
     * Takes twelve values in a fixed order. Most of them are Strings, so swapping two adjacent
     * String arguments compiles silently and mislabels the record. Callers must follow the
     * declared order exactly.
     */
    public Purchases(String itemType, String orderId, String packageName, String sku, long purchaseTime,
                     int purchaseState, String developerPayload, String token, String signature,
                     String originalJson, boolean autoRenewing, String serviceType) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.token = token;
        this.signature = signature;
        this.originalJson = originalJson;
        this.autoRenewing = autoRenewing;
        this.serviceType = serviceType;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    public String getServiceType() {
        return serviceType;
    }
}
