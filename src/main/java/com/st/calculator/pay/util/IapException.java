/*
 * A checked exception that carries a BillingResult; every constructor ends in the (BillingResult,
 * Exception) one, which takes the result's message as the exception message.
 */
package com.st.calculator.pay.util;

public class IapException extends Exception {
    BillingResult mResult;

    public IapException(BillingResult r) {
        this(r, null);
    }
    public IapException(int response, String message) {
        this(new BillingResult(response, message));
    }
    public IapException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IapException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public BillingResult getResult() { return mResult; }
}
