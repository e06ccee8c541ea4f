/*
 * Abstract holder for a solve command's text and its multiple and equation flags.
 */
package com.st.calculator.solver.model;

import com.snail.utilsdk.LogUtil;

public abstract class SolveBase {
	String text;
	boolean multiple;
	boolean equation;

	public String getText() {
		LogUtil.log("", text);
		return text;
	}
}
