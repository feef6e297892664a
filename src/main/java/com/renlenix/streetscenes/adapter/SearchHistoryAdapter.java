/*
 * ListView adapter for past search queries. Each row shows a query and a delete button, and a tap
 * on that button passes the row's query to the listener set through
 * setOnSearchHistoryDeleteListener. Rows reuse convertView and find their child views through
 * ViewCache.
 */
package com.renlenix.streetscenes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.momorufeng.qsksxt.R;

import java.util.List;

public class SearchHistoryAdapter extends SimpleListAdapter<String> {

    private OnSearchHistoryDeleteListener historyDeleteListener;

    public SearchHistoryAdapter(Context context,
                                List<String> items) {
        super(context, items);
    }

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String query);
    }

    @Override
    public View getView(
            final int position,
            View convertView,
            ViewGroup parent) {
        // Inflates a new row only when no recycled view is handed in.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_history, parent, false);
        }
        TextView textView = ViewCache.findView(convertView, R.id.text_start);
        ImageView deleteButton = ViewCache.findView(convertView, R.id.btn_close);
        textView.setText(getItems().get(position));
        // Replaced on every call so a recycled row reports its current position. The query is read
        // from the list again at tap time, and nothing happens while no listener is set.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyDeleteListener != null) {
                    historyDeleteListener.onSearchHistoryDelete(getItems().get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener listener) {
        historyDeleteListener = listener;
    }

}
