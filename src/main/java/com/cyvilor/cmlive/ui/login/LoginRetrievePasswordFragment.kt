/*
 * Shows one of two password-recovery steps on one layout, chosen by the shared LoginModel's
 * loginType: setting a new password, or entering a phone number to request a reset SMS. The model
 * is scoped to the activity, so values such as the reset result and the typed mobile number carry
 * across the screens of the flow. In each mode, a LiveData observer runs a validity check that
 * dims and disables the Next button until the input qualifies.
 */
package com.cyvilor.cmlive.ui.login

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.LoginFormBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class LoginRetrievePasswordFragment : AbstractFragment<LoginFormBinding>() {

    /**
     * Activity-scoped, so this fragment shares state with the other login screens that use the
     * same model.
     */
    protected val model: LoginModel by activityViewModels()
    override fun getLayoutId() = R.layout.fragment_login_retrieve_password

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.loginModel = model

        dataBinding.tvNext.setChangeAlphaWhenPress(false)

        dataBinding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Only the exact value "login_type_newpwd" selects the new-password mode; any other value
        // falls through to the phone mode.
        if (model.loginType == "login_type_newpwd") {
            dataBinding.clPwd.visibility = View.VISIBLE
            dataBinding.tvTitle.text = "设置新密码"
            dataBinding.tvInfo.text = "请输入您的密码，长度约6~20位"
            dataBinding.tvNext.text = "完成"

            dataBinding.tvNext.setOnClickListener {
                val resetBean = model.resetResult.value!!
                model.resetPwd(resetBean.resetToken) {
                    // Leave the whole password reset flow
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                }
            }

            dataBinding.ivPwdDelete.setOnClickListener {
                dataBinding.etPwd.setText("")
            }

            // Toggle between hidden (textPassword) and visible password input
            dataBinding.ivShowPassword.setOnClickListener {
                if (dataBinding.etPwd.inputType == 0x81) {
                    dataBinding.etPwd.inputType = 0x90
                    dataBinding.ivShowPassword.setImageResource(R.mipmap.ic_eyeopen_grey)
                } else {
                    dataBinding.etPwd.inputType = 0x81
                    dataBinding.ivShowPassword.setImageResource(R.mipmap.ic_eyeclose_grey)
                }
            }
            // Applies the check right away with the current value, treating null as empty, so the
            // button starts dimmed and unclickable when nothing is typed.
            onPasswordChanged(model.password.value ?: "")
            model.password.observe(this, Observer {
                onPasswordChanged(it)
            })

        } else {
            dataBinding.clPhone.visibility = View.VISIBLE
            model.mobile.observe(this, Observer {
                onPhoneChanged(it)
            })

            dataBinding.tvNext.setOnClickListener {
                // Navigation to the code-entry screen happens only when sendResetSms invokes this
                // callback.
                model.sendResetSms {
                    findNavController().navigate(R.id.action_fragment_login_retrieve_password_to_fragment_login_verification_code)
                }
            }

            dataBinding.ivDelete.setOnClickListener {
                dataBinding.etPhone.setText("")
            }
        }
    }

    private fun onPhoneChanged(phone: String) {
        // Exactly 11 characters enables Next; 10 or 12 leaves it at half opacity and unclickable.
        // Length counts characters, not digits.
        val phoneEnabled = if (phone.length == 11) {
            dataBinding.viewPhoneDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            true
        } else {
            dataBinding.viewPhoneDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))

            false
        }

        dataBinding.tvNext.alpha = if (phoneEnabled) {
            1f
        } else {
            0.5f
        }
        // Alpha only signals the state; clearing isClickable is what blocks taps.
        dataBinding.tvNext.isClickable = phoneEnabled

        // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
        if (phone.isNotEmpty()) {
            dataBinding.ivDelete.visibility = View.VISIBLE
        } else {
            dataBinding.ivDelete.visibility = View.INVISIBLE
        }
    }

    private fun onPasswordChanged(password: String) {
        // More than five characters enables Next, so 6 is the first accepted length; no upper
        // bound is checked here.
        val passwordEnabled = if (password.length > 5) {
            dataBinding.viewPwdDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            true
        } else {
            dataBinding.viewPwdDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))

            false
        }

        dataBinding.tvNext.alpha = if (passwordEnabled) {
            1f
        } else {
            0.5f
        }
        dataBinding.tvNext.isClickable = passwordEnabled

        if (password.isNotEmpty()) {
            dataBinding.ivPwdDelete.visibility = View.VISIBLE
        } else {
            dataBinding.ivPwdDelete.visibility = View.INVISIBLE
        }
    }

}
