/*
 * Name node with a negation flag that starts false and flips on each toggleNegated. When negated,
 * getName and toString prefix "-" to the name and hashCode multiplies the name's hash by 17.
 */
package unnamed;

public abstract class SignedName
  extends ASTNode
{
  protected boolean negated = false;
  
  protected SignedName(String name)
  {
    super(name);
  }
  
  @Override
  public String getName()
  {
    if (negated) {
      return "-" + name;
    }
    return name;
  }
  
  @Override
  public int hashCode()
  {
    if (negated) {
      // Scaling the hash sets a negated name apart from its plain form in most cases, though a
      // name whose hash is 0 gives 0 either way.
      return name.hashCode() * 17;
    }
    return name.hashCode();
  }
  
  public boolean isNegated()
  {
    return negated;
  }
  
  public void toggleNegated()
  {
    negated = (!negated);
  }
  
  @Override
  public String toString()
  {
    if (negated) {
      return "-" + name;
    }
    return name;
  }
}
