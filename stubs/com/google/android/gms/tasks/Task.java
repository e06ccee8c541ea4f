package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' tasks API (com.google.android.gms.tasks): the result of an
 * asynchronous job, completed once through its TaskCompletionSource. Listeners run on the main
 * thread: at once when added to a completed task on the main thread, otherwise posted to it.
 */
public class Task<TResult> {
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        successListeners.add(listener);
        if (complete) {
            deliver();
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            deliver();
        }
        return this;
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        deliver();
    }

    /** Hands the outcome to the listeners added so far, each once. */
    private void deliver() {
        final List<OnSuccessListener<? super TResult>> successes = new ArrayList<>(successListeners);
        final List<OnFailureListener> failures = new ArrayList<>(failureListeners);
        successListeners.clear();
        failureListeners.clear();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    for (OnSuccessListener<? super TResult> listener : successes) {
                        listener.onSuccess(result);
                    }
                } else {
                    for (OnFailureListener listener : failures) {
                        listener.onFailure(exception);
                    }
                }
            }
        };
        // Runs listeners at once on the main thread, unlike Play services, which always posts
        // them.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
