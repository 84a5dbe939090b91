/*
 * Returns a random UUID kept in the default preferences, making one and saving it when none is
 * stored yet.
 */
package com.cyvilor.cmlive.common.utils

import android.content.Context
import java.util.UUID

/**
 * The device's id: made once and kept, so every call answers the same value.
 */
object DeviceUtils {
    private const val KEY_UUID = "device_uuid"

    fun getUuid(context: Context): String {
        val sp = SpUtils.getDefault()
        var uuid = sp.getString(KEY_UUID)
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            // Saved before returning, so later calls read this id instead of making another.
            sp.putString3(KEY_UUID, uuid, true)
        }
        return uuid
    }

    fun getDeviceUuid(context: Context): String = getUuid(context)
}
