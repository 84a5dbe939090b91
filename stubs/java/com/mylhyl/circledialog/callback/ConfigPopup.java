/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the callback
 * that adjusts the dialog's PopupParams before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.PopupParams;

public interface ConfigPopup {
    void onConfig(PopupParams params);
}
