package com.google.firebase.ml.vision;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLabel;

/**
 * Stand-in for Firebase ML Kit's cloud image labeller, which sends the photo to Google Cloud
 * Vision (not rebuilt here). Its task completes at once with the labels it was handed: none,
 * unless a test hands some through {@link #setLabels}.
 */
public class CloudImageLabeler {
    private static List<ImageLabel> labels = new ArrayList<>();

    CloudImageLabeler() {
    }

    /** The labels every later photo gets (for tests). */
    public static void setLabels(List<? extends ImageLabel> answer) {
        labels = new ArrayList<>(answer);
    }

    public Task<List<ImageLabel>> label(VisionImage image) {
        TaskCompletionSource<List<ImageLabel>> source = new TaskCompletionSource<>();
        source.setResult(new ArrayList<>(labels));
        return source.getTask();
    }
}
