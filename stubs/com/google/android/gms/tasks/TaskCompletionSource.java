package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' tasks API (com.google.android.gms.tasks): the producer side
 * of a Task, for the recogniser stand-ins that complete it.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
