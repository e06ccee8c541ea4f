package com.st.calculator.main.equation;

/**
 * Empty package-private class with no fields or methods.
 */
class EquationPlaceholder {
}
