// Stand-in for the Android support library's resource class android.support.v4.R: its ids are
// the app's own ids of the same names (declared in res/values/ids_support.xml), since the app's
// layouts carry them.
package android.support.v4;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int icon = calculator.photo.math.scientific.equation.converter.R.id.icon;
        public static final int text = calculator.photo.math.scientific.equation.converter.R.id.text;
        public static final int title = calculator.photo.math.scientific.equation.converter.R.id.title;

        private id() {
        }
    }
}
