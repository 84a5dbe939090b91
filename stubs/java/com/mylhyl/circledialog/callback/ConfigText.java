/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the callback
 * that adjusts the dialog's TextParams before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
