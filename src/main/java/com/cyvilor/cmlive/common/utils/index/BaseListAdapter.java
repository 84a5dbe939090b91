/*
 * Generic RecyclerView adapter that inflates the same layout for every row and hands each item to
 * the subclass's convert for binding. Row clicks and long clicks go to a single optional
 * OnItemClickListener, together with the parent RecyclerView that was saved the first time a
 * holder was created. Rows are read from the datas list, which setDatas refills in place and then
 * announces through notifyDataSetChanged.
 */
package com.cyvilor.cmlive.common.utils.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> datas;
    protected int layoutId;
    protected ViewGroup parent;
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    /**
     * Replaces the data, keeping the adapter's list reference when it already exists.
     */
    public void setDatas(List<T> list) {
        if (null != datas) {
            if (null != list) {
                // Copying first means that passing the adapter's own list still works: without the
                // copy, clear would empty the source before addAll read it.
                final List<T> tempList = new ArrayList<>();
                tempList.addAll(list);
                datas.clear();
                datas.addAll(tempList);
            } else {
                datas.clear();
            }
        } else {
            // With no existing list, the caller's list object is adopted, so later setDatas calls
            // clear and refill that same caller-owned list.
            datas = list;
        }
        notifyDataSetChanged();
    }

    /**
     * get view holder position
     */
    protected int getViewHolderPosition(RecyclerView.ViewHolder holder) {
        // Yields RecyclerView.NO_POSITION while the holder is not tied to a position, such as
        // during pending layout updates.
        return holder.getAdapterPosition();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null convertView makes BaseViewHolder.get inflate a new row every time, and
        // the view type is recorded as -1.
        BaseViewHolder viewHolder = BaseViewHolder.get(context, null, parent, layoutId, -1);
        if (this.parent == null) {
            this.parent = parent;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.setPosition(position);
        bindClickListeners(position, holder);
        convert(holder, datas.get(position));
    }

    protected boolean isClickable(final int viewType) {
        return true;
    }

    protected void bindClickListeners(final int position, BaseViewHolder holder) {
        // Subclasses can override isClickable to leave rows of some view types without click or
        // long-click listeners.
        if (isClickable(getItemViewType(position)) == false) {
            return;
        }

        // The click handler uses the position captured when the row was bound, while the
        // long-click handler below asks the holder for its current position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, v, datas.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int _position = getViewHolderPosition(holder);
                    if (_position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // Returning true consumes the long press, so Android does not also deliver a
                    // normal click for it.
                    return onItemClickListener.onItemLongClick(parent, v, datas.get(_position), _position);
                }
                return false;
            }
        });

    }

    public abstract void convert(BaseViewHolder holder, T item);

    public interface OnItemClickListener<T> {

        void onItemClick(ViewGroup parent, View view, T t, int position);

        boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

    }
}
