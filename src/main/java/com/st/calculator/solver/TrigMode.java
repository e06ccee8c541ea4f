/*
 * Angle unit choice: radians or degrees.
 */
package com.st.calculator.solver;

public enum TrigMode {
  RAD, DEG
}
