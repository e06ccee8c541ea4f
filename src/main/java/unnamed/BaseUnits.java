/*
 * Turns UnitData's four init hooks into fill-then-publish steps. Each final hook calls its
 * abstract counterpart to fill an array field, then assigns that array to the matching UnitData
 * field.
 */
package unnamed;

/**
 * A unit-name table whose ids and names go by intIndexes, commonUnits, lanUnits and splUnits.
 */
abstract class BaseUnits extends UnitData {
    int[] intIndexes;
    String[] commonUnits;
    String[] lanUnits;
    String[] splUnits;

    abstract void initIntIndexes();

    abstract void initCommonUnits();

    abstract void initLanUnits();

    abstract void initSplUnits();

    @Override
    final void initComNames() {
        initCommonUnits();
        // This shares the array reference, so later edits to commonUnits also show in comNames.
        comNames = commonUnits;
    }

    @Override
    final void initLanNames() {
        initLanUnits();
        lanNames = lanUnits;
    }

    @Override
    final void initSplNames() {
        initSplUnits();
        splNames = splUnits;
    }

    @Override
    final void initValues() {
        initIntIndexes();
        values = intIndexes;
    }
}
