/*
 * Applies one evaluation result to the floating calculator, posted to run on its view thread.
 * Preview results are animated into the output and are dropped on error. Final results set the
 * output or an error message and update the keyboard state; on success they also store the result,
 * add a history entry and record a keyboard use. Both paths clear pendingTask.
 */
package com.st.calculator.floating;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.history.HistoryManager;

import unnamed.Analytics;
import unnamed.CalcResult;
import unnamed.ClipboardUtils;
import unnamed.DataManager;

class ResultRunnable implements Runnable {
    final FloatingCalculator calculator;
    final CalcResult result;

    ResultRunnable(FloatingCalculator calculator, CalcResult result) {
        this.calculator = calculator;
        this.result = result;
    }

    @Override
    public void run() {
        // A preview error returns early and leaves the shown output unchanged.
        if (result.options.preview) {
            if (result.isError()) {
                calculator.pendingTask = null;
                return;
            }
            calculator.display.animateOutputText(ClipboardUtils.formatScientific(result.getOutput()));
            calculator.keyboard.resetKeyboard();

        } else {
            if (!result.isError()) {

                calculator.display.setOutputText(ClipboardUtils.formatScientific(result.getOutput()));
                calculator.keyboard.showEvaluatedState();

                calculator.lastResult = result;
                // History gets the same formatted output that is displayed.
                HistoryManager.addHistory(result.options.isScientific, result.options.input, ClipboardUtils.formatScientific(result.getOutput()));
                DataManager.getInstance().getKeyboardPrefs().recordUse();
            } else {

                calculator.display.setOutputText(calculator.getContext().getString(R.string.input_error));
                calculator.keyboard.resetKeyboard();
            }
            Analytics.logResult("float", result.isError() ? "err" : "sec");
        }
        // Marks the calculation as finished so cancelCalculation() no longer cancels it.
        calculator.pendingTask = null;
    }
}
