/*
 * Splits the screen height between a head panel and a body panel, once for the calculator and once
 * for the photo screen, using weights read from integer resources.
 */
package com.st.calculator.main

import android.content.Context

import calculator.photo.math.scientific.equation.converter.R

class PanelSizeCalculator(private var context: Context) {
    private var calcHeadHeight: Int = 0
    private var calcBodyHeight: Int = 0
    private var photoHeadHeight: Int = 0
    private var photoBodyHeight: Int = 0

    init {
        val res = context.resources
        val screenHeight = res.displayMetrics.heightPixels

        val calcHeadWeight = res.getInteger(R.integer.calculator_weight_head)
        val calcBodyWeight = res.getInteger(R.integer.calculator_weight_body)
        val photoHeadWeight = res.getInteger(R.integer.photo_weight_head)
        val photoBodyWeight = res.getInteger(R.integer.photo_weight_body)

        // Dividing before multiplying truncates, and the remainder goes to the body. For a height
        // of 1921 with weights 2 and 3, the head is 1921/5*2 = 768 and the body is 1153. Weights
        // that sum to zero throw ArithmeticException.
        calcHeadHeight = screenHeight / (calcHeadWeight + calcBodyWeight) * calcHeadWeight
        calcBodyHeight = screenHeight - calcHeadHeight

        photoHeadHeight = screenHeight / (photoHeadWeight + photoBodyWeight) * photoHeadWeight
        photoBodyHeight = screenHeight - photoHeadHeight
    }
}
