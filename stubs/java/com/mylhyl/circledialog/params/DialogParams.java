/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): how the dialog
 * window sits and looks.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Color;
import android.view.Gravity;

public class DialogParams {
    /** Gravity of the window on the screen. */
    public int gravity = Gravity.CENTER;
    public boolean canceledOnTouchOutside = true;
    public boolean cancelable = true;
    /** Width as a fraction of the screen width (0..1). */
    public float width = 0.9f;
    public boolean isDimEnabled = true;
    public int backgroundColor = Color.WHITE;
    /** Corner radius in dp. */
    public int radius = 10;
    /** Vertical offset of the window in px. */
    public int yOff;
    /** Opacity of the window (0..1). */
    public float alpha = 1f;
}
