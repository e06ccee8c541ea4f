/*
 * Checks BranchSearch on a problem with a single variable and CombinationIterator on a single
 * part.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The library pieces under unnamed/ that no screen reaches. */
public class LibraryPiecesTest {

    private static String best(int goal) {
        Problem problem = new Problem();
        problem.objective = new Variable(problem, new IntDomain(0, 9));
        // With the objective a variable over 0..9, goal 1 must find the smallest value 0 and goal
        // 2 the largest value 9, as the assertions below require.
        problem.goal = goal;
        BranchSearch search = new BranchSearch(problem);
        search.run();
        return search.solution.toString();
    }

    @Test
    public void branchSearchFindsTheSmallestOrLargestObjective() {
        assertEquals("[{0}]", best(1));
        assertEquals("[{9}]", best(2));
    }

    @Test
    public void aNumberInOnePartIsItself() {
        CombinationIterator parts = new CombinationIterator(4, 1);
        // Splitting 4 into one part yields only {4}, after which no combination remains.
        assertArrayEquals(new int[]{4}, parts.nextCombination());
        assertEquals(false, parts.hasNext());
    }
}
