/*
 * Holds a list of items and inflates one getLayoutId row per holder, wiring each row click to an
 * optional OnItemClickListener; binding item data into rows is left to subclasses.
 */
package com.cyvilor.cmlive.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data;
    protected OnItemClickListener itemClickListener;

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getLayoutPosition is read at click time, so a recycled holder reports the row it
                // shows now.
                itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });

        return holder;
    }

    public void setData(List<T> data) {
        // Only the reference changes; nothing here notifies the adapter, so the caller must
        // trigger a refresh.
        this.data = data;
    }
}
