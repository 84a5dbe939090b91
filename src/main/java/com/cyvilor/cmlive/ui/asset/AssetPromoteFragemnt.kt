/*
 * Shows the user's promotion balance figures and lets them withdraw either a typed amount or the
 * whole remaining balance. initVariables wires up back and billing-detail navigation, starts
 * loadPromotionIndex to fill the three figure views, and hooks up the submit button and the input
 * watcher. The withdraw-all path reads its amount back from the balance TextView that this load
 * fills, so until the callback arrives it works on whatever text the layout shows. Both withdraw
 * paths end in model.requestCashout and show the message it returns as a toast.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.BaseIncomeInfoBinding
import com.mylhyl.circledialog.callback.ConfigButton
import com.mylhyl.circledialog.callback.ConfigText
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class AssetPromoteFragemnt:AbstractFragment<BaseIncomeInfoBinding>() {
    /**
     * Scoped to the activity, so the same AssetManageModel instance is shared with other fragments
     * of that activity that use activityViewModels.
     */
    val model:AssetManageModel by activityViewModels()
    override fun getLayoutId(): Int = R.layout.fragment_asset_promote


    override fun initVariables(bundle: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvBillingDetails).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_promote_to_fragment_asset_billing_details)
        }
        requireView().findViewById<TextView>(R.id.tvAll).setOnClickListener {
            // Parses the displayed balance: "0.00" gives 0.0 and shows the shortage toast, "12.5"
            // opens the confirm dialog, and non-numeric text gives null and also shows the toast.
            val d = requireView().findViewById<TextView>(R.id.tvAllJifen).text.toString().toDoubleOrNull()
            if(d!=null&&d>0){
            showWithdrawAllDialog()
            }else{
                app.util.ToastUtil.show("可提现金额不足")
            }
        }
        model.loadPromotionIndex {
            // The safe calls on view mean a result arriving after the view is destroyed is dropped
            // instead of throwing.
            view?.findViewById<TextView>(R.id.tvAllJifen)?.text=it.restShareWithdraw
            view?.findViewById<TextView>(R.id.tvJine)?.text=it.waitSettledMoney
            view?.findViewById<TextView>(R.id.tvShouyi)?.text=it.totalShareWithdraw
        }
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvGo).setOnClickListener {
            val d = requireView().findViewById<EditText>(R.id.etBlance).text.toString().trim().toDoubleOrNull()
            if (d==null) {
                app.util.ToastUtil.show("请输入正确的提现金额")
            } else {
                // The parsed Double is turned back into text, so typing " 50 " sends "50.0" and
                // typing "7.50" sends "7.5".
                model.requestCashout(d.toString()){
                    app.util.ToastUtil.show(it)
                }
            }
        }
        requireView().findViewById<EditText>(R.id.etBlance).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // dim the submit button while the input is not a valid amount
                val d = requireView().findViewById<EditText>(R.id.etBlance).text.toString().trim().toDoubleOrNull()
                // Only the look changes and the button stays clickable, so the click handler does
                // its own null check.
                requireView().findViewById<FastAlphaRoundTextView>(R.id.tvGo).alpha = if(d==null) 0.6f else 1f
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun showWithdrawAllDialog() {
        val d = com.mylhyl.circledialog.CircleDialog.Builder()
        d.setWidth(0.74f)
        d.setText("是否确认将余额" + requireView().findViewById<TextView>(R.id.tvAllJifen).text+"全部提现")
        d.configText(ConfigText {
            it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            it.padding = intArrayOf(28, 18, 28, 18)
        })
        d.setNegative("否", null)
        d.configNegative(ConfigButton{
            it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
        })
        d.setPositive("是",View.OnClickListener{
            // Unlike the typed path, the balance text is sent as displayed, only trimmed, without
            // being parsed to a Double.
            model.requestCashout(requireView().findViewById<TextView>(R.id.tvAllJifen).text.toString().trim()){
                app.util.ToastUtil.show(it)
            }
        })
        d.configPositive(ConfigButton{
            it.textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        })
        d.show(parentFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
