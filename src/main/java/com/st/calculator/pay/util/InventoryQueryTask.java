/*
 * Background runnable for an inventory query. It runs the helper's blocking query and turns a
 * thrown billing exception into the result. It then ends the helper's async flag and hands the
 * outcome to the listener through the given handler.
 */
package com.st.calculator.pay.util;

import android.os.Handler;

import java.util.List;

class InventoryQueryTask implements Runnable {
    final IapHelper helper;
    final boolean querySkuDetails;
    final List moreSkus;
    final IapHelper.QueryInventoryListener listener;
    final Handler handler;

    InventoryQueryTask(IapHelper helper, boolean querySkuDetails, List moreSkus,
                       IapHelper.QueryInventoryListener listener, Handler handler) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.moreSkus = moreSkus;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The result starts as success with code 0. A caught exception replaces the result while
        // inv stays null, so the listener then receives a null inventory.
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            inv = helper.queryInventory(querySkuDetails, moreSkus, (List) null);
        } catch (IapException ex) {
            result = ex.getResult();
        }

        // The flag is ended on both the success and the failure path, before anything is posted.
        helper.flagEndAsync();
        // Nothing is posted once the helper is disposed or when no listener was given.
        if (!helper.disposed && listener != null) {
            handler.post(new InventoryResultPoster(this, result, inv));
        }
    }
}
