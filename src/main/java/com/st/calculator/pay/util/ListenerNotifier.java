/*
 * Runnable that calls the holder's finished listener with the holder's items and the stored list
 * of SKUs, on whatever thread runs it.
 */
package com.st.calculator.pay.util;

import java.util.List;

class ListenerNotifier implements Runnable {
    final BillingHolder holder;
    final List skus;

    ListenerNotifier(BillingHolder holder, List skus) {
        this.holder = holder;
        this.skus = skus;
    }

    @Override
    public void run() {
        this.holder.listener.onFinished(this.holder.items, this.skus);
    }
}
