/*
 * Compile-time constants, so each use is inlined as the number 1 or 2.
 */
package com.cyvilor.cmlive.live.activity

/**
 * How a goods entry of the live room is shown: pushed (being presented) or a special offer.
 */
object GoodStatus {
    const val TYPE_PUSHED = 1
    const val TYPE_SPECIAL = 2
}
