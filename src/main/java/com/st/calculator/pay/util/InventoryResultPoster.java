/*
 * Runnable posted by the inventory query task to the handler's thread. It passes the stored result
 * and inventory, which is null after a failed query, to the task's listener.
 */
package com.st.calculator.pay.util;

class InventoryResultPoster implements Runnable {
    final InventoryQueryTask task;
    final BillingResult result;
    final Inventory inventory;

    InventoryResultPoster(InventoryQueryTask task, BillingResult result, Inventory inventory) {
        this.task = task;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        task.listener.onQueryInventoryFinished(this.result, this.inventory);
    }
}
