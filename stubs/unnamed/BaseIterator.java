package unnamed;

import java.util.Iterator;

/**
 * Stand-in for the iterator base of Symja's combinatoric iterators (org.matheclipse.combinatoric)
 * that unnamed.CombinationIterator extends: an iterator over T values, handed out as Object.
 */
public abstract class BaseIterator<T> implements Iterator<Object> {
}
