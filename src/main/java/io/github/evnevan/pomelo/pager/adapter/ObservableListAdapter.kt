package io.github.evnevan.pomelo.pager.adapter

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerAdapterObserver
import io.github.evnevan.pomelo.pager.layout.LayoutHelper
import io.github.evnevan.pomelo.pager.layout.LinearLayoutHelper

/**
 * an adapter for [ObservableList]
 */
abstract class ObservableListAdapter<T>(
    val data: ObservableList<T>,
    viewType: Int = 0,
    spanSize: Int = 10,
    layoutHelper: LayoutHelper = LinearLayoutHelper()
) : LayoutAdapter(
    viewType,
    spanSize,
    layoutHelper
) {

    override fun bindItemView(
        holder: PagerViewHolder,
        position: Int
    ) {

    }

    override fun onBindViewHolder(
        holder: PagerViewHolder,
        position: Int
    ) {
        // The base class runs bindItemView first, which is empty here, so subclasses only need to
        // implement bindItem.
        super.onBindViewHolder(
            holder,
            position
        )
        bindItem(
            holder,
            data[position],
            position
        )
    }

    /**
     * called from [onBindViewHolder] with the item of [data] at [position]
     */
    abstract fun bindItem(
        holder: PagerViewHolder,
        item: T,
        position: Int
    )

    /**
     * The item count follows the live size of data.
     */
    override fun getItemCount(): Int = data.size

    private val listObserver = RecyclerAdapterObserver<T>(this)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Data changes are forwarded to this adapter from attachment on; the same observer is
        // registered on attach and removed on detach.
        data.addOnListChangedCallback(listObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        data.removeOnListChangedCallback(listObserver)
    }
}
