/*
 * Empty package-private class with no fields or methods.
 */
package com.st.calculator.main;

class MainPlaceholder {
}
