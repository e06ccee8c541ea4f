package unnamed;

/**
 * A unit-name table with the same fields and hooks as UnitNameTable.
 */
abstract class UnitCategory extends UnitNameTable {
}
