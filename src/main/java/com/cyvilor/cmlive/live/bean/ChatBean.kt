/*
 * A mutable row holder: msgType starts at 0, which falls to the chat-message row, and the three
 * strings start null until set.
 */
package com.cyvilor.cmlive.live.bean

/**
 * One row of the live room's chat and interaction lists: msgType picks the row (1 entered the room,
 * 2 welcome hint, else a chat message; for the interaction list the like or follow row).
 */
class ChatBean {
    var msgType: Int = 0
    var grpSendName: String? = null
    var msgContent: String? = null
    var goodName: String? = null
}
