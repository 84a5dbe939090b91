/*
 * Drives a phone-number login screen that switches between password mode and SMS-code mode,
 * sharing an activity-scoped LoginModel with its data-bound layout. Text changes reach the
 * fragment through the model's mobile, verificationCode and password LiveData, and each change
 * re-runs validateInputs to recolor the divider lines and gate the login button. A tap on the
 * enabled button calls model.login only when the agreement checkbox is ticked. A value on
 * loginResult stores the returned bean and replaces the activity with MainActivity. A
 * self-reposting Runnable counts down the SMS resend button, and two ClickableSpans in the
 * checkbox text open web pages.
 */
package com.cyvilor.cmlive.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.AppContext
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.dialog.AgreementDialog
import com.cyvilor.cmlive.common.ext.isPhoneNumber
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.ClickUtils
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.databinding.LoginBinding2
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TitleParams
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.arch.util.showKeyboard

class LoginFragment : AbstractFragment<LoginBinding2>() {
    /**
     * Scoped to the host activity, so the retrieve-password screen reached through navigation sees
     * the same instance and the loginType set before navigating.
     */
    private val model: LoginModel by activityViewModels()
    /**
     * Seconds left on the resend button; only countdownTask itself resets it to 60.
     */
    private var countdown = 60
    /**
     * Runs once a second on the UI thread. The first run after a click goes from 60 to 59 and
     * shows 59s; each later run decrements and reposts itself. The run that reaches 0 re-enables
     * the button and does not repost. A run that starts at 0 first resets to 60, so a second click
     * counts down from 60 instead of 59.
     */
    private val countdownTask: Runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdown > 0) {
                --countdown
            } else {
                countdown = 60
            }
            // The isAdded checks keep the task from touching the binding or calling context!!
            // after the fragment is detached; a detached run also skips the repost, which ends the
            // loop.
            if (countdown == 0) {
                if (isAdded) {
                    dataBinding.tvVerificationCode.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
                    dataBinding.tvVerificationCode.isEnabled = true
                    dataBinding.tvVerificationCode.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }
            } else {
                if (isAdded) {
                    dataBinding.tvVerificationCode.text =
                        "\u91cd\u65b0\u53d1\u9001" + countdown + "s"
                    dataBinding.tvVerificationCode.isEnabled = false
                    dataBinding.tvVerificationCode.postDelayed(this, 1000)
                    dataBinding.tvVerificationCode.setTextColor(ContextCompat.getColor(context!!, R.color.color_999))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Gives the layout's bindings the shared model so the edit texts feed its LiveData.
        dataBinding.loginModel = model
        // The dialog appears only when consumeUserAgreementShow returns true.
        if (UserRepository.instance
                .consumeUserAgreementShow()
        ) {
            val agreementDialog =
                AgreementDialog()
            agreementDialog.show(
                parentFragmentManager,
                AgreementDialog::class.java.simpleName
            )
        }
        // The delay lets the view attach before the keyboard is requested for the phone field.
        dataBinding.etPhone.postDelayed(
            { dataBinding.etPhone.showKeyboard() },
            200
        )
        dataBinding.tvLogin.setChangeAlphaWhenPress(false)
        dataBinding.tvLogin.setOnClickListener { v: View ->
            if (ClickUtils.isFastClick(v)) {
                return@setOnClickListener
            }
            if (dataBinding.cbCheck.isChecked()) {
                // The lambda is the error callback; success arrives separately through loginResult
                // below. A throwable with a null message shows nothing.
                model.login { throwable: Throwable ->
                    val message = throwable.message
                    if (message != null) {
                        CircleDialog.Builder()
                            .setWidth(0.74f)
                            .setTitle(message)
                            .configTitle { params: TitleParams ->
                                params.textColor = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_333
                                )
                                val padding = intArrayOf(28, 18, 28, 4)
                                params.padding = padding
                                params.styleText = 1
                            }
                            .setPositive("\u786e\u5b9a", null)
                            .configPositive { params: ButtonParams ->
                                params.textColor = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorPrimary
                                )
                            }
                            .show(parentFragmentManager)
                    }
                }
            } else {
                // Login is refused with a toast until the agreement checkbox is ticked.
                ToastUtils.showToast("\u8bf7\u9605\u8bfb\u7528\u6237\u534f\u8bae")
            }
        }
        // A change to the phone, code or password value re-runs validateInputs, which reads the
        // edit texts directly rather than these values.
        model.mobile
            .observe(
                this,
                Observer { validateInputs() })
        model.verificationCode
            .observe(
                this,
                Observer { validateInputs() })
        model.password
            .observe(
                this,
                Observer { s: String ->
                    validateInputs()
                    // INVISIBLE rather than GONE keeps the delete icon's space in the layout while
                    // the password is empty.
                    dataBinding.ivDelete.visibility = (if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE)
                }
            )
        // Clearing the field is followed by an explicit re-validation so the button state updates
        // at once.
        dataBinding.ivDelete.setOnClickListener { v: View? ->
            dataBinding.etPwd.setText("")
            validateInputs()
        }
        dataBinding.ivHidePassword.setOnClickListener { v: View? ->
            val datePwd = dataBinding.etPwd
            // Only the exact masked type combination counts as hidden; any other input type takes
            // the else branch and is masked again, and each branch sets the icon together with the
            // type.
            if (datePwd.inputType == (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            ) {
                datePwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                dataBinding.ivHidePassword.setImageResource(R.mipmap.ic_eyeopen_grey)
            } else {
                datePwd.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                dataBinding.ivHidePassword.setImageResource(R.mipmap.ic_eyeclose_grey)
            }
        }
        // Each emitted LoginBean is saved to UserRepository before MainActivity starts, so the
        // session is stored before the next screen opens.
        model.loginResult
            .observe(
                viewLifecycleOwner,
                Observer { loginBean: LoginBean? ->
                    UserRepository.instance
                        .setLoginBean(loginBean)
                    val intent =
                        Intent(AppContext.CONTEXT, MainActivity::class.java)
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppContext.CONTEXT.startActivity(intent)
                    // Finishing the host activity removes the login screen from the back stack.
                    requireActivity().finish()
                }
            )
        dataBinding.tvLoginMode.setOnClickListener { v: View? ->
            if (dataBinding.tvLoginMode.text.toString() == "\u5bc6\u7801\u767b\u5f55") {
                model.loginByPassword = true
                dataBinding.clPwd.visibility = View.VISIBLE
                // INVISIBLE keeps each section's space so the layout does not jump when switching
                // modes.
                dataBinding.clVerificationCode.visibility =
                    View.INVISIBLE
                dataBinding.tvLoginMode.text = "\u514d\u5bc6\u767b\u5f55"
                dataBinding.tvTitle.text = "\u5bc6\u7801\u767b\u5f55"
            } else { //免密登录
                model.loginByPassword = false
                dataBinding.clPwd.visibility = View.INVISIBLE
                dataBinding.clVerificationCode.visibility =
                    View.VISIBLE
                dataBinding.tvLoginMode.text = "\u5bc6\u7801\u767b\u5f55"
                dataBinding.tvTitle.text = "\u514d\u5bc6\u767b\u5f55"
            }
        }
        dataBinding.tvVerificationCode.setOnClickListener { v: View? ->
            val phone = model.mobile
                .value
            // Only an 11-character phone value triggers a send; null or any other length leaves
            // the button untouched.
            if (phone != null && phone.length == 11) {
                // The button is disabled at once; countdownTask's first run one second later shows
                // the remaining time.
                dataBinding.tvVerificationCode.isEnabled = false
                dataBinding.tvVerificationCode.postDelayed(countdownTask, 1000)
                model.sendSms()
            }
        }
        dataBinding.tvForgetPwd.setOnClickListener { v: View? ->
            model.loginType = "login_type_forget"
            findNavController().navigate(R.id.action_fragment_login_to_fragment_login_retrieve_password)
        }
        // Must follow the setOnClickListener call above, because setting a listener makes a view
        // clickable; only validateInputs turns clickability back on.
        dataBinding.tvLogin.isClickable = false
        val agreement = getString(R.string.string_user_read)
        // LinkMovementMethod is needed for the ClickableSpans in the checkbox text to receive
        // taps.
        dataBinding.cbCheck.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(agreement)
        val privacyPolicySpan =
            PrivacyPolicySpan(agreement, this)
        spannableString.setSpan(
            privacyPolicySpan,
            agreement.lastIndexOf("\u300a"),
            agreement.lastIndexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //用户协议
        val userAgreementSpan =
            UserAgreementSpan(agreement, this)
        // The agreement span uses the first marked pair. The color spans below repeat both ranges
        // because the ClickableSpans' updateDrawState only removes the underline.
        spannableString.setSpan(
            userAgreementSpan,
            agreement.indexOf("\u300a"),
            agreement.indexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ),
            agreement.indexOf("\u300a"),
            agreement.indexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ),
            agreement.lastIndexOf("\u300a"),
            agreement.lastIndexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dataBinding.cbCheck.text = spannableString
    }

    /**
     * Reads the edit texts directly rather than the model values. Example: in password mode
     * "12345" fails the length > 5 test and "123456" passes; in code mode exactly 4 characters
     * pass.
     */
    private fun validateInputs() {
        val phone =
            dataBinding.etPhone.text.toString()
        val password =
            dataBinding.etPwd.text.toString()
        val verificationCode =
            dataBinding.etVerificationCode.text.toString()
        // The phone divider uses a plain length test while availability below uses isPhoneNumber,
        // so the line can be highlighted without the button becoming enabled.
        if (phone.length == 11) {
            dataBinding.viewPhoneDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        } else {
            dataBinding.viewPhoneDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
        }
        val isAvailable: Boolean
        if (model.loginByPassword) {
            isAvailable = (phone.isPhoneNumber() && password.isNotEmpty()
                    && password.length > 5)
            // The password divider lights on any input, even below the six-character minimum.
            if (password.isNotEmpty()) {
                dataBinding.viewPwdDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                dataBinding.viewPwdDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            }
        } else {
            isAvailable = (phone.isPhoneNumber() && verificationCode.isNotEmpty()
                    && verificationCode.length == 4)
            if (verificationCode.isNotEmpty() && verificationCode.length == 4) {
                dataBinding.viewVerificationDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            } else {
                dataBinding.viewVerificationDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_999
                    )
                )
            }
        }
        // Half alpha plus no clickability marks the button as unavailable; the press alpha effect
        // was turned off earlier so it does not interfere.
        dataBinding.tvLogin.alpha = if (isAvailable) 1f else 0.5f
        dataBinding.tvLogin.isClickable = isAvailable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the privacy policy URL from UrlConfig in WebviewActivity with a fixed title; the
     * agreement field is not read.
     */
    class PrivacyPolicySpan(private val agreement: String, private val parent: LoginFragment) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val context = parent.requireContext()
            WebviewActivity.start(context, UrlConfig.instance.privacyPolicyUrl, "隐私政策")
        }

        /**
         * Clears the underline a ClickableSpan draws by default; the text color comes from the
         * separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the agreement URL from UrlConfig in WebviewActivity with a fixed title, drawn without
     * an underline.
     */
    class UserAgreementSpan(private val agreement: String, private val parent: LoginFragment) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val context = parent.requireContext()
            WebviewActivity.start(context, UrlConfig.instance.agreementUrl, "用户协议")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
