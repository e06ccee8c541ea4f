/*
 * Turns keyboard presses into edits of the expression field. After each edit it sends the whole
 * field text to the calculator callback as a CalcInput that carries the keyboard's trig mode and
 * layout. Each key first cancels any running evaluation, so a stale answer cannot follow a newer
 * edit. Every input is sent as a preview except the one from the equal key, which sends preview
 * false. The constructor installs a delete listener that removes whole function names, so a Back
 * click routed as a DEL key event erases a listed name in one step.
 */
package com.st.calculator.main

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.main.keyboard.KeyPressListener
import com.st.calculator.solver.TrigMode

import unnamed.CalcInput
import unnamed.CalcOutput
import unnamed.ClipboardUtils

class KeyHandler : KeyPressListener {

    internal val editText: EditText

    private val keyboard: IKeyBoard
    private val calculator: CalcOutput.Callback

    constructor(editText: EditText, calculator: CalcOutput.Callback, keyboard: IKeyBoard) {
        this.editText = editText
        this.calculator = calculator
        this.keyboard = keyboard

        // Order matters because WordDeleteKeyListener removes the first listed word that ends the
        // text before the cursor. A name that ends with another listed name must therefore come
        // before it.
        val words = java.util.ArrayList<String>()
        words.add(IKeyBoard.Key.asin.outText)
        words.add(IKeyBoard.Key.acos.outText)
        words.add(IKeyBoard.Key.atan.outText)
        words.add(IKeyBoard.Key.sin.outText)
        words.add(IKeyBoard.Key.cos.outText)
        words.add(IKeyBoard.Key.tan.outText)
        words.add(IKeyBoard.Key.log.outText)
        words.add(IKeyBoard.Key.lg.outText)
        words.add(IKeyBoard.Key.ln.outText)
        words.add(IKeyBoard.Key.gen3.outText)
        words.add(IKeyBoard.Key.x_1.outText)
        words.add(IKeyBoard.Key.x2.outText)
        words.add(IKeyBoard.Key.x3.outText)
        words.add(IKeyBoard.Key.gen.outText)

        editText.setKeyListener(WordDeleteKeyListener(this@KeyHandler, words))

        editText.setEditableFactory(ExpressionEditable.ExpressionEditableFactory())
    }

    override fun onKeyEvent(view: View?, event: IKeyBoard.Event?, key: IKeyBoard.Key?): Boolean {
        if (key == null || event == null) {
            return false
        }
        calculator.cancelCalculation()

        val trigMode = if (keyboard.isDegreeMode()) TrigMode.DEG else TrigMode.RAD

        if (key.isBack() && event.isClick()) {
            // Going through dispatchKeyEvent lets WordDeleteKeyListener handle the delete, so a
            // whole function name can be removed at once.
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(true); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
            return true
        } else if (key == IKeyBoard.Key.clr || key.isBack() && event.isLongClick()) {
            editText.getText().clear()
            calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(true); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
            return true
        } else if (key == IKeyBoard.Key.equal) {
            calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(false); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
            return true
        } else if (key == IKeyBoard.Key.rad || key == IKeyBoard.Key.deg) {
            calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(true); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
            return true
        } else {
            // After a shown result, an operator continues from the last answer
            if (keyboard.isResultShowing()) {
                // Example: with 5 shown, pressing plus clears the field and inserts the formatted
                // last result and then the plus text, so the expression continues from 5. Pressing
                // a digit such as 7 instead starts a new expression with 7.
                editText.getText().clear()
                keyboard.resetKeyboard()
                if (isOperatorKey(key)) {
                    ClipboardUtils.replaceSelection(editText,
                            ClipboardUtils.formatScientific(
                                    calculator.getLastResult().getStringResult()))
                }
            }
            ClipboardUtils.replaceSelection(editText, key.outText)
            calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(true); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
            return true
        }
    }

    /**
     * Replaces the field with expr and previews it, starting fresh the same way a key press does
     * after a shown result.
     */
    fun inputExpression(expr: String) {
        val trigMode = if (keyboard.isDegreeMode()) TrigMode.DEG else TrigMode.RAD

        editText.getText().clear()
        keyboard.resetKeyboard()
        ClipboardUtils.replaceSelection(editText, expr)
        calculator.onInput(CalcInput(editText.getText().toString()).apply { setPreview(true); setTrigMode(trigMode); setLayout(keyboard.getLayout()) })
    }

    /**
     * These keys continue from the last answer after a result is shown, and all other keys start a
     * new expression.
     */
    fun isOperatorKey(key: IKeyBoard.Key): Boolean {
        return key == IKeyBoard.Key.plus
                || key == IKeyBoard.Key.minus
                || key == IKeyBoard.Key.multiply
                || key == IKeyBoard.Key.division
                || key == IKeyBoard.Key.x2
                || key == IKeyBoard.Key.x3
                || key == IKeyBoard.Key.x_1
                || key == IKeyBoard.Key.xn
                || key == IKeyBoard.Key.un
                || key == IKeyBoard.Key.percent
    }
}
