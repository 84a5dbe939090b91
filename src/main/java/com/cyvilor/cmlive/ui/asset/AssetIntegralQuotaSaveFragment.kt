/*
 * Lets the user request a higher credit quota. The input is prefilled with the model's current
 * creditQuota, and a text watcher strips a leading zero and keeps the cursor at the end. The save
 * button calls applyCreditQuota only when the entered number is strictly above the current quota.
 * It returns to the previous screen once the model's callback runs.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.ToastUtil
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.NumberSaveBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralQuotaSaveFragment : AbstractFragment<NumberSaveBinding>() {

    protected val model: AssetManageModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_asset_integral_quota_save

    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        dataBinding.tvSave.setOnClickListener {
            val sureVal = dataBinding.etNum.text.toString().trim()

            if (sureVal.isNotEmpty()) {
                // Equal or lower values are refused: with a current quota of 500, entering 500
                // shows the toast, while 600 calls applyCreditQuota(600).
                if (sureVal.toInt() > model.creditQuota.toInt()){
                    model.applyCreditQuota(sureVal.toInt()) {
                        findNavController().popBackStack()
                    }
                } else {
                    ToastUtil.show("申请失败，额度不能下滑")
                }
            } else {
                ToastUtil.show("请输入要调整的额度")
            }
        }

        // Prefilled before the watcher is added, so the initial value does not pass through the
        // leading-zero check.
        dataBinding.etNum.setText(model.creditQuota)
        dataBinding.etNum.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Drop a leading zero, then keep the cursor at the end
                val sureVal = s.toString().trim()
                if (sureVal.isNotEmpty()
                    && sureVal.toInt() > 0
                    && sureVal.length > 1
                    && sureVal[0] == '0') {
                    // setText triggers this watcher again with the shortened text, so repeated
                    // zeros come off one call at a time: 007 becomes 07, then 7. An all-zero entry
                    // such as 00 is left alone because its value is not above zero.
                    dataBinding.etNum.setText(sureVal.substring(1))
                }
                // Moves the cursor after the last character on every change, including the
                // re-entry caused by the setText above.
                dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }
}
