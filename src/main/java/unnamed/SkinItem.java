/*
 * Pairs one view with its list of skin attributes; applyAll hands that same view to each attribute
 * in list order, and returns early when the list is empty.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

    public View view;
    public List<SkinAttr> attrs;

    public SkinItem() {
        attrs = new ArrayList<SkinAttr>();

    }

    public void applyAll() {
        if (ListUtils.isEmpty(attrs))
            return;
        for (SkinAttr attr : attrs) {
            attr.apply(view);
        }
    }

    @Override
    public String toString() {
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs="
                + attrs + "]";
    }

}
