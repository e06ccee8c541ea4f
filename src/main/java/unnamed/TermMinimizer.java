package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ixmerex.core.eval.exception.BooleanFunctionConversionException;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

/**
 * Reduces boolean terms by merging implicants, then picks a covering subset. combineTerms must run
 * before selectImplicants, because only combineTerms fills minterms.
 */
public class TermMinimizer {
    private List<Implicant> minterms;
    private List<Implicant> implicants;
    private final IAST source;

    public TermMinimizer(List<Implicant> implicants, IAST source) {
        this.implicants = implicants;
        this.source = source;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        // Needs at least one implicant, since get(0) supplies the variable count for the header.
        res.append(implicants.size() + " terms, " + implicants.get(0).getVariableCount() + " variables\n");
        for (int i = 0; i < implicants.size(); i++) {
            res.append(implicants.get(i) + "\n");
        }
        return res.toString();
    }

    public IExpr toExpression() throws BooleanFunctionConversionException {
        IAST result = org.ixmerex.core.expression.LRihKl.nAvBpQ(org.ixmerex.core.expression.LRihKl.xWCEDa);
        for (int i = 0; i < implicants.size(); i++) {
            result.append(implicants.get(i).toExpression(source));
        }
        // With no terms a fixed value is returned, and a single term is returned unwrapped rather
        // than inside a one-argument expression.
        if (result.isAST0()) {
            return org.ixmerex.core.expression.LRihKl.jdhnPy;
        } else if (result.isAST1()) {
            return result.arg1();
        }
        return result;
    }

