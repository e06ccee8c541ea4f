/*
 * Lets the presenter hand its chosen heading text to the screen.
 */
package com.st.calculator.main.photo.calorie;

public interface ResultView {
    void showTitle(String str);
}
