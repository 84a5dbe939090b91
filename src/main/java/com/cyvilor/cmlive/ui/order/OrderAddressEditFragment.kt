/*
 * Lets the user edit a receiver's name, mobile number, region and detailed address, keeping the
 * values in an OrderModel shared with the host activity. At setup it parses province.json from
 * assets into a province, city and county tree that feeds a three-level picker. Picking a region
 * stores the region codes on the model and writes the joined names into the address field. One
 * observer watches four model fields and switches the save button on or off. Saving calls
 * model.updateReceiverAddr and navigates back only from its callback.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.Province
import com.cyvilor.cmlive.common.ext.hideKeyboard
import com.cyvilor.cmlive.common.utils.AssetFileReader
import com.cyvilor.cmlive.databinding.OrderBinding2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_address_edit.*

class OrderAddressEditFragment : AbstractFragment<OrderBinding2>() {

    // activityViewModels scopes the model to the activity, so other fragments in the same activity
    // share this instance and its field values.
    private val model: OrderModel by activityViewModels()

    private val scope: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this)
    }

    override fun initVariables(bundle: Bundle?) {
        // The list is parsed once here and captured by both click listeners below, so every picker
        // opening reuses the same tree.
        val data = AssetFileReader().read(requireContext(), "province.json")
        val provinces: List<Province> = Gson().fromJson(data, object : TypeToken<List<Province>>() {}.type)

        ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        tvTitle.text = "编辑收货地址"

        dataBinding.orderModel = model
        dataBinding.llContainer.setOnClickListener {
            showPicker(provinces)
        }
        dataBinding.etAddressContent.setOnClickListener {
            showPicker(provinces)
        }

        dataBinding.tvSaveInfo.setChangeAlphaWhenPress(false)
        dataBinding.tvSaveInfo.setOnClickListener {
            // The screen stays open until updateReceiverAddr invokes this callback.
            model.updateReceiverAddr {
                findNavController().navigateUp()
            }
        }

        // the save button is only enabled once every field is filled in and the mobile number has 11 digits
        val observer = Observer<String> {
            // The observer ignores its emitted value and rereads all four fields, so a change to
            // any one of them re-checks the whole form; for example, a 10-character mobile keeps
            // the button at alpha 0.5 even when every other field is filled.
            if (model.receiverName.value!!.isNotEmpty() && model.receiverMobile.value!!.isNotEmpty() && model.receiverMobile.value!!.length == 11 && model.receiverAddress.value!!.isNotEmpty() && model.receiverDetailedAddress.value!!.isNotEmpty()) {
                dataBinding.tvSaveInfo.alpha = 1f
                dataBinding.tvSaveInfo.isClickable = true
            } else {
                dataBinding.tvSaveInfo.alpha = 0.5f
                dataBinding.tvSaveInfo.isClickable = false
            }
        }

        // The same observer is registered on all four fields with this fragment as lifecycle
        // owner, so the button state is recomputed whenever any of them changes.
        model.receiverName.observe(this, observer)
        model.receiverMobile.observe(this, observer)
        model.receiverAddress.observe(this, observer)
        model.receiverDetailedAddress.observe(this, observer)
    }

    // Builds three parallel lists whose indices line up with the provinces list, so the picker's
    // selected indices map straight back into the Province tree.
    private fun showPicker(provinces: List<Province>) {
        dataBinding.etAddressContent.hideKeyboard()
        val options = provinces.map { it.provinceName }
        val cityOptions = provinces.map { it.city.map { it.cityName } }
        val countyOptions = provinces.map {
            it.city.map { it.county.map { it.countyName } }
        }
        // 条件选择器
        val pvOptions = OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, option2, options3, _ ->
            updateAddressText(options, provinces, options1, cityOptions, option2, countyOptions, options3)
        }
        )
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.color_333)) // 确定按键文字的颜色
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary)) // 取消按键文字的颜色
            .setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5)) // 分割线颜色
            .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.color_333)) // 选中项文字的颜色
            .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.color_666666))
            .setContentTextSize(20)
            .build<Any>()
        // Linked three-level data: a selection of (1, 0, 2) means the second province, its first
        // city and that city's third county.
        pvOptions.setPicker(options, cityOptions, countyOptions)
        pvOptions.show()
    }

    // For each level the chosen entry's code goes into the model and its name into the address
    // text; an empty level contributes an empty name.
    private fun updateAddressText(options: List<String>, provinces: List<Province>, options1: Int, cityOptions: List<List<String>>, option2: Int, countyOptions: List<List<List<String>>>, options3: Int) {
        val province = if (options.isNotEmpty()) {
            model.province = provinces[options1].provinceCode
            options[options1]
        } else {
            ""
        }
        val city = if (cityOptions.isNotEmpty() && cityOptions[options1].isNotEmpty()) {
            model.city = provinces[options1].city[option2].cityCode
            cityOptions[options1][option2]
        } else {
            ""
        }
        val county = if (cityOptions.isNotEmpty() && countyOptions[options1].isNotEmpty() && countyOptions[options1][option2].isNotEmpty()) {
            model.district = provinces[options1].city[option2].county[options3].countyCode
            countyOptions[options1][option2][options3]
        } else {
            // When the chosen city has no counties, the district code is set to "0" and the county
            // name is left blank.
            model.district = "0"
            ""
        }
        // Names are joined with no separator, so province "A", city "B" and no county give "AB".
        val address = "$province$city$county"
        dataBinding.etAddressContent.setText(address)
    }

    override fun getLayoutId(): Int = R.layout.fragment_address_edit

    companion object
}
