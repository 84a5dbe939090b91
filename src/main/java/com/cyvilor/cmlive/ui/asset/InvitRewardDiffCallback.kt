/*
 * Tells DiffUtil how to compare invitation reward items, using whole-object equality to decide
 * both identity and contents.
 */
package com.cyvilor.cmlive.ui.asset

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.common.bean.InvitRewardInfoItemBean

internal class InvitRewardDiffCallback : DiffUtil.ItemCallback<InvitRewardInfoItemBean>() {
    override fun areItemsTheSame(oldItem: InvitRewardInfoItemBean, newItem: InvitRewardInfoItemBean): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil asks this only after areItemsTheSame has returned true, so for equal objects it is
     * always true in practice.
     */
    override fun areContentsTheSame(oldItem: InvitRewardInfoItemBean, newItem: InvitRewardInfoItemBean): Boolean {
        return oldItem == newItem
    }
}
