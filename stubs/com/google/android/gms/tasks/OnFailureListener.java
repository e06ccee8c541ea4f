package com.google.android.gms.tasks;

/** Stand-in for Google Play services' tasks API (com.google.android.gms.tasks): failure callback. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
