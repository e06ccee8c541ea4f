package com.st.calculator.pay.util;

import java.util.List;

/**
 * Stands in for Google Play In-app Billing v3: the state of a consume of several purchases, the
 * purchases and the listener told when they are done.
 */
class BillingHolder {
    final List items;
    final Listener listener;

    BillingHolder(List items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    interface Listener {
        void onFinished(List items, List skus);
    }
}
