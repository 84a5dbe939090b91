/*
 * Bridges data-binding list change events to a RecyclerView adapter. Each range callback forwards
 * its positions to the matching notify method, and onChanged falls back to a full refresh. The
 * adapter is held through a WeakReference, so this callback does not keep the adapter alive, and
 * every event becomes a no-op once the adapter has been collected.
 */
package app.recycler

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

open class RecyclerAdapterObserver<T>(mAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) : ObservableList.OnListChangedCallback<ObservableList<T>>() {

    private val adapterRef: WeakReference<RecyclerView.Adapter<out RecyclerView.ViewHolder>>

    init {
        adapterRef = WeakReference(mAdapter)
    }

    override fun onChanged(sender: ObservableList<T>) {
        adapterRef.get()?.notifyDataSetChanged()
    }

    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemMoved(fromPosition, toPosition)
    }
}
