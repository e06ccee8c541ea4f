package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Supplies a value.
 */
@KeepForSdk
public interface Supplier<T> {
  /**
   * Gets the supplied object.
   * @return the supplied object.
   */
  @KeepForSdk
  T get();
}
