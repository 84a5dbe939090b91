/*
 * Shows one of two forms, chosen by model.buttonStatus: binding a phone number with an SMS code,
 * or setting a new password. Both forms read and write the activity-scoped MineModel. LiveData
 * observers on the input fields call a refresh helper that dims or enables tvBind. On success, the
 * model callback stores the returned login bean in UserRepository and navigates back. After a code
 * is sent, tvSend is locked by a countdown runnable that re-posts itself once per second.
 */
package com.cyvilor.cmlive.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.databinding.MineFragmentBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * @desc 验证手机号 / 设置密码
 */
class MineEditPhonePwdFragment : AbstractFragment<MineFragmentBinding>() {

    /**
     * Scoped to the host activity, so the form values and buttonStatus outlive this fragment's
     * view and are shared with other fragments of that activity that use MineModel.
     */
    protected val model: MineModel by activityViewModels()

    /**
     * Each tick changes countdown and re-posts itself until it reaches 0. From the initial 60, the
     * first tick shows 59s and the last one restores the label. A later cycle starts at 0, which
     * resets to 60, so it shows 60s first.
     */
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // When the fragment is detached, requireContext would throw, so the tick does nothing
            // and is not re-posted, which ends the chain.
            if (isAdded) {
                if (countdown > 0) {
                    countdown--
                } else {
                    countdown = 60
                }

                if (countdown == 0) {
                    dataBinding.tvSend.text = "获取验证码"
                    dataBinding.tvSend.isClickable = true
                    dataBinding.tvSend.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                } else {
                    dataBinding.tvSend.isClickable = false
                    dataBinding.tvSend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                    dataBinding.tvSend.text = "重新发送${countdown}s"
                    dataBinding.tvSend.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Seconds left in the resend lockout; countdownTask reads and writes it.
     */
    var countdown = 60

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_edit_phone_pwd
    }

    //手机号绑定
    private fun refreshPhoneBindButton() {
        // Enables only for an 11-character mobile and a 4-character code. Every value must be
        // non-null, because !! throws on null.
        if (model.verifyCode.value!!.isNotEmpty() && model.editMobile.value!!.isNotEmpty() && model.editMobile.value!!.length == 11 && model.verifyCode.value!!.length == 4) {
            dataBinding.tvBind.alpha = 1f
            dataBinding.tvBind.isClickable = true
        } else {
            dataBinding.tvBind.alpha = 0.5f
            dataBinding.tvBind.isClickable = false
        }
    }

    //修改密码
    private fun refreshPwdBindButton() {
        // Both entries need at least 6 characters and must match. For example, "abc123"/"abc123"
        // enables the button, while "abc12" or a mismatch dims it.
        if (model.password.value!!.isNotEmpty() && model.confirmPassword.value!!.isNotEmpty() && model.password.value!!.length > 5 &&
                model.confirmPassword.value!!.length > 5 && model.confirmPassword.value!! == model.password.value!!) {
            dataBinding.tvBind.alpha = 1f
            dataBinding.tvBind.isClickable = true
        } else {
            dataBinding.tvBind.alpha = 0.5f
            dataBinding.tvBind.isClickable = false
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.mineModel = model
        dataBinding.tvBind.setChangeAlphaWhenPress(false)
        dataBinding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        if (model.buttonStatus) {
            val loginEntity = UserRepository.getInstance().loginBean
            // Throws if UserRepository holds no login bean.
            model.mobile = loginEntity!!.mobile
            dataBinding.tvTitle.text = "验证手机号"
            dataBinding.llEditPhone.visibility = View.VISIBLE

            dataBinding.tvSend.setOnClickListener {
                // The countdown starts only in the success callback, so a failed send leaves
                // tvSend clickable.
                model.sendVerifySms(model.editMobile.value!!) {
                    dataBinding.tvSend.isClickable = false
                    // Removing any pending tick first keeps two chains from running at once, which
                    // would decrement twice per second.
                    dataBinding.tvSend.removeCallbacks(countdownTask)
                    dataBinding.tvSend.postDelayed(countdownTask, 1000)
                }
            }

            dataBinding.ivDelete.setOnClickListener {
                dataBinding.etFirst.setText("")
            }

            model.editMobile.observe(this, {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift while typing.
                dataBinding.ivDelete.visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                refreshPhoneBindButton()
            })

            model.verifyCode.observe(this, {
                refreshPhoneBindButton()
            })

            dataBinding.tvBind.setOnClickListener {
                model.bindMobile {
                    // The returned bean replaces the stored one, so later screens see the updated
                    // account data.
                    UserRepository.getInstance().setLoginBean(it)
                    findNavController().navigateUp()
                }
            }

        } else {
            val loginEntity = UserRepository.getInstance().loginBean
            model.mobile = loginEntity!!.mobile
            dataBinding.tvTitle.text = "设置密码"
            dataBinding.llEditPwd.visibility = View.VISIBLE

            dataBinding.ivPwdDelete.setOnClickListener {
                dataBinding.etSecond.setText("")
            }

            dataBinding.ivRePwdDelete.setOnClickListener {
                dataBinding.etThird.setText("")
            }

            model.password.observe(this, {
                dataBinding.ivPwdDelete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                refreshPwdBindButton()
            })

            model.confirmPassword.observe(this, {
                dataBinding.ivRePwdDelete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                refreshPwdBindButton()
            })

            dataBinding.tvBind.setOnClickListener {
                model.resetPassword {
                    UserRepository.getInstance().setLoginBean(it)
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
