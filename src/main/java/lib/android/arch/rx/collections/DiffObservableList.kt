/*
 * Holds an immutable snapshot list; update and append swap in a new snapshot and then tell the
 * ListChangeRegistry what changed, so listeners receive range events instead of a full reload.
 */
package lib.android.arch.rx.collections

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.AbstractList

/**
 * An [ObservableList] whose contents change only by [update] (replace all, the changes worked
 * out with DiffUtil through [itemCallback]) and [append]; listeners get the fine-grained changes.
 */
class DiffObservableList<T>(private val itemCallback: DiffUtil.ItemCallback<T>) :
    AbstractList<T>(), ObservableList<T> {

    private var items: List<T> = emptyList()

    private val registry = ListChangeRegistry()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    fun update(newItems: List<T>) {
        val oldItems = items
        // DiffUtil runs on the calling thread over old and new lists, using itemCallback for
        // identity then content; old [a, b, c] and new [a, c, d] yield one removal and one
        // insertion.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                itemCallback.areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                itemCallback.areContentsTheSame(oldItems[oldPosition], newItems[newPosition])
        })
        // Copied, and swapped in before dispatch, so listeners reading the list during callbacks
        // already see the new items and later changes to newItems do not leak in.
        items = ArrayList(newItems)
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) =
                registry.notifyInserted(this@DiffObservableList, position, count)
            override fun onRemoved(position: Int, count: Int) =
                registry.notifyRemoved(this@DiffObservableList, position, count)
            // Moves are single items, so the count is always 1.
            override fun onMoved(fromPosition: Int, toPosition: Int) =
                registry.notifyMoved(this@DiffObservableList, fromPosition, toPosition, 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                registry.notifyChanged(this@DiffObservableList, position, count)
        })
    }

    fun append(moreItems: List<T>) {
        // An empty page sends no event.
        if (moreItems.isEmpty()) return
        // Example: 20 items plus 10 more is reported as 10 inserted at 20.
        val start = items.size
        items = items + moreItems
        registry.notifyInserted(this, start, moreItems.size)
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        registry.add(callback)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        registry.remove(callback)
    }
}
