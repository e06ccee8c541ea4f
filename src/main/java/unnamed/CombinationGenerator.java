/*
 * Enumerates assignments of value groups to k slots. For each index combination it fills the
 * shared chosen array slot by slot with groups from ValueIterator, each drawn from the values not
 * yet used by earlier slots. Every full assignment goes to the visitor, until the visitor returns
 * false.
 */
package unnamed;

public class CombinationGenerator {

  private final int length; 
  private final int[] values;
  private CombinationIterator indexes; 

  private final CombinationVisitor visitor;
  private final int[][] chosen;
  
  public CombinationGenerator( CombinationVisitor visitor, int k ) {
  	int[] values = visitor.values();
    length = values.length;
    this.values = values;    
    chosen = new int[ k ][];    
    indexes = new CombinationIterator( length, k );
    this.visitor = visitor;
  }

  /**
   * Returns false as soon as the visitor asks to stop and true once all combinations are used up.
   * Because indexes is a field, a later call continues from the next combination.
   */
  public boolean advance() {
    boolean result = true;
    while( indexes.hasNext() ) {
      if( tryCombination( values, indexes.nextCombination(), 0 ) ) {
        result = false;
        break;
      }
    }    
    return result;
  }

  /**
   * A true result means the visitor said stop, and it ends every level of the recursion. Because
   * chosen is reused, the visitor sees the same array, which later assignments overwrite.
   */
  private boolean tryCombination( int[] values, int[] combination, int start ) {
    boolean result = start >= combination.length;
    if( !result ) {
      ValueIterator valueIterator = new ValueIterator( values, combination[ start ] );
      while( !result && valueIterator.hasNext() ) {
        chosen[ start ] = valueIterator.nextValues();        
        result = tryCombination( IntArrays.subtractElements( values, chosen[ start ] ), combination, start + 1 );
      }
    } else {
      result = !visitor.visit( chosen );
    }    
    return result;
  }

}
