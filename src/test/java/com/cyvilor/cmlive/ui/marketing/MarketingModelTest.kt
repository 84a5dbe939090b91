/*
 * Walks MarketingModel.validateInput through the fields one at a time, checking the tip it gives
 * and that submitEnabled is true exactly when the tip is empty.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The create screen's rules: the first missing or wrong field is named, and only a whole coupon may be saved. */
@RunWith(RobolectricTestRunner::class)
class MarketingModelTest {

    @Test
    fun eachRuleNamesTheFieldItWantsUntilTheCouponIsWhole() {
        val model = MarketingModel()
        // Idling the main looper lets any update of submitEnabled queued there arrive before it is
        // read.
        fun tip(): String {
            model.validateInput()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(model.tipText.isEmpty(), model.submitEnabled.value)
            return model.tipText
        }
        assertEquals("请输入优惠券名称", tip())
        model.couponName = "新人券"
        assertEquals("请输入优惠券金额(元)", tip())
        model.amount = 5.0
        assertEquals("请输入使用门槛(元)", tip())
        // For couponType 2 the discount rate is checked before the threshold, even though the
        // threshold is still unset.
        model.couponType = 2
        assertEquals("请输入优惠力度(折)", tip())
        // A rate of 100 is refused; 99 passes the next check.
        model.discountRate = 100
        assertEquals("优惠力度(折)必须小于10", tip())
        model.discountRate = 99
        model.threshold = 50.0
        assertEquals("请选择适用商品", tip())
        model.goodsIds = "[101]"
        assertEquals("", tip())
    }
}
