package com.st.calculator.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for Google Play In-app Billing v3 (the bound billing service and its helper). No store
 * is reached and it answers unpaid: setup succeeds, the inventory owns only what a test's own call
 * to setOwned gave it, and a purchase flow ends as if the buyer cancelled.
 */
public class IapHelper {
    private static final Set<String> sOwned = new HashSet<>();

    volatile boolean setupDone;
    volatile boolean disposed;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> mProductIdList;
    private final String mItemType;
    private boolean mAsyncInProgress;
    private int mRequestCode;
    private OnPurchaseFinishedListener mPurchaseListener;

    /**
     * The context and productId are ignored here, whereas the Google Play sample helper keeps the
     * context to bind the billing service.
     */
    public IapHelper(Context context, String productId, List<String> productIdList, String itemType) {
        mProductIdList = productIdList;
        mItemType = itemType;
    }

    /** For tests only: makes the stand-in own (or stop owning) a product. */
    public static void setOwned(String sku, boolean owned) {
        synchronized (sOwned) {
            if (owned) sOwned.add(sku); else sOwned.remove(sku);
        }
    }

    public void startSetup(SetupListener listener) {
        if (disposed || setupDone) throw new IllegalStateException("IapHelper is disposed or already set up.");
        new Thread(new SetupRunnable(new BillingConnection(this), listener)).start();
    }

    /**
     * Only the flags and the purchase listener are cleared here, because there is no service
     * connection to unbind.
     */
    public void dispose() {
        setupDone = false;
        disposed = true;
        mPurchaseListener = null;
    }

    public List<String> getProductIdList() {
        return mProductIdList;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, QueryInventoryListener listener) {
        try {
            flagStartAsync();
        } catch (IabAsyncInProgressException e) {
            handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(-1, e.getMessage()), null));
            return;
        }
        new Thread(new InventoryQueryTask(this, querySkuDetails, moreSkus, listener, handler)).start();
    }

    /**
     * Both flags and the extra SKU lists are ignored, so no SKU details are added. Owned products
     * come only from setOwned and are not read from the Play billing service.
     */
    public Inventory queryInventory(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus) throws IapException {
        if (disposed || !setupDone) throw new IapException(-1, "Billing is not set up.");
        Inventory inv = new Inventory();
        synchronized (sOwned) {
            for (String sku : sOwned) inv.addPurchase(new Purchase(mItemType, sku));
        }
        return inv;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseFinishedListener listener,
                                   String extraData) {
        try {
            flagStartAsync();
        } catch (IabAsyncInProgressException e) {
            handler.post(() -> listener.onPurchaseFinished(new BillingResult(-1, e.getMessage()), null));
            return;
        }
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        // No store screen to show: the flow comes back at once, as a cancelled one would.
        handler.post(() -> handleActivityResult(requestCode, Activity.RESULT_CANCELED, null));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        flagEndAsync();
        listener.onPurchaseFinished(new BillingResult(1, "Purchase not completed."), null);
        return true;
    }

    /**
     * This stub does less than the Play helper, which consumes through the service on a worker
     * thread and can fail. Here ownership is dropped at once, and every call that passes
     * flagStartAsync reports success with code 0.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync();
        setOwned(purchase.getSku(), false);
        handler.post(() -> {
            flagEndAsync();
            listener.onConsumeFinished(purchase, new BillingResult(0, "Successful consume of sku " + purchase.getSku()));
        });
    }

    synchronized void flagStartAsync() throws IabAsyncInProgressException {
        if (mAsyncInProgress) throw new IabAsyncInProgressException("Another billing operation is in progress.");
        mAsyncInProgress = true;
    }

    public synchronized void flagEndAsync() {
        mAsyncInProgress = false;
    }

    /** Stands in for the connection to the billing service. */
    static class BillingConnection {
        final IapHelper helper;

        BillingConnection(IapHelper helper) {
            this.helper = helper;
        }
    }

    abstract static class ListenerRunnable implements Runnable {
        final WeakReference<SetupListener> listenerRef;

        ListenerRunnable(SetupListener listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }
}
