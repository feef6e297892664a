/*
 * Shows scenic spots as home-town rows, forwarding row taps to a listener. Each row gets a
 * rotating avatar, a name, a title line, up to two rounded poster covers and a VIP badge. The
 * image URL prefix, the pay flag and the map VR permission are read from CacheUtils once in the
 * constructor, so later changes don't reach an existing adapter. setSpots swaps the list and
 * redraws every row, and binding reads that list by position. A spot with an empty name gets a
 * generated name on its first bind, written back into the spot object.
 */
package com.renlenix.streetscenes.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.common.vo.ScenicSpotPoster;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.helper.NameGenerator;
import com.renlenix.streetscenes.helper.RoundedCornersTransformation;
import com.tg.momorufeng.qsksxt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTownAdapter extends RecyclerView.Adapter<HomeTownAdapter.HomeTownViewHolder> {

    /**
     * Eight avatar drawables, cycled through by row position in onBindViewHolder.
     */
    private List<Integer> headIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_item_head1, R.drawable.ic_item_head2,
            R.drawable.ic_item_head3, R.drawable.ic_item_head4, R.drawable.ic_item_head5, R.drawable.ic_item_head6, R.drawable.ic_item_head7, R.drawable.ic_item_head8));

    private List<ScenicSpot> spots;

    private OnSpotClickListener listener;

    private String imagePrefix;

    private boolean needPay;

    private boolean canUseMapVr;

    private NameGenerator nameGenerator = new NameGenerator();

    public HomeTownAdapter(OnSpotClickListener listener) {
        this.listener = listener;
        // Read once here; each poster path is appended to this prefix to form the image address.
        imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.mapvr.example/static/mapvr/");
        needPay = CacheUtils.isNeedPay();
        canUseMapVr = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    /**
     * Keeps the given list itself and redraws every row; null gives zero rows.
     */
    public void setSpots(List<ScenicSpot> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    private void dispatchClick(ScenicSpot spot, View view) {
        // A tap is dropped when no listener was given.
        if (listener != null) {
            listener.onSpotClick(spot);
        }
    }

    /**
     * Fills up to two cover images from the first two posters; posters with empty URLs are
     * skipped, and that view stays empty.
     */
    private void loadPosters(ImageView coverView1, ImageView coverView2, List<ScenicSpotPoster> posters) {
        try {
            // Both covers are cleared first, so a recycled row shows no image of its earlier spot.
            Glide.with(coverView1).clear(coverView1);
            Glide.with(coverView2).clear(coverView2);
            // Returns after both covers are cleared, so a spot with no posters shows two empty
            // covers.
            if (posters == null || posters.size() == 0) return;
            String url1 = posters.get(0).getUrl();
            if (!TextUtils.isEmpty(url1)) {
                Glide.with(coverView1).load(imagePrefix + url1)
                        .transform(new RoundedCornersTransformation(coverView1.getContext(), 8)).into(coverView1);
            }
            // The second cover is filled only when a second poster exists; a single poster leaves
            // it empty.
            if (posters.size() > 1) {
                String url2 = posters.get(1).getUrl();
                if (!TextUtils.isEmpty(url2)) {
                    Glide.with(coverView2).load(imagePrefix + url2)
                            .transform(new RoundedCornersTransformation(coverView2.getContext(), 8)).into(coverView2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTownViewHolder holder, int position) {
        ScenicSpot spot = spots.get(position);
        // Wraps the position into 0..7 by taking away its largest multiple of the list size, the
        // same as position % size. For example, position 10 gives 10 - (10/8)*8 = 2, and positions
        // below 8 are used directly.
        int iconIndex = position >= headIcons.size() ? (position - ((position / headIcons.size()) * headIcons.size())) : position;
        holder.headView.setImageResource(headIcons.get(iconIndex));
        // The generated name is stored in the spot, so later rebinds of the same spot show the
        // same name.
        if (TextUtils.isEmpty(spot.getName())) {
            spot.setName(nameGenerator.randomFullName());
        }
        holder.nameView.setText(spot.getName());
        holder.addressView.setText(spot.getTitle());
        loadPosters(holder.coverView1, holder.coverView2, spot.getPosters());
        // The badge shows only when payment is required, the spot is VIP and map VR is not already
        // usable. For example, true, true, false gives VISIBLE, and any other mix gives GONE.
        holder.vipBadge.setVisibility(needPay && spot.isVip() && !canUseMapVr ? View.VISIBLE : View.GONE);
        // Set again on every bind, so a recycled row reports the spot it shows now.
        holder.itemLayout.setOnClickListener(v -> {
            dispatchClick(spot, v);
        });
    }

    @NonNull
    @Override
    public HomeTownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_town, parent, false);
        return new HomeTownViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    /**
     * Looks up each child view once per inflated row so binding can reuse them.
     */
    static class HomeTownViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView headView;
        private ImageView coverView1;
        private ImageView coverView2;
        private ImageView vipBadge;
        private View itemLayout;

        public HomeTownViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            addressView = itemView.findViewById(R.id.tvAddress);
            headView = itemView.findViewById(R.id.ivHead);
            coverView1 = itemView.findViewById(R.id.ivImage1);
            coverView2 = itemView.findViewById(R.id.ivImage2);
            vipBadge = itemView.findViewById(R.id.ivVip);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnSpotClickListener {
        void onSpotClick(ScenicSpot vrSpot);
    }
}
