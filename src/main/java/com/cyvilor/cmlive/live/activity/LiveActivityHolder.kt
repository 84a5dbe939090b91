/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.cyvilor.cmlive.live.activity

class LiveActivityHolder {

}