    /**
     * Combines terms to remove irrelevant variables
     * Modifies:
     *  implicants
     *  minterms
     */
    public void combineTerms() {
        // Keeps the starting terms before implicants is edited below. selectImplicants measures
        // coverage against this copy, not against the merged terms.
        minterms = new ArrayList<>(implicants);
        int variables = implicants.get(0).getVariableCount();

        // Buckets are indexed by [count of 2][count of 1]. Each count runs 0..variables, hence the
        // size variables+1. For example, with 3 variables a term holding two 2s and one 1 lands in
        // [2][1].
        ArrayList[][] sortedMinterms = new ArrayList[variables + 1][variables + 1];
        for (int i = 0; i <= variables; i++) {
            for (int j = 0; j <= variables; j++) {
                sortedMinterms[i][j] = new ArrayList<Implicant>();
            }
        }

        for (int i = 0; i < implicants.size(); i++) {
            int ones = implicants.get(i).countOf((byte)2);
            int dontCares = implicants.get(i).countOf((byte)1);
            sortedMinterms[ones][dontCares].add(implicants.get(i));
        }

        // The loops stop at variables-1 so that j+1 and i+1 stay in range. Merged results go to
        // row i+1, which a later pass of i still visits, so they can merge again.
        for (int i = 0; i <= variables - 1; i++) {
            for (int j = 0; j <= variables - 1; j++) {
                ArrayList thisList = sortedMinterms[i][j]; // ones, dontcares
                ArrayList thisListIncr = sortedMinterms[i][j + 1];
                ArrayList nextList = sortedMinterms[i + 1][j];
                for (int k = 0; k < thisList.size(); k++) {
                    for (int l = 0; l < thisListIncr.size(); l++) {
                        Implicant res = ((Implicant) thisList.get(k)).combine((Implicant) thisListIncr.get(l));
                        if (res != null) {
                            // Several pairs can yield an equal merged term. The equals-based check
                            // keeps one copy in the bucket.
                            if (!nextList.contains(res)) {
                                nextList.add(res);
                            }
                            // Inputs that merged are dropped, and remove is a no-op if an earlier
                            // pair already dropped them. Terms that never merge stay in
                            // implicants.
                            implicants.remove(thisList.get(k));
                            implicants.remove(thisListIncr.get(l));
                            if (!implicants.contains(res)) {
                                implicants.add(res);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Selects the essential implicants from the sorted list
     */
    public void selectImplicants() {
        // Rows are the current implicants and columns are the original terms, so cell [i][j] is
        // true when implicant i covers term j.
        boolean[][] coveringChart = new boolean[implicants.size()][minterms.size()];
        for (int i = 0; i < coveringChart.length; i++) {
            for (int j = 0; j < coveringChart[0].length; j++) {
                coveringChart[i][j] = implicants.get(i).covers(minterms.get(j));
            }
        }
        ArrayList<Implicant> essentials = new ArrayList<>();
        boolean fullyCovered = false;
        // An implicant that alone covers some term is preferred, and otherwise the one covering
        // the most terms is taken. Each pick clears at least one true cell, so the loop ends, and
        // a picked row has no true cells left, so it is never added twice.
        while (!fullyCovered) {
            int nextEssential = findEssentialRow(coveringChart);
            if (nextEssential != -1) {
                essentials.add(implicants.get(nextEssential));
                continue;
            }
            int greedyChoice = pickGreedyRow(coveringChart);
            if (greedyChoice != -1) {
                essentials.add(implicants.get(greedyChoice));
                continue;
            }
            fullyCovered = true;
        }
        implicants = essentials;
        // Clearing minterms means combineTerms has to run again before another selectImplicants.
        minterms = null;
    }

    public static TermMinimizer fromExpression(IAST node) throws BooleanFunctionConversionException {
        IAST minterms = new org.ixmerex.core.convert.uPwUHJ(node).KbWHUB();
        // A conversion with no terms raises the exception instead of building a minimizer.
        if (minterms.isAST0()) {
            throw new BooleanFunctionConversionException();
        }
        ArrayList<Implicant> initialImplicants = Implicant.createImplicants(node, minterms);
        TermMinimizer minimizer = new TermMinimizer(initialImplicants, minterms);
        return minimizer;
    }

    /**
     * Given a covering chart, finds the row that is the only true value of some column
     * and clears the columns that row covers
     * @return the row index, or -1 if there is none
     */
    private int findEssentialRow(boolean[][] coveringChart) {
        // Reads coveringChart[0], so the chart needs at least one row. Columns are scanned in
        // order and the first single-owner column wins.
        for (int i = 0; i < coveringChart[0].length; i++) {
            int targetRow = -1;
            for (int j = 0; j < coveringChart.length; j++) {
                if (coveringChart[j][i]) {
                    // A second true cell means the column has no single owner, so the scan moves
                    // on to the next column.
                    if (targetRow != -1) {
                        targetRow = -1;
                        break;
                    } else {
                        targetRow = j;
                    }
                }
            }
            if (targetRow != -1) {
                coverRowColumns(coveringChart, targetRow);
                return targetRow;
            }
        }
        return -1;
    }

    /**
     * Clears every column of the covering chart that the given row covers
     */
    private void coverRowColumns(boolean[][] coveringChart, int rowToCover) {
        for (int j = 0; j < coveringChart[0].length; j++) {
            if (coveringChart[rowToCover][j]) {
                // The whole column is cleared, including the chosen row's own cell, which leaves
                // that row empty.
                for (int i = 0; i < coveringChart.length; i++) {
                    coveringChart[i][j] = false;
                }
            }
        }
    }

    /**
     * Picks a row with the most true values and clears the columns it covers
     * @return the row index, or -1 if no row has a true value
     */
    private int pickGreedyRow(boolean[][] coveringChart) {
        int targetRow = -1;
        // Starting at 0 means only rows with a true cell qualify. Because the comparison is
        // strict, ties keep the earliest row.
        int targetRowSum = 0;
        for (int i = 0; i < coveringChart.length; i++) {
            int rowSum = 0;
            for (int j = 0; j < coveringChart[0].length; j++) {
                if (coveringChart[i][j]) {
                    rowSum++;
                }
            }
            if (rowSum > targetRowSum) {
                targetRow = i;
                targetRowSum = rowSum;
            }
        }
        if (targetRow != -1) {
            coverRowColumns(coveringChart, targetRow);
            return targetRow;
        }
        return -1;
    }

}
