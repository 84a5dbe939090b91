/*
 * Keeps the logged-in seller's session in a process-wide singleton. It caches the login bean and
 * its token in memory and persists the bean as JSON under the default preference key TOKEN. The
 * token is also mirrored into the Flutter preferences. When the in-memory cache is empty, the
 * loginBean and token getters restore it from preferences. The loginBean setter writes both stores
 * and sets token, whose setter posts the new value to tokenLiveData.
 */
package com.cyvilor.cmlive.common.local

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.common.utils.SpUtils

class UserRepository private constructor() {

  //login success bean
  var loginBean: LoginBean? = null
    @JvmName("loginBean") get() {
      if (field == null) {
        val string = SpUtils.getDefault().getString("TOKEN")
        if (string.isNotEmpty()) {
          field = JsonUtils.fromJson2(string, LoginBean::class.java)
        }
      }
      return field
    }
    @JvmName("loginBean") set(value) {
      field = value
      // Null means logout: both stores are blanked and token is reset, so later getters find an
      // empty string and restore nothing.
      if (value == null) {
        SpUtils.getDefault().putString2("TOKEN", "")
        SpUtils.getInstance("FlutterSharedPreferences").putString2("flutter.token", "")
        token = ""
        return
      }
      val json = JsonUtils.toJson2(value)
      // Preferences are written only when the serialized JSON differs from what is stored, so
      // setting the same bean again writes nothing.
      if (SpUtils.getDefault().getString("TOKEN", "") != json) {
        SpUtils.getDefault().putString2("TOKEN", json)
        SpUtils.getInstance("FlutterSharedPreferences").putString2("flutter.token", value.token)
      }
      token = value.token
    }

  //   status 1-资料审核成功 2-待开铺 3-开铺审核中 4-审核未通过
  var userType: Int = 2

  fun consumeUserAgreementShow(): Boolean {
    // Returns true only on the first call, since the default is true, then persists false so every
    // later call returns false.
    var result = SpUtils.getDefault().getBoolean("user_agreement_show", true)
    SpUtils.getDefault().putBoolean2("user_agreement_show", false)
    return result
  }


  //user token
  private val tokenLiveData = MutableLiveData<String>()
  var token: String = ""
    get() {
      if (field.isEmpty()) {
        val string = SpUtils.getDefault().getString("TOKEN")
        if (string.isNotEmpty()) {
          field = JsonUtils.fromJson2(string, LoginBean::class.java).token
        }
      }
      return field
    }
    set(value) {
      field = value
      tokenLiveData.postValue(value)
    }

  fun getLoginBean(): LoginBean? = loginBean

  fun setLoginBean(bean: LoginBean?) {
    loginBean = bean
  }

  /** The token as the requests send it. */
  fun getToken2(): String = token

  val token2: String
    @JvmName("token2") get() = token

  /** The logged-in seller, as the web pages ask for it. */
  fun getUser(): LoginBean? = loginBean

  /**
   * Reads the persisted JSON instead of the cached field.
   */
  fun hasToken(): Boolean = SpUtils.getDefault().getString("TOKEN", "").isNotEmpty()

  val deviceTokenLiveData: MutableLiveData<String> = MutableLiveData("")
  fun setDeviceToken(deviceToken: String) {
    deviceTokenLiveData.postValue(deviceToken)
  }

  var topic: String = ""

  companion object {
    private val instanceLazy = lazy { UserRepository() }

    @get:JvmName("instanceValue")
    val instance: UserRepository by instanceLazy

    val INSTANCE: UserRepository
      @JvmName("instanceField") get() = instance

    fun getInstance(): UserRepository = instance

    fun get(): UserRepository = instance

    fun getInstanceLazy(): UserRepository = instance
  }
}
