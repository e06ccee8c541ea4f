/*
 * Holds a label text, confidence and mid, each fixed at construction.
 */
package com.google.android.gms.vision.label;

/**
 * Stand-in for Play services vision's ImageLabel, with the members unnamed.ImageLabelInfo reads.
 */
public class ImageLabel {
    private final String label;
    private final float confidence;
    private final String mid;

    public ImageLabel(String label, float confidence, String mid) {
        this.label = label;
        this.confidence = confidence;
        this.mid = mid;
    }

    public String getLabel() {
        return label;
    }

    public float getConfidence() {
        return confidence;
    }

    public String getMid() {
        return mid;
    }
}
