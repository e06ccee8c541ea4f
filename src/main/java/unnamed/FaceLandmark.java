/*
 * Pairs an int landmark type code with a Point3D position in final fields. toString builds a
 * labelled text form of both through the Firebase ML helper chain.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzkp;

/**
 * Represents a landmark on a face.
 */
public class FaceLandmark {

  private final int type;
  private final Point3D position;

  FaceLandmark(int type, Point3D position) {
    this.type = type;
    this.position = position;
  }

  @Override
  public String toString() {
    // Labels the output FirebaseVisionFaceLandmark and adds the type and position under those
    // names.
    return zzkp.zzaw("FirebaseVisionFaceLandmark")
            .zzb("type", type)
            .zzh("position", position)
            .toString();
  }
}
