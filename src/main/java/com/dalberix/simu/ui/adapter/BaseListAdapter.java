/*
 * Base for list adapters that keep their own list of items and let a subclass fill each row.
 * getView inflates the layout from getLayoutResId only when no recycled view is given, then hands
 * the view and the item at that position to bindView and shows whatever bindView returns. addItems
 * and replaceItems refresh the list view after changing the items; setItems swaps the list without
 * a refresh, so callers must call notifyDataSetChanged themselves.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    public Context context;
    protected int layoutResId;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context c, List<T> items) {
        this.context = c;
        // The caller's list is copied, so later changes to it do not reach the adapter; a null
        // list leaves the adapter empty.
        this.items = new ArrayList<T>();
        if (items != null)
            this.items.addAll(items);
        this.inflater = LayoutInflater.from(context);
        // Called during construction, before subclass fields are set, so a subclass must return
        // its layout without relying on its own fields.
        layoutResId = getLayoutResId();
    }

    protected abstract int getLayoutResId();
    public abstract View bindView(int position, View convertView, T data);

    public void setItems(List<T> items) {
        this.items = items;
    }
    public List<T> getItems() {
        return items;
    }
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        layoutResId = getLayoutResId();
        final View view = convertView == null ? inflater.inflate(layoutResId,
                null) : convertView;
        T data = this.getItem(position);

        return bindView(position, view, data);
    }
}
