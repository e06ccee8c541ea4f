package com.st.calculator.pay.util;

/**
 * The outcome of one billing step: a response code, where 0 means success, and a message.
 */
public class BillingResult {
    int mResponse;
    String mMessage;

    public BillingResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
    /**
     * Any code other than 0 counts as failure, e.g. 1 or -1.
     */
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
}
