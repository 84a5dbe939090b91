/*
 * Opens the soft keyboard for this field.
 */
package io.github.evnevan.fast4android.arch.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the field and opens the soft keyboard for it.
 */
fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
    // decline it.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
