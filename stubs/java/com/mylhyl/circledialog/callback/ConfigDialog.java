/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the callback
 * that adjusts the dialog's DialogParams before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
