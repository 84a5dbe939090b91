/*
 * Shows follow and like notices for the streamer in a RecyclerView backed by the caller's own
 * ChatBean list. A msgType of MSG_FOLLOW picks the follow layout and text, and every other msgType
 * is treated as a like. addMessage appends a notice, reports the insert and scrolls so that the
 * newest row is visible.
 */
package com.cyvilor.cmlive.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.live.bean.ChatBean

class LiveInteractAdapter(
        dataList: ArrayList<ChatBean>,
        private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * This is the only msgType with its own layout, and onCreateViewHolder and
         * onBindViewHolder both switch on it.
         */
        const val MSG_FOLLOW = 1
    }

    private val messages = dataList

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val chatBean = messages[position]
        when (getItemViewType(position)) {
            MSG_FOLLOW -> {
                bindFollowContent(holder, chatBean)
            }
            else -> {
                bindLikeContent(holder, chatBean)
            }
        }
    }


    fun scrollToBottom() {
        // To LinearLayoutManager, Integer.MIN_VALUE means no explicit offset, so the last row is
        // just brought into view.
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
            MSG_FOLLOW -> createFollowHolder(parent)
            else -> createLikeHolder(parent)
        }
    }


    private fun bindLikeContent(holder: BaseViewHolder, bean: ChatBean) {
        holder.setText2(R.id.tvLikeContent, "${bean.grpSendName} 给你点赞")
    }

    private fun bindFollowContent(holder: BaseViewHolder, bean: ChatBean) {
        holder.setText2(R.id.tvFollowContent, "${bean.grpSendName} 关注了你")
    }


    fun addMessage(bean: ChatBean) {
        messages.add(bean)
        // The insert is reported at the new last index before the scroll, so the scroll target
        // already exists in the layout.
        notifyItemInserted(messages.size - 1)
        scrollToBottom()
    }


    private fun createFollowHolder(viewGroup: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_live_follow, viewGroup, false)
        )
    }

    private fun createLikeHolder(viewGroup: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_live_like, viewGroup, false)
        )
    }

}
