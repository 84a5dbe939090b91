/*
 * Forwards every adapter call to an inner ConcatAdapter and relays its change events as its own,
 * so a RecyclerView attached here sees the added child adapters as one list.
 */
package io.github.evnevan.pomelo.pager.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the [LayoutAdapter]s added to it one after the other in one list.
 */
class DelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never attached to a RecyclerView itself; lifecycle and bind calls reach it only through the
     * overrides below.
     */
    private val concat = ConcatAdapter()

    init {
        // The RecyclerView observes this adapter, not concat, so without this relay an insert or
        // change in a child adapter would never reach the view.
        concat.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyItemMoved(fromPosition, toPosition)
        })
    }

    fun addAdapter(adapter: LayoutAdapter) {
        // ConcatAdapter announces the new child's rows as an insert, relayed above: 5 rows added
        // after 10 existing ones arrive as 5 inserted at 10.
        concat.addAdapter(adapter)
    }

    override fun getItemCount(): Int = concat.itemCount

    /**
     * ConcatAdapter may rewrite the children's view types to keep them apart, so the rewritten
     * type must reach onCreateViewHolder unchanged, as here.
     */
    override fun getItemViewType(position: Int): Int = concat.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        concat.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        concat.onBindViewHolder(holder, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = concat.onViewRecycled(holder)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        concat.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
        concat.onDetachedFromRecyclerView(recyclerView)

    override fun findRelativeAdapterPositionIn(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        viewHolder: RecyclerView.ViewHolder,
        localPosition: Int
    ): Int = concat.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
}
