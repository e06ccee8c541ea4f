/*
 * Checks whether a product is already owned and, if not, launches a purchase through IapHelper,
 * reporting the outcome to a PayListener. A call to startPurchase builds a new IapHelper and
 * starts setup; onSetupFinished queries the inventory; onQueryInventoryFinished either reports an
 * existing purchase, fails in query-only mode, or calls launchBuyFlow. The buy result comes back
 * through onActivityResult into IapHelper.handleActivityResult and then onPurchaseFinished. The
 * owner must forward onActivityResult and call destroy; each callback checks mIapHelper and
 * mContext first, so it does nothing once destroy has cleared them.
 */
package com.st.calculator.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.pay.util.BillingResult;
import com.st.calculator.pay.util.IapHelper;
import com.st.calculator.pay.util.Inventory;
import com.st.calculator.pay.util.Purchase;

import java.util.List;

public class PurchaseManager implements IapHelper.SetupListener, IapHelper.OnPurchaseFinishedListener,
        IapHelper.QueryInventoryListener, IapHelper.OnConsumeFinishedListener {

    /**
     * Empty, so consumePurchase returns false for every id and no purchase is consumed.
     */
    public static final String[] consumableIds = new String[]{};
    /**
     * Once set, startPurchase returns at once, so a destroyed manager never starts a new setup.
     */
    private boolean destroyed = false;
    private String mProductId;//内购id
    private boolean mOnlyQuery;//只是查询 不购买
    private Context mContext;
    private PayListener mPayListener;
    private IapHelper mIapHelper;


    public PurchaseManager(Context context, PayListener payListener) {
        mContext = context;
        mPayListener = payListener;
    }

    /**
     * Disposes the helper before clearing the references, and the cleared helper and context make
     * every later callback return early.
     */
    public void destroy() {
        destroyed = true;
        if (mIapHelper != null) {
            mIapHelper.dispose();
            mIapHelper = null;
        }
        mPayListener = null;
        mContext = null;
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {

        switch (requestCode) {
            // Matches the request code that launchBuyFlow passes to launchPurchaseFlow.
            case 10001:
                if (mIapHelper == null) {
                    return;
                }
                mIapHelper.handleActivityResult(requestCode, responseCode, data);
                break;
            default:
                break;
        }
    }

    public void startPurchase(String productId, String type, boolean onlyQuery) {
        startPurchase(productId, null, type, onlyQuery);
    }

    /**
     * Each call replaces mIapHelper with a new one; productIdList is kept in the helper and read
     * back in onQueryInventoryFinished.
     */
    public void startPurchase(String productId, List<String> productIdList, String type, boolean onlyQuery) {
        if (destroyed) {
            return;
        }
        mProductId = productId;
        this.mOnlyQuery = onlyQuery;
        mIapHelper = new IapHelper(mContext, mProductId, productIdList, type);
        if(LogUtil.isDebug()) {
            LogUtil.log("PayForGpManager", "建立链接==" + mProductId);
        }
        try {
            // A synchronous exception from setup is reported as failure type 3; errors found later
            // arrive in onSetupFinished.
            mIapHelper.startSetup(this);
        } catch (Exception e) {
            if (mPayListener != null) {
                mPayListener.onPayFail(3, mProductId);
            }
        }
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase info) {
        if (mIapHelper == null || mContext == null) {
            return;
        }
        // A missing Purchase counts as failure; the toast shows only in debug builds.
        if (result.isFailure() || info == null) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "Error--onPurchaseFinished==" + result.getMessage());
                Toast.makeText(mContext, "Error purchasing " + result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (mPayListener != null) {
                mPayListener.onPayFail(1, mProductId);
            }
            return;
        }

        // A purchase whose sku differs from mProductId gets neither a success nor a failure
        // callback.
        if (mProductId != null && mProductId.equals(info.getSku())) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "success--onPurchaseFinished==" + result.getMessage());
            }
            if (mPayListener != null) {
                mPayListener.onPaySuccess(1, mProductId);
            }
            consumePurchase(info);
        }
    }


    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        if (mIapHelper == null || mContext == null) {
            return;
        }
        // A null result is not treated as failure here, so the flow goes on to inspect the
        // inventory.
        if ((result != null && result.isFailure())) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "error--onQueryInventoryFinished==" + result.getMessage());
                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (mPayListener != null) {
                mPayListener.onPayFail(2, mProductId);
            }
            return;
        }

        if (inventory != null) {
            Purchase oldPch = inventory.getPurchase(mProductId);
            if (oldPch != null) {
                // Example: if mProductId were listed in consumableIds, an owned purchase would be
                // consumed and reported as failure type 3; with the empty list this branch is
                // skipped and success type 2 is reported.
                if (consumePurchase(oldPch)) {
                    if (mPayListener != null) {
                        mPayListener.onPayFail(3, mProductId);
                    }
                    return;
                }
                if (LogUtil.isDebug()) {
                    LogUtil.log("PayForGpManager", "success--onQueryInventoryFinished=result=" + result.getMessage());
                }
                if (mPayListener != null) {
                    mPayListener.onPaySuccess(2, mProductId);
                }
                return;
            }
        }

        List<String> list = mIapHelper.getProductIdList();
        // With an id list, the first owned id in the list is reported, and that id may differ from
        // mProductId.
        if (list != null && !list.isEmpty()) {

            for (String skuId : list) {
                if (!TextUtils.isEmpty(skuId) && inventory != null && inventory.getPurchase(skuId) != null) {
                    if (LogUtil.isDebug()) {
                        LogUtil.log("PayForGpManager", "success--onQueryInventoryFinished=list=" + skuId);
                    }
                    if (mPayListener != null) {
                        mPayListener.onPaySuccess(2, skuId);
                    }
                    return;
                }
            }
        } else if (mOnlyQuery) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "error--onQueryInventoryFinished=mOnlyQuery=result=" + result.getMessage());
            }
            if (mPayListener != null) {
                mPayListener.onPayFail(2, mProductId);
            }
            return;
        }

        // Reached when mProductId is not owned and no listed id is owned, outside query-only mode
        // without a list.
        launchBuyFlow();
    }

    /**
     * Returns true whenever mProductId is consumable, even if consumeAsync threw, so callers treat
     * the purchase as consumed either way.
     */
    private boolean consumePurchase(Purchase oldPch) {
        for (int i = 0; i < consumableIds.length; i++) {
            if (TextUtils.equals(mProductId, consumableIds[i])) {
                try {
                    mIapHelper.consumeAsync(oldPch, this);
                } catch (IapHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                    if (LogUtil.isDebug() && LogUtil.isDebug()) {
                        LogUtil.log("PayForGpManager", "faild--onConsumeFinished==" + e.getMessage());
                    }
                }
                return true;
            }
        }
        return false;
    }


    private void launchBuyFlow() {
        // If the context is not an Activity, the listener gets no callback at all; only a debug
        // log is written.
        if (mContext != null && mContext instanceof Activity && mIapHelper != null) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "购买id==" + mProductId);
            }
            mIapHelper.launchPurchaseFlow((Activity) mContext, mProductId, 10001,
                    this, null);
        } else {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "mContext不是activity，不执行购买行为");
            }
        }
    }

    /**
     * Setup failure reports type 2; success moves on to the inventory query, whose result arrives
     * in onQueryInventoryFinished.
     */
    @Override
    public void onSetupFinished(BillingResult result) {
        if (mIapHelper == null || mContext == null) {
            return;
        }

        if (!result.isSuccess()) {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "Error--onServiceSetupFinished==" + result.getMessage());
                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (mPayListener != null) {
                mPayListener.onPayFail(2, mProductId);
            }
        } else {
            if (LogUtil.isDebug()) {
                LogUtil.log("PayForGpManager", "查询id==" + mProductId);
            }

            mIapHelper.queryInventoryAsync(false,
                    null, this);
        }
    }

    /**
     * Only logs; the listener already heard about the purchase in onPurchaseFinished.
     */
    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        if (LogUtil.isDebug()) {
            LogUtil.log("PayForGpManager", "success--onConsumeFinished==" + purchase.getSku());
        }
    }


    /**
     * The type argument tells which step reported: 1 from onPurchaseFinished, 2 from setup or
     * inventory query, 3 from a setup exception or a consumed owned purchase.
     */
    public interface PayListener {
        void onPaySuccess(int type, String productId);

        void onPayFail(int type, String productId);
    }
}
