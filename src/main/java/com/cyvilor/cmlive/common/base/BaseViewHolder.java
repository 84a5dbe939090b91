/*
 * RecyclerView holder that caches child views by id in a SparseArray, so repeated binds skip
 * findViewById; the setters return the holder for chaining.
 */
package com.cyvilor.cmlive.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null result is stored too, but get then returns null again, so a missing id is
            // searched on each call.
            views.put(id, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException at the caller.
        return (T) view;
    }

    public BaseViewHolder setText2(@IdRes int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setVisibility2(@IdRes int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }
}
