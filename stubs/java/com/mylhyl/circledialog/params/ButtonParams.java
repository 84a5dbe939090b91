/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): a button's
 * look.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF333333;
}
