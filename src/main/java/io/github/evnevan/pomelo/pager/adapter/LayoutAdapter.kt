/*
 * A base RecyclerView adapter that inflates one layout from the subclass and hands binding to
 * bindItemView, showing one item with a fixed view type by default. Click lambdas are stored by
 * view id, with -1 meaning the item root. onCreateViewHolder attaches one shared handler to the
 * matching views. On a click, that handler finds the enclosing RecyclerView and view holder, then
 * calls the stored lambda. An id must be registered before its view holders are created, or those
 * holders are never wired for it.
 */
package io.github.evnevan.pomelo.pager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.SparseArrayCompat
import io.github.evnevan.pomelo.pager.layout.LayoutHelper
import io.github.evnevan.pomelo.pager.layout.LinearLayoutHelper

/**
 * an adapter for layout
 */
abstract class LayoutAdapter(
    val viewType: Int = 0,
    val spanSize: Int = 10,
    val layoutHelper: LayoutHelper = LinearLayoutHelper()
) : RecyclerView.Adapter<PagerViewHolder>() {

    companion object

    /**
     * 第一个参数是position
     * 第二个参数是被点击的View
     * 第三个参数是itemView
     */
    var clickListeners: SparseArrayCompat<(Int,View,View) -> Unit> = SparseArrayCompat()
        /**
         * Only setOnItemClickListener changes the map from outside.
         */
        private set

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    @LayoutRes
    abstract fun getLayoutRes(
        parent: ViewGroup,
        viewType: Int
    ): Int

    abstract fun bindItemView(
        holder: PagerViewHolder,
        position: Int
    )

    /**
     * One item by default.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PagerViewHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val layoutRes = getLayoutRes(
            parent,
            viewType
        )
        val itemView = inflater.inflate(
            layoutRes, parent,
            false
        )
        return PagerViewHolder(itemView).apply {
            val size = clickListeners.size()
            for(i in 0 until size) {
                val id = clickListeners.keyAt(i)
                val cl = clickListeners.get(id)
                // Key -1 wires the item root and positive ids are looked up inside it. Keys of 0
                // or other negative values are skipped.
                if(id == -1 && cl != null) {
                    this.itemView.setOnClickListener(itemClickListener)
                } else if(id > 0  && cl != null) {
                    this.itemView.findViewById<View>(id).setOnClickListener(
                        itemClickListener
                    )
                }
            }
        }
    }

    /**
     * find parent [RecyclerView] from [view]
     */
    private fun findParentRecyclerView(view: View): RecyclerView {
        var parent = view.parent
        // Climbs ancestors until it reaches a RecyclerView or runs out; check then throws
        // IllegalStateException if none was found.
        while (parent !is RecyclerView && parent != null) {
            parent = parent.parent

        }
        check(parent is RecyclerView)
        return parent as RecyclerView
    }

    private fun resolveViewHolder(
        rv: RecyclerView,
        view: View
    ): RecyclerView.ViewHolder {
        // Only a direct child of the RecyclerView carries RecyclerView.LayoutParams, so recursion
        // climbs until it hits the item view.
        return if (view.layoutParams is RecyclerView.LayoutParams) {
            rv.getChildViewHolder(view)
        } else {
            resolveViewHolder(rv, view.parent as View)
        }
    }

    private val itemClickListener = View.OnClickListener {
        val rv = findParentRecyclerView(it)
        var viewHolder = resolveViewHolder(rv, it)
        // A click on the root reads key -1; any other view reads its own id.
        val onItemClickListener: ((Int, View, View) -> Unit)? = (if(viewHolder.itemView == it) {
            clickListeners.get(-1)
        } else clickListeners.get(it.id))

        // The position can be RecyclerView.NO_POSITION while the layout is changing.
        onItemClickListener?.invoke(
            rv.getChildAdapterPosition(
                viewHolder.itemView
            ),
            it,
            viewHolder.itemView
        )
    }

    /**
     * Reusing an id replaces its earlier listener.
     */
    fun setOnItemClickListener(@IdRes id: Int = -1, listener: (Int,View,View) -> Unit) {
        clickListeners.put(id, listener)
    }

    override fun onBindViewHolder(
        holder: PagerViewHolder,
        position: Int
    ) {
        bindItemView(
            holder,
            position
        )

    }
}
