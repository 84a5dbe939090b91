/*
 * Edits a delivery address by binding the layout to a MineModel shared at activity scope, so field
 * values outlive this screen. On setup it parses a province, city and county tree from a bundled
 * JSON asset and opens a three-level picker whenever the address row or field is tapped. A pick
 * writes the chosen region codes into the model and shows the joined names in the address field.
 * The toolbar save action calls saveDelivery and navigates back from its callback.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.AssetFileReader
import com.cyvilor.cmlive.common.bean.Province
import com.cyvilor.cmlive.common.ext.hideKeyboard
import com.cyvilor.cmlive.databinding.AddressEditBinding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineAddressEditFragment : AbstractFragment<AddressEditBinding>() {

    /**
     * Scoped to the host activity, so values such as defaultFlag set on another screen of that
     * activity are read here.
     */
    private val model by activityViewModels<MineModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_address_edit
    }

    override fun initVariables(bundle: Bundle?) {

        // The asset is read and parsed on every call of initVariables; the anonymous TypeToken
        // keeps the List<Province> element type for Gson.
        val src = AssetFileReader().readAssetAsString(requireContext(), "province.json")
        val bean = Gson().fromJson<List<Province>>(src, object : TypeToken<List<Province>>() {}.type)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "发货地址"
        }

        requireView().findViewById<TextView>(R.id.tvRight).apply {
            visibility = View.VISIBLE
            text = "保存"
        }

        // Gives the layout's binding expressions access to the same model the picker and checkbox
        // write into.
        dataBinding.model = model

        // Both the row and the text field open the same picker with the list parsed above.
        dataBinding.addressLayout.setOnClickListener {
            showAddressPicker(bean)
        }

        dataBinding.etAddressContent.setOnClickListener {
            showAddressPicker(bean)
        }

        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Navigation happens only when MineModel invokes the passed callback.
            model.saveDelivery(
                    {
                        findNavController().navigateUp()
                    }
            )
        }

        // 1 means checked; the listener is attached after the initial state is set, so it only
        // sees user changes.
        dataBinding.cbCheck.isChecked = model.defaultFlag == 1
        dataBinding.cbCheck.setOnCheckedChangeListener { _, b ->
            model.defaultFlag = if (b) 1 else 0
        }

        // Tested once at setup: an address that is already the default hides the container holding
        // the checkbox.
        if (model.defaultFlag == 1) {
            requireView().findViewById<LinearLayout>(R.id.llDefaultAddressCheckContainer)
                    .visibility = View.GONE
        }

    }

    /**
     * Rebuilds the picker data and a new picker on each call.
     */
    private fun showAddressPicker(items: List<Province>) {
        dataBinding.etAddressContent.hideKeyboard()

        // The three lists are parallel, indexed [p], [p][c] and [p][c][o]; a province with 2
        // cities, the second having 3 counties, gives cVal[p] size 2 and oVal[p][1] size 3.
        val pVal = items.map { it.provinceName }
        val cVal = items.map { item ->
            item.city.map { it.cityName }
        }
        val oVal = items.map { iItem ->
            iItem.city.map { item ->
                item.county.map { it.countyName }
            }
        }

        val pickerView = OptionsPickerBuilder(requireContext(),
                OnOptionsSelectListener { p, c, o, _ ->
                    val provinceValue = kotlin.run {
                        return@run when (pVal.isNotEmpty()) {
                            true -> {
                                model.province = items[p].provinceCode
                                pVal[p]
                            }

                            else -> {
                                ""
                            }
                        }
                    }

                    val cityValue = kotlin.run {
                        return@run when {
                            // Skips a province with no cities; model.city is then left unchanged
                            // and the city part is empty.
                            cVal.isNotEmpty() && cVal[p].isNotEmpty() -> {
                                model.city = items[p].city[c].cityCode
                                cVal[p][c]
                            }
                            else -> {
                                ""
                            }
                        }
                    }

                    val areaValue = kotlin.run {
                        return@run when {
                            // When the selected city has no counties, the area code becomes "0"
                            // and the area part is empty.
                            cVal.isNotEmpty() && oVal[p].isNotEmpty() && oVal[p][c].isNotEmpty() -> {
                                model.area = items[p].city[c].county[o].countyCode
                                oVal[p][c][o]
                            }

                            else -> {
                                model.area = "0"
                                ""
                            }
                        }
                    }

                    // Parts are joined with no separator, so names "A", "B" and "C" show as "ABC".
                    dataBinding.etAddressContent.setText("$provinceValue$cityValue$areaValue")

                }).apply {
            // Only colours and text size are customised; the builder's other defaults apply.
            setSubmitColor(ContextCompat.getColor(requireContext(), R.color.color_333))
            setCancelColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5))
            setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.color_333))
            setTextColorOut(ContextCompat.getColor(requireContext(), R.color.color_666666))

            setContentTextSize(20)
        }
                .build<String>()

        pickerView.setPicker(pVal, cVal, oVal) //添加三级数据
        pickerView.show()
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
