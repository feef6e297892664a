/*
 * Shows scenic spots as VR rows with a title, a rounded poster image and a VIP badge, and forwards
 * row taps to a listener. It reads the same CacheUtils settings as the street list, the image
 * prefix in a field initializer and the pay and map VR flags in the constructor. setSpots swaps
 * the list and redraws, and getSpots returns the held list or a new empty one.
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

import com.amap.api.navi.R;
import com.bumptech.glide.Glide;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.helper.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class VRListAdapter extends RecyclerView.Adapter<VRListAdapter.VRViewHolder> {
    private List<ScenicSpot> spots;

    private VRSpotClickListener listener;

    /**
     * The field initializer runs before the constructor body, so this is read once per adapter.
     */
    private String imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.mapvr.example/static/mapvr/");

    private boolean needPay;
    private boolean canUseMapVr;

    public VRListAdapter(VRSpotClickListener listener) {
        this.listener = listener;
        needPay = CacheUtils.isNeedPay();
        canUseMapVr = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    public void setSpots(List<ScenicSpot> spots) {
        this.spots = spots;
        // Keeps the given list itself and redraws every row; null gives zero rows.
        this.notifyDataSetChanged();
    }

    public List<ScenicSpot> getSpots() {
        // Never returns null. When nothing is held, though, the caller gets a new list that the
        // adapter doesn't see.
        return spots == null || spots.isEmpty() ? new ArrayList<>() : spots;
    }

    private void dispatchClick(ScenicSpot spot, View itemView) {
        if (listener != null) {
            listener.onSpotClick(spot);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VRViewHolder holder, int position) {
        ScenicSpot spot = spots.get(position);
        holder.nameView.setText(spot.getTitle());
        // The poster path is appended to the prefix; loading into the same view on each rebind
        // replaces the earlier image.
        Glide.with(holder.iconView)
                .load(imagePrefix + spot.getPoster())
                .transform(new RoundedCornersTransformation(holder.iconView.getContext(), 8)).into(holder.iconView);
        // The badge shows only with payment required, a VIP spot and map VR not usable, and the
        // title then takes the first colour instead of white.
        boolean showVip = needPay && spot.isVip() && !canUseMapVr;
        holder.vipView.setVisibility(showVip ? View.VISIBLE : View.GONE);
        holder.nameView.setTextColor(ContextCompat.getColor(holder.nameView.getContext(),
                showVip ? R.color.amap_navi_color_notify_sucess_bg : com.just.agentweb.R.color.white));
        // Set again on every bind, so a recycled row reports the spot it shows now.
        holder.itemLayout.setOnClickListener(v -> {
            dispatchClick(spot, v);
        });
    }

    @NonNull
    @Override
    public VRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the street list adapter.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(com.tg.momorufeng.qsksxt.R.layout.item_street, parent, false);
        return new VRViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    static class VRViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private ImageView vipView;
        private View bottomView;
        private View itemLayout;

        public VRViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.tv_name);
            iconView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.iv_icon);
            vipView = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.iv_vip);
            bottomView = itemView.findViewById(com.renlenix.internet.R.id.bottom);
            itemLayout = itemView.findViewById(com.tg.momorufeng.qsksxt.R.id.item_layout);
        }
    }

    public interface VRSpotClickListener {
        void onSpotClick(ScenicSpot vrSpot);
    }
}
