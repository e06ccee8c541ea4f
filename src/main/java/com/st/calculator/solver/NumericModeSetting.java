package com.st.calculator.solver;

import unnamed.DataManager;

/**
 * NumericModeSetting is singleton.
 */
public class NumericModeSetting {
  /**
   * Created lazily on the first getInstance call; no locking, so first access is assumed to happen
   * on one thread.
   */
  static NumericModeSetting instance = null;
  private int mode = 1;
  private int precision = 10;

  public static NumericModeSetting getInstance() {
    if (instance == null) {
      instance = new NumericModeSetting();
      // Starts from the stored fraction flag, 1 when exact fractions are on and 0 otherwise, so the
      // mode matches saved settings.
      int m = DataManager.getInstance().getSettings().getUseFraction() ? 1 : 0;
      instance.setMode(m);
    }
    return instance;
  }

  private NumericModeSetting() {
  }

  public int getMode() {
    return mode;
  }

  /**
   * Every call also writes the fraction flag back to the stored settings; mode 1 stores true, any
   * other value stores false.
   */
  public NumericModeSetting setMode(int mode) {
    this.mode = mode;
    DataManager.getInstance().getSettings().setUseFraction(mode == 1);
    return this;
  }

  /**
   * Back to the default exact mode 1.
   */
  public NumericModeSetting reset() {
    return setMode(1);
  }

  /**
   * Flips between 1 and 0; any other value becomes 1.
   */
  public NumericModeSetting toggle() {
    setMode(mode == 1 ? 0 : 1);
    return this;
  }
}
