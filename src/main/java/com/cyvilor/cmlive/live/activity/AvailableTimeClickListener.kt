/*
 * On a row tap, stores the tapped string's first index in the adapter's shared IntRef and redraws
 * every row.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

class AvailableTimeClickListener(
    private val adapter:AvailableTimeAdapter,
    private val item:String
): View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selected.element = adapter.list.indexOf(item)
        adapter.notifyDataSetChanged()
    }
}
