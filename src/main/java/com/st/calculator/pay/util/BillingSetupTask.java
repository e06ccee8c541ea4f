package com.st.calculator.pay.util;

/**
 * Completes setup on success and tells the listener.
 */
class BillingSetupTask extends IapHelper.ListenerRunnable {
    final SetupRunnable helperRef;

    BillingSetupTask(SetupRunnable helperRef, IapHelper.SetupListener listener) {
        super(listener);
        this.helperRef = helperRef;
    }

    @Override
    public void run() {
        if (listenerRef != null) {
            IapHelper.SetupListener listener = listenerRef.get();
            if (listener != null) {
                // setupDone is set only when a listener is still alive to be told.
                helperRef.connection.helper.setupDone = true;
                listener.onSetupFinished(new BillingResult(0, "Setup successful."));
            }
        }
    }
}
