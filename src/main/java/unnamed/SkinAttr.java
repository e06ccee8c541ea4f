package unnamed;

import android.view.View;

/**
 * One skinnable attribute of a view (a colour, a background...), applied from the current skin.
 */
public abstract class SkinAttr {
    /**
     * The view comes in on each call rather than being held here.
     */
    public abstract void apply(View view);
}
