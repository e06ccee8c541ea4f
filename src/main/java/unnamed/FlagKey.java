/*
 * Value object holding an int code and two flags; equals and hashCode both compare all three
 * fields.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class FlagKey
{
  private final int code;
  private final boolean firstFlag;
  private final boolean secondFlag;
  
  FlagKey(int code, boolean firstFlag, boolean secondFlag)
  {
    this.code = code;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FlagKey)) {
      return false;
    }
    FlagKey other = (FlagKey)o;
    return (other.code == code) && (other.secondFlag == secondFlag) && (other.firstFlag == firstFlag);
  }
  
  @Override
  public final int hashCode()
  {
    // Uses the same three fields as equals, so keys that are equal also hash alike.
    return Objects.hashCode(code, secondFlag, firstFlag);
  }
}
