/*
 * Process start-up. It stores itself in a static field, then sets up shared preferences, the
 * library context holder, WeChat SDK registration and a connectivity receiver. Its companion
 * exposes that one instance under several accessors, all usable only after onCreate has begun. It
 * also owns one ViewModelStore that lasts as long as the process.
 */
package com.cyvilor.cmlive.common.app

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.util.AppContext
import com.cyvilor.cmlive.BuildConfig
import com.cyvilor.cmlive.common.ext.versionName
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.live.receive.NetworkStateChangedReceiver
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The application: sets up what the screens rely on before any of them starts, and is the
 * app-wide ViewModelStoreOwner that shares one LiveModel between the anchor's screen and its
 * dialogs.
 */
class CmApplication : Application(), ViewModelStoreOwner {

    /**
     * Made once per process and not cleared in this class, so view models obtained through it
     * outlive every activity.
     */
    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the setup calls below can already reach the companion accessors.
        app = this
        SpUtils.init(this)
        AppContext.setContext(this)
        // Registers with the WeChat SDK under the build's app id before any screen runs.
        WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, true).registerApp(BuildConfig.WX_APP_ID)
        // Connectivity broadcasts reach only receivers registered at run time.
        registerReceiver(NetworkStateChangedReceiver(), IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        })
    }

    /**
     * Forgets the login: the stored bean and its token are cleared, so hasToken() turns false.
     */
    fun logout() {
        UserRepository.instance.loginBean = null
    }

    fun getVersionName(): String = versionName

    companion object {
        /**
         * Because the field is lateinit, reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: CmApplication

        /**
         * JvmName keeps this getter from clashing on the JVM with getInstance() below, which would
         * have the same signature.
         */
        @get:JvmName("instance")
        val instance: CmApplication
            get() = app

        @JvmStatic
        fun getInstance(): CmApplication = app

        @JvmStatic
        fun getAppContext(): CmApplication = app

        @get:JvmName("appViewModelStoreOwner")
        val appViewModelStoreOwner: ViewModelStoreOwner
            get() = app
    }
}
