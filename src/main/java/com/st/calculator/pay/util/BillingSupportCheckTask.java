/*
 * Runnable for a failed billing support check. It passes the stored error code to the setup
 * listener when the reference still yields one, and leaves the helper's setupDone flag untouched.
 */
package com.st.calculator.pay.util;

class BillingSupportCheckTask extends IapHelper.ListenerRunnable {
    final SetupRunnable helperRef;
    final int errorCode;

    BillingSupportCheckTask(SetupRunnable helperRef, IapHelper.SetupListener listener, int errorCode) {
        super(listener);
        this.helperRef = helperRef;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (listenerRef != null) {
            IapHelper.SetupListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSetupFinished(new BillingResult(errorCode, "Error checking for billing v3 support."));
            }
        }
    }
}
