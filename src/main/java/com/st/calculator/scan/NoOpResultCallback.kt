package com.st.calculator.scan

import com.st.calculator.main.photo.calorie.CalorieHelper

/**
 * Ignores the result, for callers that need a non-null callback.
 */
internal object NoOpResultCallback : CalorieHelper.ResultCallback {

    override fun onResult(succeed: Boolean) {

    }
}
