/*
 * Copies each Problem constraint's indexed value, in list order, into a public array; clone gives
 * a copy whose slots can be reassigned independently.
 */
package unnamed;

import java.util.List;

public class CellArray implements Cloneable {
    public BaseIndexed[] cells;

    private CellArray() {
    }

    public CellArray(Problem problem) {
        List<Constraint> constraints = problem.getConstraints();
        cells = new BaseIndexed[constraints.size()];
        for (int i = 0; i < cells.length; i++) {
            Constraint constraint = constraints.get(i);
            cells[i] = constraint.getIndexed();
        }
    }


    @Override
    public Object clone() {
        CellArray newArray = new CellArray();
        // Array clone is shallow: the copy is a new array that holds the same BaseIndexed objects.
        newArray.cells = this.cells.clone();
        return newArray;
    }
}
