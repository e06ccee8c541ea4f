package com.st.calculator.typeface;

/**
 * The app's fonts, each an asset file.
 */
public enum AppFont {
    /**
     * The asset path is also the key FontApplier hands to the skin manager.
     */
    RU("fonts/ru.ttf");

    public final String assetName;

    AppFont(String assetName) {
        this.assetName = assetName;
    }
}
