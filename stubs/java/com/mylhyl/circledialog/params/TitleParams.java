/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the title's
 * look.
 */
package com.mylhyl.circledialog.params;

public class TitleParams {
    /** Left, top, right, bottom in dp. */
    public int[] padding = {20, 18, 20, 6};
    /** In sp. */
    public int textSize = 18;
    public int textColor = 0xFF333333;
    /** A Typeface style (0 normal, 1 bold). */
    public int styleText;
}
