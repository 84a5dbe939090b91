/*
 * An EditText limited to four digits that calls its listener whenever a change leaves exactly four
 * characters, whether typed or pasted.
 */
package com.cyvilor.cmlive.common.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The input of an SMS verification code: it tells its listener when the whole code is typed.
 */
class VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface InputCompleteListener {
        fun inputComplete(editText: VerifyEditText, content: String)
    }

    private var listener: InputCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter cuts longer input to four characters, so pasting more still reaches
        // the completion check.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        this.listener = listener
    }

    /**
     * Gives an empty string when the text is null.
     */
    fun getContent(): String = text?.toString() ?: ""

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // onTextChanged also runs from the super constructor, before listener is assigned
        if (text != null && text.length == CODE_LENGTH) {
            listener?.inputComplete(this, text.toString())
        }
    }

    companion object {
        private const val CODE_LENGTH = 4
    }
}
