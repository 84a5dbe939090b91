package com.cyvilor.cmlive.live.beauty

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The beauty filter panel of the camera screens. The stream's beauty filters belong to the camera
 * SDK, which is not part of this build, so the panel is a plain container.
 */
class BeautyPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
