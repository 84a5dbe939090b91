/*
 * Starts a screen holding a web page. start packs the url, title and text zoom into the intent.
 * onCreate unpacks them into a WebviewFragment that fills the content area.
 */
package com.cyvilor.cmlive.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page on its own screen: hosts [WebviewFragment] with the url, title and text zoom it is
 * started with.
 */
class WebviewActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String, textZoom: Int = 100) {
            context.startActivity(
                Intent(context, WebviewActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
                    .putExtra("textZoom", textZoom)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment with its state; replacing
        // it again would discard that.
        if (savedInstanceState == null) {
            // Missing extras become empty strings and a zoom of 100.
            val fragment = WebviewFragment.newInstance(
                intent.getStringExtra("url") ?: "",
                intent.getStringExtra("title") ?: "",
                intent.getIntExtra("textZoom", 100)
            )
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
