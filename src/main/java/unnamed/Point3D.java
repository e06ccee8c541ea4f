/*
 * Immutable value holding Float x and y coordinates, either of which may be null. Its equality,
 * hash and text form are built from those fields through platform helper classes.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzkp;

/** A point with x and y coordinates; the z coordinate is always null. */
public final class Point3D {
    /** The x-coordinate. */
    private final Float x;
  private final Float y;
  private final Float z;

  /**
   * The z argument is ignored.
   */
  public Point3D(Float x, Float y, Float z) {
    this.x = x;
    this.y = y;
    this.z = null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Point3D)) {
      return false;
    }
    Point3D point = (Point3D) obj;
    // Since z is null on both sides, only x and y decide equality, with two nulls counting as
    // equal; hashCode matches this by hashing null in the same slot.
    return Objects.equal(this.x, point.x)
        && Objects.equal(this.y, point.y)
        && Objects.equal(this.z, null);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(x, y, null);
  }

  @Override
  public final String toString() {
    return zzkp.zzaw("FirebaseVisionPoint")
        .zzh("x", this.x)
        .zzh("y", this.y)
        .zzh("z", this.z)
        .toString();
  }
}
