/*
 * Shows the details of one withdrawal record. It wires the back arrow and the title, then fills
 * five text views whenever the model delivers a detail bean. The model is scoped to the activity,
 * so it is the same instance that the record list fragment updates before navigating here.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordDetailBean
import com.cyvilor.cmlive.databinding.BaseRechargeRecordBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class WithdrawalsRecordDetailFragment : AbstractFragment<BaseRechargeRecordBinding>() {

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "提现详情"
        }

        // The callback rebinds every field with each bean the model delivers, so a later bean
        // replaces the earlier values.
        model.observeDetail {
            bindDetail(it)
        }
    }

    private fun bindDetail(it: WithdrawalsRecordDetailBean) {
        dataBinding.tvCardName.text = it.khh
        dataBinding.tvMoney.text = it.price
        dataBinding.tvCardNumber.text = it.bankCardId
        dataBinding.tvSuccessTime.text = it.finishtime
        dataBinding.tvRequstTime.text = it.createtime
    }

    override fun getLayoutId(): Int = R.layout.fragment_withdrawals_record_detail

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * activityViewModels returns the instance owned by the host activity, not one created per
     * fragment.
     */
    protected val model: WithdrawalsRecordModel by activityViewModels()
}
