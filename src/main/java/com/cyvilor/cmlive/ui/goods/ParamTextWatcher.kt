/*
 * Copies the trimmed text of a parameter field into attr_value[index] of its spec after each edit;
 * the index is fixed when the watcher is created.
 */
package com.cyvilor.cmlive.ui.goods

import android.text.Editable
import android.text.TextWatcher
import com.cyvilor.cmlive.common.bean.AttributeSaveBean

class ParamTextWatcher(private val bean: AttributeSaveBean, private val index: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        bean.attr_value[index].value = s.toString().trim()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
