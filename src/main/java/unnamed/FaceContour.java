/*
 * Holds a contour's int type and its point list, kept by reference rather than copied, and prints
 * both through zzkp's chained calls under the FirebaseVisionFaceContour label.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzkp;

import java.util.List;

public class FaceContour {
    private final int type;
    private final List<Point3D> points;

    public FaceContour(int type, List<Point3D> points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public String toString() {
        return zzkp.zzaw("FirebaseVisionFaceContour").zzb("type", this.type).zzh("points", this.points.toArray()).toString();
    }
}
