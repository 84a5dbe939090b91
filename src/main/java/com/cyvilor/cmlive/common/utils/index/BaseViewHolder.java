/*
 * Row holder that caches child views by id, so each findViewById runs once per row view. The
 * holder tags its item view with itself so that get can recover it from an existing view.
 */
package com.cyvilor.cmlive.common.utils.index;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View convertView;

    private int viewType;

    public BaseViewHolder(Context context, View itemView, ViewGroup parent, int viewType) {
        super(itemView);
        convertView = itemView;
        views = new SparseArray<View>();
        convertView.setTag(this);
    }

    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            BaseViewHolder holder = new BaseViewHolder(context, itemView, parent, viewType);
            return holder;
        } else {
            // The existing view must carry a holder tag set by the constructor; any other view
            // fails the cast or yields null.
            BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
            holder.viewType = viewType;
            return holder;
        }
    }

    public void setPosition(int scrollPosition) {

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id that is not found stores null, so later calls for that id search the view tree
            // again.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 设置文字
     */
    public BaseViewHolder setText(int viewId, String text) {
        // Throws ClassCastException if the id names a view that is not a TextView; returning this
        // allows chained setText calls.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

}
