package com.cyvilor.cmlive.common.ext

import android.content.res.ColorStateList
import android.view.View
import io.github.evnevan.pomelo.pager.adapter.d

fun d.setTextColor(viewId:Int,colors:ColorStateList) : d{
    c(viewId).setTextColor(colors)
    return this
}

fun d.setEnable(viewId: Int,enabled : Boolean) : d{
    a<View>(viewId).isEnabled = enabled
    return this
}
