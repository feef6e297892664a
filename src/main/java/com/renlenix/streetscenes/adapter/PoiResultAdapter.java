/*
 * Shows each found place's name and address in a list row, with a route button that appears only
 * when showRoute was set at construction. Tapping the button passes that row's place to the
 * listener given through setOnSelectPoiListener, and does nothing while no listener is set.
 */
package com.renlenix.streetscenes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

/**
 * 地点搜索结果：名称、地址，以及可选的“路线”按钮
 */
public class PoiResultAdapter extends SimpleListAdapter<PoiBean> {
    private final boolean showRoute;
    private OnSelectPoiListener onSelectPoiListener;

    public interface OnSelectPoiListener {
        /** 以该地点为终点规划路线 */
        void setPoiEnd(PoiBean poi);
    }

    public PoiResultAdapter(Context context, List<PoiBean> items, boolean showRoute) {
        super(context, items);
        this.showRoute = showRoute;
    }

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.onSelectPoiListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; otherwise the old row is rebound.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_poi_result, parent, false);
        }
        PoiBean poi = getItems().get(position);
        TextView name = ViewCache.findView(convertView, R.id.tv_poi_name);
        TextView address = ViewCache.findView(convertView, R.id.tv_poi_address);
        TextView route = ViewCache.findView(convertView, R.id.tv_poi_route);
        name.setText(poi.getName());
        address.setText(poi.getAddress());
        route.setVisibility(showRoute ? View.VISIBLE : View.GONE);
        // A new click handler is set on every bind, so a recycled row reports the place it shows
        // now and not the one it showed before.
        route.setOnClickListener(v -> {
            if (onSelectPoiListener != null) {
                onSelectPoiListener.setPoiEnd(poi);
            }
        });
        return convertView;
    }
}
