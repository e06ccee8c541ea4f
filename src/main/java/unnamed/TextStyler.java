/*
 * Wraps one TextView so shadow and layer settings can be chained. setShadow draws an unshifted
 * shadow, with zero x and y offsets, at the given radius and colour.
 */
package unnamed;

import android.widget.TextView;

/**
 * Chained styling of one TextView.
 */
public class TextStyler {
    private final TextView view;

    private TextStyler(TextView view) {
        this.view = view;
    }

    public static TextStyler of(TextView view) {
        return new TextStyler(view);
    }

    public TextStyler setShadow(int color, float radius) {
        view.setShadowLayer(radius, 0, 0, color);
        return this;
    }

    /** A View.LAYER_TYPE_* value. */
    public TextStyler setLayer(int layerType) {
        view.setLayerType(layerType, null);
        return this;
    }
}
