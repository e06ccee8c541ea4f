package unnamed;

/**
 * A unit-name table with the same fields and hooks as DuasWY.
 */
abstract class UnitCategory extends DuasWY {
}
