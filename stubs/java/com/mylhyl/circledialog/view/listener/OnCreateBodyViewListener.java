/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): told when the
 * body view set with setBodyView has been placed in the dialog.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
