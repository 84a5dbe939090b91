/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.cyvilor.cmlive.listener;

import android.view.View;

/**
 * <pre>
 *     desc   : Listener item 点击监听
 *</pre>
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
