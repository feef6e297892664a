/*
 * Shows a street panorama for one coordinate using the Baidu panorama view. A caller starts it
 * through startActivity with a LatLng extra. initData reads that extra, sets medium image quality
 * and registers this activity as the view's listener, then showPanoramaView falls back to the
 * stored current location if needed, converts the coordinate and asks the view to load it when the
 * network is up. Load results arrive through the listener and are posted to the UI thread before
 * the view's visibility changes. The view's pause, resume and destroy calls follow the activity
 * lifecycle.
 */
package com.renlenix.streetscenes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.helper.ToastHelper;
import com.renlenix.streetscenes.network.NetworkUtils;
import com.renlenix.streetscenes.databinding.ActivityPanoramaBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding, EmptyModel> implements PanoramaViewListener {
    private PanoramaView mPanoramaView;
    private LatLng mLatlng;

    public static void startActivity(Context context, LatLng latlng) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        // The key "latLng" must match the one read in initData; the LatLng travels as a Parcelable
        // extra.
        intent.putExtra("latLng", latlng);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }


    @Override
    public void initData() {
        // Null when the activity is started without the extra; showPanoramaView replaces a null
        // value with the stored current location.
        mLatlng = getIntent().getParcelableExtra("latLng");
        mPanoramaView = findViewById(R.id.panorama);

        mPanoramaView.setPanoramaImageLevel(com.baidu.lbsapi.panoramaview.PanoramaView.ImageDefinition.ImageDefinitionMiddle);
        //设置全景点加载和点击回调接口
        mPanoramaView.setPanoramaViewListener(this);

        // Runs after the listener is set, so the result of this load reaches onLoadPanoramaEnd or
        // onLoadPanoramaError.
        showPanoramaView();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Guards the case where initData has not assigned the view yet.
        if (mPanoramaView != null) {
            mPanoramaView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 加载完全景图图接口
     */
    @Override
    public void onLoadPanoramaEnd(String s) {
        // Whatever thread the SDK calls this on, the visibility change is posted to the UI thread.
        runOnUiThread(this::onPanoramaLoaded);
    }

    /**
     * 全景图加载失败
     */
    @Override
    public void onLoadPanoramaError(String s) {
        runOnUiThread(this::onPanoramaLoadFailed);
    }

    /**
     * 全景图加载成功
     */
    private void onPanoramaLoaded() {
        mPanoramaView.setVisibility(View.VISIBLE);
    }

    /**
     * 全景图加载失败
     */
    private void onPanoramaLoadFailed() {
        // INVISIBLE keeps the view's space in the layout, unlike the GONE used when there is no
        // network.
        mPanoramaView.setVisibility(View.INVISIBLE);
        Toast.makeText(context, "加载错误，该位置没有街景图", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadPanoramaBegin() {

    }

    @Override
    public void onDescriptionLoadEnd(String s) {

    }

    @Override
    public void onMessage(String s, int i) {

    }

    @Override
    public void onCustomMarkerClick(String s) {

    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Same guard as in onDestroy: the view may not have been assigned yet.
        if (mPanoramaView != null) {
            mPanoramaView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPanoramaView != null) {
            mPanoramaView.onResume();
        }
    }

    private void showPanoramaView() {
        // An exact zero in either axis counts as no location. For example, (0.0, 116.4) is
        // replaced by the stored current location, so a real point on the equator or prime
        // meridian is replaced too.
        if (mLatlng == null || mLatlng.latitude == 0.0f || mLatlng.longitude == 0.0f) {
            mLatlng = new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude());
        }
        CoordinateConverter converter  = new CoordinateConverter();
        // COMMON is the source coordinate type; convert returns the point in the SDK's own
        // coordinate system, which is what setPanorama receives.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(mLatlng);
        LatLng converted = converter.convert();
        final double lat = converted.latitude;
        final double lng = converted.longitude;
        // setPanorama takes longitude first, then latitude. Without a network no load is
        // attempted: the view is hidden with GONE and a toast is shown instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            //根据经纬度设置全景点
            mPanoramaView.setPanorama(lng, lat);
            mPanoramaView.setVisibility(View.VISIBLE);
        } else {
            mPanoramaView.setVisibility(View.GONE);
            ToastHelper.showToast("网络未连接");
        }
    }
}
