/*
 * Stand-in for the operator billing SDK's IabHelper (com.android.billingclient.util), which no
 * registry serves. The operator's billing can't be had here: setup works, the inventory holds no
 * purchase and every purchase flow ends unpaid.
 */
package com.android.billingclient.util;

import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey, MarketIntentFactorySDK marketIntentFactory) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Unlike the library, whose setup binds to the market's service and answers later, this
        // calls the listener at once, before returning.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void setFillInIntent(Intent intent) {
    }

    public void launchPurchaseFlow(Context context, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        // The real flow opens the market's purchase screen; here the listener hears a canceled
        // result and a null purchase straight away.
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid."), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    public void disposeWhenFinished() {
    }
}
