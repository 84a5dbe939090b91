/*
 * Shows the number the reset code went to and takes a four-character code, which the
 * activity-scoped LoginModel validates before the retrieve-password screen opens. A 60-second
 * countdown on tvLogin starts with the view. countdownRunnable posts itself again each second, and
 * at zero the label becomes a resend button. Clicking it requests a new SMS and restarts the
 * countdown.
 */
package com.cyvilor.cmlive.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.LoginLayoutBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class LoginVerificationFragment : AbstractFragment<LoginLayoutBinding>() {

  /**
   * Scoped to the activity, so mobile and loginType are shared with the other login fragments.
   */
  protected val model by activityViewModels<LoginModel>()

  override fun getLayoutId(): Int = R.layout.fragment_login_verification_code

  override fun initVariables(savedInstanceState: Bundle?) {
    dataBinding.tvInfo.text = "验证码已发送至 ${model.mobile.value}"
    dataBinding.icon.setOnClickListener {
      findNavController().navigateUp()
    }
    dataBinding.verificationCodeInput.setInputCompleteListener { editText, content ->
      val smscode = dataBinding.verificationCodeInput.getContent()
      // Only a full four-character code starts validation; shorter input is ignored.
      if (smscode.isNotEmpty()
          && smscode.length == 4) {
        model.validResetSms(code = smscode) {
          model.loginType = "login_type_newpwd"

          findNavController()
              .navigate(R.id.action_fragment_login_verification_code_to_fragment_login_retrieve_password)
        }
      }
    }
    dataBinding.tvLogin.setChangeAlphaWhenPress(false)
    dataBinding.tvLogin.postDelayed(countdownRunnable, 1000)
    dataBinding.tvLogin.text = "验证码已发送（60s）"
    dataBinding.tvLogin.setOnClickListener {
      // Stays unclickable until the countdown next reaches zero.
      dataBinding.tvLogin.isClickable = false
      model.sendResetSms {
        dataBinding.tvLogin.postDelayed(countdownRunnable, 1000)
      }
    }
  }

  private var countdown: Int = 60

  @SuppressLint("SetTextI18n")
  private val countdownRunnable: Runnable = object : Runnable {
    override fun run() {
      if (countdown > 0) {
        countdown--
      } else {
        // Reached only on a resend, when countdown is 0: it goes back to 60, so the label shows
        // 60s and the countdown starts over.
        countdown = 60
      }
      if (countdown == 0) {
        dataBinding.tvLogin.text = "重新发送"
        dataBinding.tvLogin.isClickable = true
        dataBinding.tvLogin.alpha = 1F
      } else {
        dataBinding.tvLogin.alpha = 0.5F
        dataBinding.tvLogin.text = "验证码已发送（${countdown}s）"
        dataBinding.tvLogin.isClickable = false
        dataBinding.tvLogin.postDelayed(this, 1000)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
