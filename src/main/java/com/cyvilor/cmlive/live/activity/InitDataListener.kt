/*
 * Lets the status-button listeners reach AddAnnounceActivity through one property, and gives three
 * listener classes the names their builder uses; aliases make no new types.
 */
package com.cyvilor.cmlive.live.activity

/**
 * What the announce screen's status buttons act on: AddAnnounceStatusAction hands itself on, and
 * each listener reaches the screen through it.
 */
interface InitDataListener {
    val activity: AddAnnounceActivity
}

// The status buttons' listeners under the names AddAnnounceStatusAction builds them by
typealias AddAnnounceActivityCancelLive = CancelLiveClickListener

typealias AddAnnounceActivityDelete = DeleteLiveClickListener

typealias AddAnnounceActivityReplay = TraceBackClickListener
