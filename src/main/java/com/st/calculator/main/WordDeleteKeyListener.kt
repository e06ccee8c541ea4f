/*
 * Key listener for the expression field. When Delete is pressed right after a listed word, it
 * deletes the whole word; otherwise it falls back to NumberKeyListener's normal handling.
 */
package com.st.calculator.main

import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.text.method.NumberKeyListener
import android.view.KeyEvent
import android.view.View

import unnamed.Constants

class WordDeleteKeyListener(private val keyHandler: KeyHandler, private val words: ArrayList<String>) : NumberKeyListener() {

    protected override fun getAcceptedChars(): CharArray {
        return Constants.ACCEPTED_CHARS
    }

    override fun onKeyDown(view: View, content: Editable, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            // A function name that ends right before the cursor is deleted as a whole
            val selectionStart = keyHandler.editText.getSelectionStart()
            val textBefore = keyHandler.editText.getText().toString().substring(0, selectionStart)
            val textAfter = keyHandler.editText.getText().toString().substring(selectionStart, keyHandler.editText.getText().toString().length)
            // Only the first listed word that ends the text before the cursor is removed, and the
            // cursor moves back by that word's length. A 3-character word ending at cursor 7
            // leaves the cursor at 4.
            for (word in words) {
                if (textBefore.endsWith(word)) {
                    val len = word.length
                    keyHandler.editText.setText(textBefore.substring(0, textBefore.length - len) + textAfter)
                    keyHandler.editText.setSelection(selectionStart - len)
                    return true
                }
            }

        }
        return super.onKeyDown(view, content, keyCode, event)
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    /**
     * Returning null keeps every change as typed, so ACCEPTED_CHARS does not restrict input
     * through this filter.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return null
    }
}
