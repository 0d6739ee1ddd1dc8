/*
 * Runs an IabHelper billing session for one subscription SKU. The constructor starts asynchronous
 * helper setup. checkUserHasSubscribed queries the inventory and reports through a
 * FinishSubsListener whether a purchase with the expected payload exists. onSubsClicked launches
 * the purchase flow; its outcome reaches a FinishBuyListener as a PurchaceRequest on success, or
 * null on failure, once onActivityResult has passed the result to the helper. Each listener is
 * called at most once and then cleared. dispose and finalize release the helper, and callbacks
 * that arrive afterwards see mHelper as null and report no purchase.
 */
package com.valreto.nasim.platform.irancell;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.util.IabHelper;
import com.android.billingclient.util.IabResult;
import com.android.billingclient.util.Inventory;
import com.android.billingclient.util.MarketIntentFactorySDK;
import com.android.billingclient.util.Purchase;
import com.valreto.AppConfig;
import com.valreto.nasim.platform.networking.postrequest.PurchaceRequest;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.widget.Toaster;
import com.sibvas.hodhod.R;

public class Irancell {

    private final Context mContext;

    private String payload;
    private IabHelper mHelper;
    /**
     * Overwritten by each inventory query and set to true by a successful purchase of the SKU;
     * returnIt reports it.
     */
    private boolean mIsPremium = false;
    private FinishSubsListener finishSubsListener;
    private FinishBuyListener finishBuyListener;

    public Irancell(Context context) {
        this.mContext = context;

        String key = context.getString(R.string.public_key_irancell);
        mHelper = new IabHelper(context, key, new MarketIntentFactorySDK(true));
        mHelper.enableDebugLogging(false);
        // Setup completes asynchronously. At construction no buy listener is registered yet, so
        // finished only reaches one if onSubsClicked ran first; otherwise a setup failure just
        // shows the toast.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    finished(false);
                    Toaster.toast(context, context.getString(R.string.error_start_bazaar));
                    return;
                } else {
                    if (mHelper == null) {
                        finished(false);
                        return;
                    }
                }
            }
        });
    }

    /**
     * A null info yields a request without purchase data. The buy listener is notified only when
     * backToCallerActivity is true; the inventory path passes false, so there the request is built
     * but not delivered.
     */
    private void saveData(final Purchase info, boolean backToCallerActivity) {

        PurchaceRequest pR = new PurchaceRequest(AppConfig.getServiceType());
        if (info != null) {
            pR = new PurchaceRequest(info, AppConfig.getServiceType());
        }
        if (backToCallerActivity) {
            finished(pR);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * The hosting activity must forward its results here, so that the helper can finish
     * launchPurchaseFlow and invoke mPurchaseFinishedListener.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null)
            return false;

        // Pass on the activity result to the helper for handling
        boolean handleIt;
        try {
            handleIt = !mHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Toaster.toast(mContext, mContext.getString(R.string.error_finalize_auth_bazaar));
            Utility.report(e);
            return true;
        }

        return handleIt;
    }

    /** Verifies the developer payload of a purchase. */
    private boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // A purchase passes only if its payload equals the same constant that onSubsClicked sends
        // with the purchase.
        return payload.equals("TrivialDrive");
    }

    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) {
                returnIt();
                return;
            }

            if (result.isFailure()) {
                returnIt();
                return;
            }

            // Only this SKU counts. A missing purchase or a payload mismatch sets mIsPremium to
            // false for this query.
            Purchase premiumPurchase = inventory.getPurchase("TEST_NASIM_3000");
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            if (mIsPremium)
                saveData(premiumPurchase, false);

            returnIt();
        }
    };

    public void dispose() {
        try {
            if (mHelper != null) {
                mHelper.disposeWhenFinished();
                mHelper = null;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void checkUserHasSubscribed(FinishSubsListener toReturn) {
        // The listener is stored before the query so that returnIt can report from the callback,
        // from a failure, or from the catch below. The catch also covers a disposed, null helper.
        finishSubsListener = toReturn;
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (Exception e) {
            e.printStackTrace();
            returnIt();
        }
    }

    public void onSubsClicked(String msisdn, FinishBuyListener atc) {
        this.finishBuyListener = atc;

        // When subscriptions are unsupported, the buy listener receives null.
        if (!mHelper.subscriptionsSupported()) {
            Toaster.toast(mContext, mContext.getString(R.string.error_not_support_bazaar));
            finished(false);
            return;
        }

        payload = "TrivialDrive";
        Intent intent = new Intent();
        // Extras for the market purchase screen: the given msisdn, marked as not editable.
        intent.putExtra("msisdn", msisdn);
        intent.putExtra("editAble", false);
        mHelper.setFillInIntent(intent);
        try {
            // The helper matches request code 11201 later, in handleActivityResult, to route the
            // result to mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(
                    mContext, "TEST_NASIM_3000",
                    "subs", 11201, mPurchaseFinishedListener, payload);
        } catch (Exception e) {
            Utility.report(e);
            finished(false);
            return;
        }
    }

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
                finished(false);
                return;
            }

            if (result.isFailure()) {
                finished(false);
                Toaster.toast(mContext, mContext.getString(R.string.error_finalize_auth_bazaar));
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                finished(false);
                Toaster.toast(mContext, mContext.getString(R.string.error_finalize_auth_bazaar));
                return;
            }

            // A successful purchase of any other SKU calls no listener.
            if (purchase.getSku().equals("TEST_NASIM_3000")) {
                mIsPremium = true;
                saveData(purchase, true);
            }
        }
    };

    /**
     * Delivers the subscription status once, then clears the listener so later calls do nothing.
     */
    private void returnIt() {
        if (finishSubsListener != null) {
            finishSubsListener.buyProcessFinished(mIsPremium);
            finishSubsListener = null;
        }
    }

    /**
     * Failure path: the buy listener receives null and is cleared.
     */
    private void finished(boolean b) {
        if (finishBuyListener != null) {
            finishBuyListener.buyProcessFinished(null);
            finishBuyListener = null;
        }
    }

    /**
     * Success path: the buy listener receives the built request and is cleared.
     */
    private void finished(PurchaceRequest request) {
        if (finishBuyListener != null) {
            finishBuyListener.buyProcessFinished(request);
            finishBuyListener = null;
        }
    }
}
