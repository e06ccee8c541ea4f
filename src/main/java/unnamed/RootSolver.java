/*
 * Marker interface that adds no members to Hipparchus's BaseUnivariateSolver.
 */
package unnamed;

public interface RootSolver extends org.hipparchus.analysis.solvers.BaseUnivariateSolver {
}
