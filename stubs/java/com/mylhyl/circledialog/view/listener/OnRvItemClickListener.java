/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): a click on an
 * item of the popup list (setPopupItems), with the item's position.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnRvItemClickListener {
    void onItemClick(View view, int position);
}
