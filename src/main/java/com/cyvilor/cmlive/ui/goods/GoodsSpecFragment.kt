/*
 * Edits a product's specs, which are held in GoodsAddModel.attributeData, each with its own list
 * of parameter values. A bottom dialog sets the spec count from one to three by trimming and
 * growing the list through trimSpecs and resizeSpecs, and the empty button resets the list to
 * blank specs. Every change ends in updateSpecList, which the adapter also calls after it adds or
 * removes parameters. Saving runs model.attributeSave; its callback marks the model ready and pops
 * back.
 */
package com.cyvilor.cmlive.ui.goods

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSaveValueBean
import com.cyvilor.cmlive.databinding.ListActionBinding
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener
import io.github.evnevan.fast4android.arch.AbstractFragment
import app.util.ToastUtil

/**
 * 商品规格（多个规格,多个参数）
 */
class GoodsSpecFragment : AbstractFragment<ListActionBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity see this model instance.
     */
    val model by activityViewModels<GoodsAddModel>()

    override fun initVariables(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = "商品规格"

        dataBinding.tvSpecNum.isEnabled = !model.isEdited

        dataBinding.tvSpecNum.setOnClickListener {
            openSpecNumDialog()
        }

        dataBinding.btnAction.setOnClickListener {

            if (model.isEdited) {
                ToastUtil.show("选品不可编辑")
                return@setOnClickListener
            }

            // Navigation happens only inside the callback passed to attributeSave, and any
            // exception there is printed rather than thrown.
            model.attributeSave {
                try {
                    model.isReady = true
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        dataBinding.tvEmpty.setOnClickListener {
            if (model.isEdited) {
                ToastUtil.show("选品不可编辑")
                return@setOnClickListener
            }

            // Resets to blank specs at the count shown. resizeSpecs takes the last index, so the
            // text "2" gives resizeSpecs(1) and two specs; text that is not a number does nothing.
            dataBinding.tvSpecNum.text.toString().toIntOrNull()?.apply {
                resizeSpecs(this - 1)
            }
        }

        // Restores the list when the model already holds specs.
        if (model.attributeData.isNotEmpty()) {
            updateSpecList()
        }
    }

    private fun openSpecNumDialog() {
        val view = View.inflate(context, R.layout.dialog_goodspec_num, null)
        val builder = CircleDialog.Builder()
        builder.setBodyView(view, null as OnCreateBodyViewListener?)
        builder.configDialog(BottomDialogConfig)
        builder.setWidth(1.0f)
        val dialog = builder.show(parentFragmentManager)

        view.findViewById<TextView>(R.id.tvOne).setOnClickListener {
            dialog.dismissAllowingStateLoss()

            // Trimming first and then resizing without force keeps the surviving specs and only
            // adds specs if the list is now too short.
            trimSpecs(1)
            resizeSpecs(0, false)
        }
        view.findViewById<TextView>(R.id.tvTwo).setOnClickListener {
            dialog.dismissAllowingStateLoss()

            trimSpecs(2)
            resizeSpecs(1, false)
        }
        view.findViewById<TextView>(R.id.tvThree).setOnClickListener {
            dialog.dismissAllowingStateLoss()

            resizeSpecs(2, false)
        }
        view.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    }

    private object BottomDialogConfig : ConfigDialog {
        override fun onConfig(params: DialogParams) { //底部显示
            params.gravity = Gravity.BOTTOM
        }
    }

    /**
     * Drops at most two specs from the end; for example, three specs with number 1 leave one.
     */
    private fun trimSpecs(number: Int) {
        //裁剪
        if (model.attributeData.size > number) {
            model.attributeData.removeAt(model.attributeData.size - 1)
        }

        if (model.attributeData.size > number) {
            model.attributeData.removeAt(model.attributeData.size - 1)
        }
    }

    /**
     * @param force 强制更新，不保留原有状态，如选择在规格里面选规格数量模式
     */
    private fun resizeSpecs(number: Int, force: Boolean = true) {
        // When forced or empty, replaces everything with number + 1 blank specs, since 0..number
        // is inclusive. Otherwise it appends blank specs from the current size up to index number
        // and leaves a longer list alone; for example, size 1 with number 2 adds two.
        if (model.attributeData.isNullOrEmpty() || force) {
            //创建起始数据
            model.attributeData.clear()
            for (index in 0..number) {
                model.attributeData.add(AttributeSaveBean(attr_value = arrayListOf(AttributeSaveValueBean())))
            }
        } else {
            //从原始数据进行保存
            for (index in model.attributeData.size..number) {
                model.attributeData.add(AttributeSaveBean(attr_value = arrayListOf(AttributeSaveValueBean())))
            }
        }
        updateSpecList()
    }

    /**
     * Creates a new adapter each time, so all rows bind again with their current positions and
     * watcher indices, then scrolls to the last spec.
     */
    fun updateSpecList() {
        dataBinding.tvSpecNum.text = model.attributeData.size.toString()

        val adapter = GoodsSpecAdapter(model, this, model.attributeData)
        dataBinding.rlContent.adapter = adapter
        dataBinding.rlContent.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rlContent.scrollToPosition(adapter.itemCount - 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_goods_spec
    }
}
