/*
 * Shows scenic spots as street-view rows and forwards row taps to a listener. Each row has a
 * title, a rounded poster image, a VIP badge and a fixed button labelled to view the street scene.
 * The image prefix, the pay flag and the map VR permission are read from CacheUtils once in the
 * constructor. setSpots swaps the list and redraws, and getSpots returns the held list or a new
 * empty one. Whether the badge shows also picks the title colour.
 */
package com.renlenix.streetscenes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeButton;
import com.amap.api.navi.R;
import com.bumptech.glide.Glide;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.helper.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class StreetListAdapter extends RecyclerView.Adapter<StreetListAdapter.StreetViewHolder> {
    private List<ScenicSpot> spots;

    private StreetSpotClickListener listener;

    private String imagePrefix;

    private boolean needPay;

    private boolean canUseMapVr;

    public StreetListAdapter(StreetSpotClickListener listener) {
        this.listener = listener;
        // Read once here; each spot's poster path is appended to this prefix.
        imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.mapvr.example/static/mapvr/");
        needPay = CacheUtils.isNeedPay();
        canUseMapVr = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    public void setSpots(List<ScenicSpot> spots) {
        // Keeps the given list itself and redraws every row; null gives zero rows.
        this.spots = spots;
        this.notifyDataSetChanged();
    }

    public List<ScenicSpot> getSpots() {
        // Never returns null. When nothing is held, though, the caller gets a new list, and adding
        // to it doesn't reach the adapter.
        return spots == null || spots.isEmpty() ? new ArrayList<>() : spots;
    }

    private void dispatchClick(ScenicSpot spot, View itemView) {
        // A tap is dropped when no listener was given.
        if (listener != null) {
            listener.onSpotClick(spot);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StreetViewHolder holder, int position) {
        ScenicSpot spot = spots.get(position);
        holder.nameView.setText(spot.getTitle());
        // Loading into the same view on each bind lets a recycled row switch to the new spot's
        // poster. The corner radius argument is 8.
        Glide.with(holder.iconView)
                .load(imagePrefix + spot.getPoster())
                .transform(new RoundedCornersTransformation(holder.iconView.getContext(), 8)).into(holder.iconView);
        // True only when payment is required, the spot is VIP and map VR is not already usable.
        // For example, true, true, false shows the badge, and any other mix hides it.
        boolean showVip = needPay && spot.isVip() && !canUseMapVr;
        holder.vipView.setVisibility(showVip ? View.VISIBLE : View.GONE);
        // The title takes the first colour resource when the badge shows and white otherwise.
        holder.nameView.setTextColor(ContextCompat.getColor(holder.nameView.getContext(),
                showVip ? R.color.amap_navi_color_notify_sucess_bg : com.just.agentweb.R.color.white));
        // Text and right-hand icon are set on every bind and are the same for every row.
        holder.shapeButton.setText("查看街景");
        holder.shapeButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(holder.shapeButton.getContext(), com.tg.momorufeng.qsksxt.R.mipmap.ic_street_icon), null);
        // Set again on every bind, so a recycled row reports the spot it shows now.
        holder.itemLayout.setOnClickListener(v -> {
            dispatchClick(spot, v);
        });
    }

    @NonNull
    @Override
    public StreetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(com.tg.momorufeng.qsksxt.R.layout.item_street, parent, false);
        return new StreetViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    /**
     * Looks up each child view once per inflated row; the ids come from more than one resource
     * class.
     */
    static class StreetViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private ImageView vipView;
        private View bottomView;
        private View itemLayout;
        private ShapeButton shapeButton;

        public StreetViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.tv_name);
            iconView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.iv_icon);
            vipView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.iv_vip);
            bottomView = itemView.findViewById(com.renlenix.internet.R.id.bottom);
            itemLayout = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.item_layout);
            shapeButton = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.shapeButton);
        }
    }

    public interface StreetSpotClickListener {
        void onSpotClick(ScenicSpot vrSpot);
    }
}
