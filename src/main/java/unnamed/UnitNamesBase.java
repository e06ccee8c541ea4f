package unnamed;

/**
 * A unit-name table whose ids and common names go by ids and commonNames.
 */
abstract class UnitNamesBase extends UnitData {
    /**
     * initLanNames and initSplNames stay for the subclass to supply.
     */
    int[] ids;
    String[] commonNames;

    abstract void initIds();

    abstract void initCommonNames();

    @Override
    final void initComNames() {
        initCommonNames();
        comNames = commonNames;
    }

    @Override
    final void initValues() {
        initIds();
        values = ids;
    }
}
