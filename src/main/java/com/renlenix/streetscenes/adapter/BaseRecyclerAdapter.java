/*
 * Abstract RecyclerView adapter that keeps a context and an item list handed in at construction,
 * and reports the list size as the item count. Subclasses supply row creation and binding against
 * a shared, empty ViewHolder type.
 */
package com.renlenix.streetscenes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private List<T> items;
    private Context context;

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType);

    @Override
    public abstract void onBindViewHolder(
            ViewHolder holder,
            int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never requested for it.
        return items == null ? 0 : items.size();
    }
}
