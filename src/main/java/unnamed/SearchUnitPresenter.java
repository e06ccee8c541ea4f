/*
 * Filters a loaded unit list by a case-insensitive substring of each unit's common name, local
 * name or symbol, and passes the matches to its view. initSearch must run first: it fills the
 * registry and picks the list. Until then, search runs over an empty list.
 */
package unnamed;

import android.content.Context;

import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unit search: the units of one type, or of every type when searchAll, filtered by a query that
 * any of a unit's names or its symbol contains, ignoring case.
 */
public class SearchUnitPresenter extends BasePresenter<SearchUnitView> {

    private final Context context;
    private final SearchUnitView view;
    private List<UnitBean> units = new ArrayList<>();
    public boolean searchAll;

    public SearchUnitPresenter(Context context, SearchUnitView view) {
        this.context = context;
        this.view = view;
    }

    public void initSearch(UnitTypeBean type, boolean searchAll) {
        this.searchAll = searchAll;
        UnitTypeRegistry.init(context);
        if (searchAll) {
            units = UnitTypeRegistry.allUnits();
        } else if (type != null) {
            units = UnitTypeRegistry.unitTypes.get(type.getTypeId()).getUnits();
        }
    }

    public List<UnitBean> getUnits() {
        return units;
    }

    public void search(String query) {
        view.setClearIconVisible(query.length() > 0);
        // Locale.ROOT makes the lowercasing the same whatever the device locale. An empty query is
        // contained in every name, so it matches all units.
        String q = query.toLowerCase(Locale.ROOT);
        List<UnitBean> found = new ArrayList<>();
        for (UnitBean unit : units) {
            if (unit.getUnitCommonStr().toLowerCase(Locale.ROOT).contains(q)
                    || unit.getUnitLanStr().toLowerCase(Locale.ROOT).contains(q)
                    || unit.getUnitSplStr().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(unit);
            }
        }
        // No match is sent as null rather than as an empty list.
        view.showResults(found.isEmpty() ? null : found);
    }
}
