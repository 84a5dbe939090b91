package io.github.evnevan.base.util

import android.os.Handler
import android.os.Looper

/**
 * Runs posted work on the main thread.
 */
class RunnableHandler : Handler(Looper.getMainLooper())
