package unnamed;

/**
 * A unit-name table whose ids and names go by indices, commonNames and splitNames, and whose name
 * lookup is apply.
 */
abstract class UnitNameTable extends UnitData {
    int[] indices;
    String[] commonNames;
    String[] splitNames;

    abstract void initIndices();

    abstract void initCommonNames();

    abstract void initSplitNames();

    String apply(int resId) {
        return getString(resId);
    }

    /**
     * Each alias hook fills its own field first and then copies the reference, so the subclass
     * must assign that field inside the hook.
     */
    @Override
    final void initComNames() {
        initCommonNames();
        comNames = commonNames;
    }

    @Override
    final void initSplNames() {
        initSplitNames();
        splNames = splitNames;
    }

    @Override
    final void initValues() {
        initIndices();
        values = indices;
    }
}
