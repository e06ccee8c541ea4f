/*
 * Holds one image label as a description, a mid and a confidence kept within [0,1]. It is built
 * either from a vision-library ImageLabel or from a zzjh proto, and both routes go through the
 * private constructor that normalises the values. Equality and hashing use all three fields.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzjh;
import com.google.android.gms.internal.firebase_ml.zzol;

/**
 * A label for an image.
 */

public class ImageLabelInfo implements ImageLabel {

private final String description;
private final String mid;

public ImageLabelInfo(com.google.android.gms.vision.label.ImageLabel label) {
	this(label.getLabel(), label.getConfidence(), label.getMid());
}

/**
 * A null proto yields null. Otherwise the confidence is zzol.zza applied to zzhf(), and the
 * constructor then clamps it.
 */
public static ImageLabelInfo fromProto(zzjh proto) {
	if (proto == null) {
		return null;
	}
	float confidence = zzol.zza(proto.zzhf());
	String description = proto.getDescription();
	String mid = proto.getMid();
	return new ImageLabelInfo(description, confidence, mid);
}

	/**
	 * The confidence with which the label is assigned to the image. Value in [0,1].
	 */
private final float confidence;

private ImageLabelInfo(String description, float confidence, String mid) {
	// A null description is stored as an empty string, so getDescription and getText never return
	// null, while mid may stay null.
	this.description = description == null ? "" : description;
	this.mid = mid;
	// Values are clamped into [0,1], so 1.3 becomes 1.0 and -0.2 becomes 0.0. Float.compare ranks
	// NaN above every number, so NaN becomes 1.0.
	this.confidence = Float.compare(confidence, 0.0f) >= 0 ?
			Float.compare(confidence, 1.0f) > 0 ? 1.0f : confidence : 0.0f;
}

public String getMid() {
	return mid;
}

public String getDescription() {
	return description;
}

@Override
public String getText() {
	return description;
}

public float getConfidence() {
	return confidence;
}

@Override
public boolean equals(Object other) {
	if (other == this) {
		return true;
	}
	if (!(other instanceof ImageLabelInfo)) {
		return false;
	}
	ImageLabelInfo theOther = (ImageLabelInfo) other;
	// Objects.equal lets a null mid match only another null mid.
	return Objects.equal(mid, theOther.getMid()) &&
			Objects.equal(description, theOther.getDescription()) &&
			Float.compare(confidence, theOther.getConfidence()) == 0;
}

@Override
public int hashCode() {
	return Objects.hashCode(mid, description, confidence);
}
}
