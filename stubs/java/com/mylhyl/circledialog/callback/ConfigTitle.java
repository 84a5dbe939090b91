/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the callback
 * that adjusts the dialog's TitleParams before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
