package io.github.evnevan.base.util

import android.view.View

/**
 * Changes only the left padding of the view.
 */
fun View.setPaddingLeft(left: Int) = setPadding(left, paddingTop, paddingRight, paddingBottom)

/**
 * Changes only the right padding of the view.
 */
fun View.setPaddingRight(right: Int) = setPadding(paddingLeft, paddingTop, right, paddingBottom)
