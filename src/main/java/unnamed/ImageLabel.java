package unnamed;

/**
 * A label the cloud image labeller gives a photo: its text and the confidence in [0,1].
 * ImageLabelInfo is the label that implements it.
 */
public interface ImageLabel {
    String getText();

    /**
     * The value lies within [0,1], so any threshold compared against it must use that scale.
     */
    float getConfidence();
}
