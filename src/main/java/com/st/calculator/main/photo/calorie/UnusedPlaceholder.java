/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.st.calculator.main.photo.calorie;

class UnusedPlaceholder {
}
