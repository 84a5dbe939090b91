/*
 * Holds helpers that blur a bitmap and that open the anchor screen with live-stream parameters.
 * blurBitmap shrinks the bitmap and blurs it with a RenderScript intrinsic. The two launch
 * functions each pack their values into a LiveStartBean and serialise it to JSON with Gson. Both
 * then pass that one string to the private startActivity helper, which opens CameraAnchorActivity
 * from the application context.
 */
package com.cyvilor.cmlive.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.cyvilor.cmlive.common.bean.LiveStartBean
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.cyvilor.cmlive.live.model.LiveModel
import androidx.core.os.bundleOf
import app.util.AppContext
import com.google.gson.Gson

/**
 * Returns the blurred downscaled copy, not a bitmap of the original size: a 1080x1920 source with
 * the default ratio 8 gives 135x240. A side shorter than scaleRatio divides to 0, which
 * createScaledBitmap rejects.
 */
inline fun Bitmap.blurBitmap(context: Context, blurRadius: Float = 5f, scaleRatio: Int = 8): Bitmap {
    if (blurRadius <= 0 || blurRadius > 25 || scaleRatio < 1) {
        throw IllegalArgumentException("ensure blurRadius in (0, 25] and scaleRatio >= 1")
    }
    val sampleBitmap = Bitmap.createScaledBitmap(this, width / scaleRatio, height / scaleRatio, false)
    val rs = RenderScript.create(context)
    val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val t1 = Allocation.createFromBitmap(rs, sampleBitmap)
    val t2 = Allocation.createTyped(rs, t1.type)
    blur.setRadius(blurRadius)
    blur.setInput(t1)
    blur.forEach(t2)
    //将结果传出到缩放图中
    t2.copyTo(sampleBitmap)
    // The allocations, script and context are destroyed only after copyTo, because the pixels must
    // be read out of t2 first.
    t1.destroy()
    t2.destroy()
    blur.destroy()
    rs.destroy()
    return sampleBitmap
}


/**
 * Opens [A] with these extras from the application context, so in a task of its own.
 */
private inline fun <reified A : Activity> startActivity(vararg extras: Pair<String, Any?>) =
  AppContext.CONTEXT.startActivity(Intent(AppContext.CONTEXT, A::class.java).putExtras(bundleOf(*extras)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/**
 * 以直播参数启动主播页面
 */
fun startLiveFromParams(
  mLiveCoverUrl:String,
  mLivePushUrl:String,
  mLiveRoomId:String,
  mLiveTitleLiveData:String,
  mCheckLiveGoodList:String,
  flag:Boolean,
  pushFlag:String,
  thirdParty:String
) {
  // The constructor arguments are positional, so their order here decides which bean field gets
  // each value. pushFlag and thirdParty come before the goods list, unlike in this function's
  // parameters.
  val data = Gson().toJson(
    LiveStartBean(
      mLiveCoverUrl,
      mLivePushUrl,
      mLiveRoomId,
      mLiveTitleLiveData,
      pushFlag,
      thirdParty,
      mCheckLiveGoodList,
      flag
    ))


  // The bean travels as one JSON string under the key "liveData", so the receiving activity has to
  // parse it back.
  startActivity<CameraAnchorActivity>(
    "liveData" to data
  )
}

/**
 * 以 LiveModel 中的数据启动主播页面
 */
fun LiveModel.startLiveFromModel(flag: Boolean = false, pushFlag: String = "", thirdParty: String = "") {
  val mgson = Gson()
  // Each of the four LiveData values must be set, or its !! throws a NullPointerException before
  // any launch.
  val data = mgson.toJson(
    LiveStartBean(
      goodsKeyword.value!!,
      liveStatusText.value!!,
      mLiveRoomId.value!!,
      liveNameText.value!!,
      pushFlag,
      thirdParty,
      Gson().toJson(liveGoodList),
      flag
    )
  )

  startActivity<CameraAnchorActivity>(
    "liveData"   to data
  )
}
