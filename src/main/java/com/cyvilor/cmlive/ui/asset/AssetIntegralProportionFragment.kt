/*
 * Shows an integer ratio from the shared activity-scoped AssetManageModel and lets the user edit
 * and save it. The mode is tracked only by tvRight's visibility: visible means read-only, and
 * hidden means editing, with the field enabled and the save row shown. The back arrow and the
 * activity-level back handler both leave edit mode first, and they only navigate away when the
 * page is read-only. The handler is given to the host activity in initVariables, given again on
 * each start and removed on each stop.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.NumEditBaseBinding
import app.util.ToastUtil
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_asset_integral_proportion.*

class AssetIntegralProportionFragment : AbstractFragment<NumEditBaseBinding>() {

    protected val model by activityViewModels<AssetManageModel>()

    private var backHandler: OnBackPressedHandler? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_integral_proportion
    }

    override fun initVariables(bundle: Bundle?) {
        // Back press while editing leaves edit mode instead of leaving the page
        val handler = object : OnBackPressedHandler {
            override fun onBackPressed(): Boolean {
                // tvRight is hidden only while editing. Returning true tells the activity the
                // press was consumed, and false lets normal back navigation run.
                if (!tvRight.isShown) {
                    tvRight.visibility = View.VISIBLE
                    dataBinding.llEdit.visibility = View.GONE
                    dataBinding.etNum.isEnabled = false
                    return true
                }
                return false
            }
        }
        (requireActivity() as AssetManageActivity).setBackPressHandler(handler)
        // Kept so onStart can hand the same handler back to the activity after onStop cleared it.
        backHandler = handler
        ivBack.setOnClickListener {
            if (!tvRight.isShown) {
                tvRight.visibility = View.VISIBLE
                dataBinding.llEdit.visibility = View.GONE
                dataBinding.etNum.isEnabled = false
            } else {
                findNavController().navigateUp()
            }
        }
        tvTitle.text = "积分比例设置"
        tvRight.text = "编辑"
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener {
            dataBinding.etNum.isEnabled = true
            dataBinding.llEdit.visibility = View.VISIBLE
            tvRight.visibility = View.GONE
        }
        dataBinding.tvSave.setOnClickListener {
            val num = dataBinding.etNum.text.toString()
            if (num.isNotEmpty()) {
                // Navigating back happens inside the callback handed to the model, not right after
                // this call returns.
                model.updateIntegralsPropt(num.trim().toInt()) {
                    findNavController().navigateUp()
                }
            } else {
                ToastUtil.show("积分比例设置不能为空")
            }
        }
        dataBinding.etNum.setText(model.integralsPopt)
        dataBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keep the value within 0..100 and strip leading zeros
                val change = s.toString().trim()
                // Each setText re-enters this watcher and settles after a few passes. "" becomes
                // "0", "007" becomes "07" and then "7", and "250" becomes "100".
                if (change.isEmpty()) {
                    dataBinding.etNum.setText("0")
                } else if (change.toInt() > 0 && change.length > 1 && change[0] == '0') {
                    dataBinding.etNum.setText(change.substring(1))
                } else if (change.toInt() > 100) {
                    dataBinding.etNum.setText("100")
                }
                // Keeps the cursor at the end of the text after any replacement above.
                dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    // Registers the handler again when the page becomes visible after a stop.
    override fun onStart() {
        super.onStart()
        backHandler?.let { (requireActivity() as AssetManageActivity).setBackPressHandler(it) }
    }

    override fun onStop() {
        (requireActivity() as AssetManageActivity).setBackPressHandler(null)
        super.onStop()
    }
}
