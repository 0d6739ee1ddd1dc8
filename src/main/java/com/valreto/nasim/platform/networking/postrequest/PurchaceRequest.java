/*
 * Flattens a purchase record into plain string fields, built from either of two purchase types or
 * from a service type alone. The two copying constructors read the same nine values from their
 * argument and differ only in where serviceType comes from.
 */
package com.valreto.nasim.platform.networking.postrequest;

import com.android.billingclient.util.Purchase;
import com.valreto.nasim.platform.irancell.Purchases;

public class PurchaceRequest {
    String itemType;
    String orderId;
    String packageName;
    String sku;
    String purchaseTime;
    String purchaseState;
    String developerPayload;
    String token;
    String signature;
    String serviceType;

    /**
     * Here serviceType comes from the caller, while the Purchases constructor reads it from its
     * argument. A null purchase throws NullPointerException at the first getter call.
     */
    public PurchaceRequest(Purchase purchase,String serviceType){
        this.itemType= purchase.getItemType();
        this.orderId=purchase.getOrderId();
        this.packageName=purchase.getPackageName();
        this.sku=purchase.getSku();
        // String.valueOf turns time and state into text, so a time of 1500 is stored as "1500".
        this.purchaseTime=String.valueOf(purchase.getPurchaseTime());
        this.purchaseState= String.valueOf(purchase.getPurchaseState());
        this.developerPayload=purchase.getDeveloperPayload();
        this.token=purchase.getToken();
        this.signature=purchase.getSignature();
        this.serviceType=serviceType;

    }

    public PurchaceRequest(Purchases purchase){
        this.itemType= purchase.getItemType();
        this.orderId=purchase.getOrderId();
        this.packageName=purchase.getPackageName();
        this.sku=purchase.getSku();
        this.purchaseTime=String.valueOf(purchase.getPurchaseTime());
        this.purchaseState= String.valueOf(purchase.getPurchaseState());
        this.developerPayload=purchase.getDeveloperPayload();
        this.token=purchase.getToken();
        this.signature=purchase.getSignature();
        this.serviceType=purchase.getServiceType();
    }

    /**
     * Sets only serviceType, and every other field stays null.
     */
    public PurchaceRequest(String serviceType) {
        this.serviceType = serviceType;
    }
}
