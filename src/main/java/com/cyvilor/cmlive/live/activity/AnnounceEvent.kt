/*
 * Gives LiveActivityHolder two more names, which the compiler treats as that one type.
 */
package com.cyvilor.cmlive.live.activity

// The bus event a cancelled or deleted announce posts (LiveActivityHolder): the announce manager's
// two lists reload on it.
typealias AnnounceEvent = LiveActivityHolder

typealias RefreshAnnounceEvent = LiveActivityHolder
