/*
 * Base for ListView adapters over a list of items. It holds the context and the list, answers
 * count, item and id from the list, and gives subclasses an inflater and a per-row view lookup
 * cache. addItems, replaceItems and setItems change the list, but none of them calls
 * notifyDataSetChanged, so callers must do that.
 */
package com.renlenix.streetscenes.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter {
    public Context context;
    private List<T> items;

    public SimpleListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Adopts the given list when none is held; otherwise its elements are appended to the held
     * list, which must then accept additions.
     */
    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
    }

    @SuppressWarnings("unchecked")
    protected static class ViewCache {

        /**
         * Finds a subview by viewId, caching the lookup in a SparseArray kept
         * as the view's tag. The SparseArray is created if the tag is not set.
         */
        public static <T extends View> T findView(View view, int viewId) {
            // The cast requires that the row's tag is used by nothing but this cache.
            SparseArray<View> cache = (SparseArray<View>) view.getTag();
            if (cache == null) {
                cache = new SparseArray<View>();
                view.setTag(cache);
            }
            View viewInCache = cache.get(viewId);
            // Results are cached by id, but a null result looks the same as a miss, so it is
            // searched for again on the next call.
            if (viewInCache == null) {
                viewInCache = view.findViewById(viewId);
                cache.put(viewId, viewInCache);
            }
            return (T) viewInCache;
        }
    }


    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * When a list is already held, its contents are replaced in place, so anything else sharing
     * that list sees the change. A null argument then just empties it.
     */
    public void replaceItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
    }

    /**
     * reset true swaps the reference outright; false copies the contents through replaceItems.
     */
    public void setItems(List<T> items, boolean reset) {
        if (reset) {
            this.items = items;
        } else {
            replaceItems(items);
        }
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows, not items.
        return position;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
