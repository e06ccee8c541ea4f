package unnamed;

import android.content.Context;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit-name table: the common, local and symbol names of one type's units and their ids, as
 * parallel arrays that the subclass hooks fill from string resources. The other table bases map
 * their own field and hook names onto these.
 */
abstract class UnitData {
    String[] comNames;
    String[] lanNames;
    String[] splNames;
    int[] values;
    private Context context;

    abstract void initComNames();

    abstract void initLanNames();

    abstract void initSplNames();

    abstract void initValues();

    String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * The table's units, in table order, each belonging to the given type.
     */
    synchronized List<UnitBean> getUnits(Context context, UnitTypeBean type) {
        // The context is stored before the hooks run, since they read strings through getString.
        this.context = context;
        initComNames();
        initLanNames();
        initSplNames();
        initValues();
        List<UnitBean> units = new ArrayList<>();
        // values decides the count, and each name array must be at least as long. Example: 4 ids
        // give 4 units, from index 0 to 3.
        for (int i = 0; i < values.length; i++) {
            units.add(new UnitBean(values[i], type, comNames[i], lanNames[i], splNames[i]));
        }
        return units;
    }
}
