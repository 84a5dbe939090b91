/*
 * Turns each pushed live-room message into UI updates on the anchor activity, once the observer
 * reports success. Messages are sorted first by systemType and then by a sub-code. Type 1 covers
 * audience leave, entry and likes. Type 2 covers follows, chat, entries and purchases. Handlers
 * add ChatBean rows to the chat or follow adapter, change the activity's shared users list and its
 * list and count views, and write values into liveModel.
 */
package com.cyvilor.cmlive.live.activity

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.utils.DecimalFormatUtil
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.live.bean.ChatBean
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.cyvilor.cmlive.live.bean.PushGoodBean

internal class CommonObserverRegistrar(
    private val activity: CameraAnchorActivity,
) : (ResultObserver<MattCommonBean>) -> Unit {
    override fun invoke(observer: ResultObserver<MattCommonBean>) {
        observeMessages(observer)
    }

    @SuppressLint("SetTextI18n")
    private fun observeMessages(observer: ResultObserver<MattCommonBean>) {
        // Every payload is logged first, and codes not matched below fall through with no effect.
        observer.onSuccess { matt ->
            Log.e("fqlive", matt.toString())
            val user = matt.user
            when (matt.systemType) {
                // System type 1 branches on data.msgType, and a null data does nothing.
                1 -> when (matt.data?.msgType) {
                    0 -> {
                        //移除用户
                        if (user != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && user.img.isNotEmpty()) {
                            activity.users.removeIf { it.id == user?.id }
                            activity.findViewById<RecyclerView>(R.id.rvUser).adapter?.notifyDataSetChanged()
                            activity.findViewById<TextView>(R.id.tvUserNum).text =
                                activity.users.size.toString()
                        }
                    }
                    1 -> {
                        //进入直播间
                        ChatBean().apply {
                            msgType = 1
                            // Entries with no user are shown under a fixed guest label.
                            grpSendName = matt.user?.name ?: "游客"
                            msgContent = ""
                            activity.getChatAdapter().addMessage(this)
                            // Counters keep their current value when roomInfo or the field is
                            // null, so a partial payload leaves them unchanged.
                            activity.liveModel.viewerCount.value = matt.roomInfo?.fansCount ?: activity.liveModel.viewerCount.value
                            activity.liveModel.likeCount.value = matt.roomInfo?.upvoteCount ?: activity.liveModel.likeCount.value
                            if (user != null && user.img.isNotEmpty()) {
                                // The user is added only when no listed user has the same id, and
                                // the list is then re-sorted by amount, ascending, so repeated
                                // entry messages do not duplicate a user.
                                var isEx = false
                                activity.users.forEach {
                                    if (it.id == user.id) {
                                        isEx = true
                                        return@forEach
                                    }
                                }
                                if (!isEx) {
                                    activity.users.add(user)
                                    activity.users.sortBy { it.amount.toDouble() }
                                }
                            }
                            // The list and count refresh even when the user was already present or
                            // had no img.
                            activity.findViewById<RecyclerView>(R.id.rvUser).adapter?.notifyDataSetChanged()
                            activity.findViewById<TextView>(R.id.tvUserNum).text =
                                activity.users.size.toString()
                        }
                    }
                    2 -> {
                        //点赞
                        activity.liveModel.likeCount.value = matt.roomInfo?.upvoteCount ?: activity.liveModel.likeCount.value
                    }
                }
                // System type 2 branches on data.messageType, a different field from the one type
                // 1 reads.
                2 -> when (matt.data?.messageType) {
                    1 -> {
                        //关注
                        ChatBean().apply {
                            msgType = 0
                            grpSendName = matt.user?.name ?: ""
                            msgContent = ""
                            activity.getFollowAdapter().addMessage(this)
                            activity.liveModel.viewerCount.value = matt.roomInfo?.fansCount ?: activity.liveModel.viewerCount.value
                            activity.liveModel.likeCount.value = matt.roomInfo?.upvoteCount ?: activity.liveModel.likeCount.value
                        }
                    }
                    2 -> {
                        //消息
                        ChatBean().apply {
                            msgType = 0
                            grpSendName = matt.user?.name ?: ""
                            msgContent = matt.data?.content ?: ""
                            activity.getChatAdapter().addMessage(this)
                            //热度
                            activity.liveModel.viewerCount.value = matt.roomInfo?.hot ?: 0
                            //创建点赞
                            activity.liveModel.likeCount.value = matt.roomInfo?.upvoteCount ?: activity.liveModel.likeCount.value
                        }
                    }
                    3 -> {
                        //进入直播间
                        val bean = ChatBean()
                        bean.msgType = 1
                        bean.grpSendName = matt.user?.name ?: ""
                        bean.msgContent = ""
                        // This matches the type-1 entry event, but posts to the follow adapter and
                        // leaves the users list untouched.
                        activity.getFollowAdapter().addMessage(bean)
                        activity.liveModel.viewerCount.value = matt.roomInfo?.fansCount ?: activity.liveModel.viewerCount.value
                        activity.liveModel.likeCount.value = matt.roomInfo?.upvoteCount ?: activity.liveModel.likeCount.value
                    }
                    5-> {
                        //商品购买
                        var bean: PushGoodBean? = null
                        // A null data makes the !! throw inside the try, so it is swallowed like a
                        // parse failure and the goods name ends up empty.
                        try {
                            bean =
                                JsonUtils.fromJson2(
                                    matt.data!!.goods,
                                    PushGoodBean::class.java
                                )
                        } catch (ignored: Exception) {
                        }
                        // Built from the buyer name, the fixed purchase text and the goods name,
                        // with each part empty when missing.
                        activity.liveModel.purchaseNotice.value = (matt.user?.name ?: "") + "购买了" + (bean?.goodName ?: "")
                        activity.liveModel.incomeText.value = (
                                DecimalFormatUtil.format(
                                    "0.##",
                                    (matt.roomInfo?.salesAmount ?: 0) / 100f
                                )
                            )
                    }
                }
            }
        }
    }
}
