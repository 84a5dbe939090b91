/*
 * Shows a live-room chat list in a RecyclerView and picks each row's layout from the ChatBean
 * msgType: 1 is an enter-room notice, 2 is a welcome hint, and any other value is a normal chat
 * line. onCreateViewHolder and onBindViewHolder switch on the same numbers, so a new type has to
 * be added to both. New messages arrive through addMessage, which appends to the shared list,
 * tells the RecyclerView about the insert and scrolls to the newest row.
 */
package com.cyvilor.cmlive.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.common.utils.SpanUtils
import com.cyvilor.cmlive.live.bean.ChatBean

class ChatAdapter(
        dataList: ArrayList<ChatBean>,
        private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<BaseViewHolder>() {


    /**
     * This is the caller's list itself, not a copy, so changing it elsewhere without a notify call
     * leaves the RecyclerView out of step.
     */
    private val messages = dataList

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val chatBean = messages[position]
        when (getItemViewType(position)) {
            1 -> {
                bindEnterRoom(holder, chatBean)
            }
            2 -> {
                bindWelcome(holder, chatBean)
            }
            else -> {
                bindChatMessage(holder, chatBean)
            }
        }
    }


    fun scrollToBottom() {
        // Integer.MIN_VALUE is LinearLayoutManager's no-offset marker, so the last row is just
        // scrolled into view rather than aligned to an edge.
        layoutManager.scrollToPositionWithOffset(messages.size - 1, Integer.MIN_VALUE)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return messages[position].msgType
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> createEnterRoomHolder(parent)
            2 -> createWelcomeHolder(parent)
            else -> createNormalHolder(parent)
        }
    }


    private fun bindEnterRoom(holder: BaseViewHolder, bean: ChatBean) {
        holder.setText2(R.id.tvEnterRoomContent, "${bean.grpSendName} 进入了直播间")
    }

    private fun bindWelcome(holder: BaseViewHolder, bean: ChatBean) {
    }

    private fun bindChatMessage(holder: BaseViewHolder, bean: ChatBean) {

        // The name prefix gets a full-width colon only when a sender name is present, so a message
        // with no name shows just its content.
        val name = if (!bean.grpSendName.isNullOrEmpty()) {
            "${bean.grpSendName}："
        } else {
            ""
        }
        // The name segment is tinted #DEDEFF and the content is white, and a null msgContent
        // becomes empty text; sender A with content hi renders as A：hi.
        val chatContent = SpanUtils(holder.itemView.context)
                .append(name)
                .setForegroundColor(Color.parseColor("#DEDEFF"))
                .append(bean.msgContent?:"")
                .setForegroundColor(Color.WHITE)
                .create()
        holder.setText2(R.id.tvChatContent, chatContent)
    }


    fun addMessage(bean: ChatBean) {
        messages.add(bean)
        // The insert is reported before the scroll so that the layout manager already counts the
        // new last row.
        notifyItemInserted(messages.size - 1)
        scrollToBottom()
    }


    private fun createEnterRoomHolder(viewGroup: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_enter_live_room, viewGroup, false)
        )
    }

    private fun createWelcomeHolder(viewGroup: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_welcome_hint, viewGroup, false)
        )
    }

    private fun createNormalHolder(viewGroup: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_chat_normal, viewGroup, false)
        )
    }

}
