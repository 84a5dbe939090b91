/*
 * Parses a BaseResponse<LoginBean> envelope through a Gson built with
 * FaultTolerantTypeAdapterFactory. It checks that a data field whose JSON type doesn't match is
 * left at its default, while the envelope and the other fields still parse.
 */
package com.cyvilor.cmlive.net

import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.bean.LoginBean
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaultTolerantTypeAdapterFactoryTest {
    private val gson = GsonBuilder().registerTypeAdapterFactory(FaultTolerantTypeAdapterFactory()).create()
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds a LoginBean for
     * data rather than a map.
     */
    private val type = object : TypeToken<BaseResponse<LoginBean>>() {}.type

    @Test
    fun aFieldOfTheWrongTypeIsSkippedAndTheRestParses() {
        val response: BaseResponse<LoginBean> =
            gson.fromJson("""{"code":200,"msg":"ok","data":{"status":"not a number","shop_name":"Shop"},"result":true}""", type)
        assertEquals(200, response.code)
        assertEquals("ok", response.msg)
        // status held a string, so it stays at 0, the Int default.
        assertEquals(0, response.data.status)
        assertEquals("Shop", response.data.shopName)
        // Here status is an array holding an object, a nested structure rather than a single
        // token, so the whole value has to be consumed before shop_name can still be read.
        val listInstead: BaseResponse<LoginBean> =
            gson.fromJson("""{"code":200,"data":{"status":[1,{"a":2}],"shop_name":"Shop"}}""", type)
        assertEquals("Shop", listInstead.data.shopName)
    }
}
