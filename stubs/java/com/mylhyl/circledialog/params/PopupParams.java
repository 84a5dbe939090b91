/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the popup list
 * shown beside an anchor view (setPopup).
 */
package com.mylhyl.circledialog.params;

import androidx.recyclerview.widget.RecyclerView;

public class PopupParams {
    /** Popup below the anchor, its triangle at the top centre. */
    public static final int TRIANGLE_TOP_CENTER = 349;
    /** Popup left of the anchor, its triangle at the right centre. */
    public static final int TRIANGLE_RIGHT_CENTER = 521;

    /** The items (a List or an array), as given to setPopupItems. */
    public Object items;
    /** Gap between items in px. */
    public int dividerHeight = 1;
    /** Replaces the plain text list when set. */
    public RecyclerView.Adapter adapterRv;
    public RecyclerView.LayoutManager layoutManager;
    /** Width and height of the triangle in dp. */
    public int[] triangleSize = {16, 8};
    public boolean triangleShow = true;
}
