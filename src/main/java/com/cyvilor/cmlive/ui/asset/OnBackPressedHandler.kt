/*
 * Declares a single back-press callback that returns a nullable Boolean.
 */
package com.cyvilor.cmlive.ui.asset

interface OnBackPressedHandler {

    fun onBackPressed(): Boolean?
}
