package com.google.android.gms.tasks;

/** Stand-in for Google Play services' tasks API (com.google.android.gms.tasks): success callback. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
