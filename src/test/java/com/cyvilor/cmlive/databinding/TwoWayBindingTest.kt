/*
 * Puts OrderAddressEditFragment in an activity and checks its data binding both ways against the
 * activity's OrderModel.
 */
package com.cyvilor.cmlive.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cyvilor.cmlive.ui.order.OrderAddressEditFragment
import com.cyvilor.cmlive.ui.order.OrderModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwoWayBindingTest {

    @Test
    fun theAddressEditScreenShowsTheModelAndWritesTypedTextBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OrderAddressEditFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Scoped to the activity, so this is the OrderModel instance the fragment is expected to
        // share.
        val model = ViewModelProvider(activity)[OrderModel::class.java]
        val binding = fragment.dataBinding

        model.receiverName.value = "张三"
        // Model-to-view updates wait for executePendingBindings; view-to-model writes happen
        // during setText, with no such call.
        binding.executePendingBindings()
        assertEquals("张三", binding.etInputFour.text.toString())

        binding.etInputTwo.setText("1号楼101")
        assertEquals("1号楼101", model.receiverDetailedAddress.value)
    }
}
