/*
 * When the user repository already holds a token, copies it into the "FlutterSharedPreferences"
 * store under "flutter.token", then opens MainActivity and closes itself; otherwise the login
 * layout stays shown.
 */
package com.cyvilor.cmlive.ui.login

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.runActivity
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.SpUtils
import io.github.evnevan.fast4android.arch.AbstractActivity

class LoginActivity : AbstractActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initVariables(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.colorWhite)
        if (UserRepository.getInstance().hasToken()) {
            val loginBean = UserRepository.getInstance().loginBean
            // A null loginBean writes an empty string here instead of skipping the write.
            SpUtils.getInstance("FlutterSharedPreferences")
                .putString2("flutter.token", loginBean?.token ?: "")
            runActivity<MainActivity>()
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return to login.
            finish()
        }
    }
}
