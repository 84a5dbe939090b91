package com.cyvilor.cmlive.common.utils.index

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The letter index beside the express company list (fragment_order_express).
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
