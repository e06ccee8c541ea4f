/*
 * Yields first, first+step and so on, ending exactly at last (for example 1, 4, 7 for 1 to 7 with
 * step 3). Last must be reachable by whole steps, because the end is detected by equality.
 */
package unnamed

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {

  private val finalElement: Int = last
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  private var next: Int = if (hasNext) first else finalElement

  override fun hasNext(): Boolean = hasNext

  override fun nextInt(): Int {
    val value = next
    if (value == finalElement) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    }
    else {
      next += step
    }
    return value
  }
}
