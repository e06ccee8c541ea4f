package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in for the support library's colour-state-list inflater (android.support.v7.content.res),
 * as unnamed.ColorStateListLoader calls it: inflates through the framework's own parser.
 */
final class ColorStateListInflater {
    private ColorStateListInflater() {
    }

    static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Unlike the support inflater, ignores app:alpha.
        return ColorStateList.createFromXml(r, parser, theme);
    }
}
