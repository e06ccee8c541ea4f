/*
 * Catalog result callback that ignores the outcome.
 */
package com.st.calculator.scan

import com.st.calculator.main.photo.calorie.FoodCatalog

internal object NoOpResultCallback : FoodCatalog.ResultCallback {

    override fun onResult(succeed: Boolean) {

    }
}
