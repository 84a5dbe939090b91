/*
 * Adds the hooks that an adapter and a RecyclerView drive: receiving the adapter, attaching scroll
 * handling, and creating and binding the footer view.
 */
package io.github.evnevan.pomelo.pager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface LoadMoreFooter : LoadMoreController {
    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>)

    fun attachToRecyclerView(recyclerView: RecyclerView)

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun createView(viewParent: ViewGroup, viewType: Int): View

    companion object Instance

}
