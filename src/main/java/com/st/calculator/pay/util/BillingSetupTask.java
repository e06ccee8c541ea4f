/*
 * Runnable for a successful billing setup. It sets the helper's setupDone flag, then reports a
 * success result with code 0 to the setup listener if the reference is set and still yields a
 * listener.
 */
package com.st.calculator.pay.util;

class BillingSetupTask extends IapHelper.ListenerRunnable {
    final SetupRunnable helperRef;

    BillingSetupTask(SetupRunnable helperRef, IapHelper.SetupListener listener) {
        super(listener);
        this.helperRef = helperRef;
    }

    @Override
    public void run() {
        helperRef.connection.helper.setupDone = true;
        if (listenerRef != null) {
            IapHelper.SetupListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSetupFinished(new BillingResult(0, "Setup successful."));
            }
        }
    }
}
