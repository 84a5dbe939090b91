/*
 * Walks the user through verifying their phone with an SMS code. An SMS is sent to model.mobile
 * when the screen is set up, and again each time countView is tapped. After a successful send,
 * countdownTask ticks once a second through the shared countdown field and keeps resend disabled
 * until it reaches zero. The action button is enabled only for a four-character code, and it
 * validates through MineModel before navigating on.
 */
package com.cyvilor.cmlive.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.MineEditBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * 验证手机号的界面
 */
class MineVerifyPhoneFragment : AbstractFragment<MineEditBinding>() {

    /**
     * 验证码倒计时秒数
     */
    var countdown = 60

    /**
     * Scoped to the activity, so mobile and verifyCode are shared with the other screens of the
     * same activity.
     */
    protected val model: MineModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_mine_verification_phone

    override fun initVariables(arguments: Bundle?) {
        dataBinding.mineModel = model

        dataBinding.actionButton.setChangeAlphaWhenPress(false)

        // 点击返回按钮时返回上一级界面
        dataBinding.avatarView.setOnClickListener {
            findNavController().navigateUp()
        }

        dataBinding.nameView.text = "已向" + model.mobile + "发送验证码"

        // The button's alpha and clickability follow the code length, e.g. "123" dims it and
        // "1234" enables it.
        model.verifyCode.observe(this, Observer {
            if (it.isNotEmpty() && it.length == 4) {
                dataBinding.actionButton.alpha = 1f
                dataBinding.actionButton.isClickable = true
            } else {
                dataBinding.actionButton.alpha = 0.5f
                dataBinding.actionButton.isClickable = false
            }
        })

        // 验证码点击获取
        dataBinding.countView.setOnClickListener {
            // Once the code is sent, countView is disabled and a running countdown dropped before
            // the task is posted, so only one countdown runs at a time.
            model.sendVerifySms(successCallback = {
                // 手动调用倒计时任务
                dataBinding.countView.isClickable = false
                dataBinding.countView.removeCallbacks(countdownTask)
                dataBinding.countView.postDelayed(countdownTask, 1000)
            })
        }

        //点击下一步时，进行验证
        dataBinding.actionButton.setOnClickListener {
            // The block clears verifyCode and then navigates; without clearing, the old code would
            // remain in the activity-scoped model.
            model.validateSms {
                // 清空原来的验证码
                model.verifyCode.value = ""
                findNavController().navigate(R.id.action_fragment_mine_verify_phone_to_fragment_mine_edit_phonepwd)
            }
        }

        // 界面初始化的时候进行一次短信发送
        model.sendVerifySms(
            successCallback = {
                dataBinding.countView.isClickable = false
                dataBinding.countView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                dataBinding.countView.text = "重新发送${countdown}s"
                // 手动调用倒计时任务
                dataBinding.countView.postDelayed(countdownTask, 1000)
            })
    }

    private val countdownTask: Runnable = object : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
        // A posted task can run after the fragment is detached; without this check dataBinding and
        // requireContext() would be used with no view or context.
        if (isAdded) {
            // After a finished run, countdown is 0, so a resend resets it to 60 and the first tick
            // shows "重新发送60s". The initial send starts from 60 and shows 59 first.
            if (countdown > 0) {
                countdown--
            } else {
                countdown = 60
            }

            // At zero the task stops reposting itself, which ends the loop and re-enables resend.
            if (countdown == 0) {
                dataBinding.countView.text = "获取验证码"
                dataBinding.countView.isClickable = true
                dataBinding.countView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                dataBinding.countView.isClickable = false
                dataBinding.countView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                dataBinding.countView.text = "重新发送${countdown}s"
                // Reposting this same Runnable keeps one tick per second while countdown stays
                // above zero.
                dataBinding.countView.postDelayed(this, 1000)
            }
        }
    }
    }
}
