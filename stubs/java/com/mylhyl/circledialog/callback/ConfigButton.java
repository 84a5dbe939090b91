/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the callback
 * that adjusts the dialog's ButtonParams before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
