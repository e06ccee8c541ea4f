package com.st.calculator.pay.util;

/**
 * Stands in for Google Play In-app Billing v3: the setup step that runs once the billing service is
 * connected. Without a service, billing is always supported, so it posts the successful setup.
 */
class SetupRunnable implements Runnable {
    final IapHelper.BillingConnection connection;
    final IapHelper.SetupListener listener;

    SetupRunnable(IapHelper.BillingConnection connection, IapHelper.SetupListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!connection.helper.disposed) {
            connection.helper.handler.post(new BillingSetupTask(this, listener));
        }
    }
}
