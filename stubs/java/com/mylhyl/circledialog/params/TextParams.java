/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the message
 * text's look.
 */
package com.mylhyl.circledialog.params;

public class TextParams {
    /** Left, top, right, bottom in dp. */
    public int[] padding = {20, 6, 20, 18};
    public int textColor = 0xFF666666;
    /** A Typeface style (0 normal, 1 bold). */
    public int styleText;
}
