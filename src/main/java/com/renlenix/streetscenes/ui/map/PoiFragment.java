/*
 * Shows one point of interest on a Baidu satellite map with a marker, its name and address, a
 * street-view preview card, and buttons for zoom, map type, recentering, panorama and AMap driving
 * navigation. initData takes the PoiBean from the fragment arguments. initViewObservable then
 * takes the BaiduMap and wires the clicks, and initView sets up the map and starts a background
 * panorama lookup. That lookup posts a PanoramaEvent on EventBus, and panoramaEvent receives it on
 * the main thread to show or hide the preview card. Zooming past level 17 and opening the panorama
 * both check the CacheUtils payment state for the MAP_VR feature.
 */
package com.renlenix.streetscenes.ui.map;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renlenix.advertising.config.AdConfig;
import com.renlenix.internet.AppExecutors;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.dialog.VipDialog;
import com.renlenix.streetscenes.dialog.WarningDialog;
import com.renlenix.streetscenes.activity.NavigationActivity;
import com.renlenix.streetscenes.base.BaseFragment;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.databinding.FragmentPoiBinding;
import com.renlenix.streetscenes.event.AddSelfLogoEvent;
import com.renlenix.streetscenes.event.PanoramaEvent;
import com.renlenix.streetscenes.ui.map.sensor.OrientationSensor;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.ui.street.BaiduStreetActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiFragment extends BaseFragment<FragmentPoiBinding, EmptyModel> implements OrientationSensor.OrientationListener, View.OnClickListener {
    /**
     * Read from the arguments in initData. If it stays null, the labels, marker and camera move
     * are skipped.
     */
    private PoiBean poi;
    /**
     * Copied from poi in initData and used for the panorama lookup, the preview URL and the
     * street-view launch. They stay 0.0 when poi is null.
     */
    private double latitude;
    private double longitude;
    private BaiduMap baiduMap;
    /**
     * Created lazily by showLoadingDialog as a VipDialog and then reused, so repeated zoom gates
     * do not stack dialogs. onDestroy dismisses it if it is still showing.
     */
    private Dialog loadingDialog;
    /**
     * Makes showPoiOnMap set a zoom level only on its first call, so a later recenter keeps the
     * user's current zoom.
     */
    private boolean isFirstZoom = true;
    /**
     * Created in initMap, started in onResume and stopped in onPause. It feeds the device heading
     * to onOrientationChanged.
     */
    private OrientationSensor orientationHelper;

    /**
     * Runs the blocking pano query on a network thread. The result comes back through EventBus
     * instead of touching views, because the runnable cannot safely change views off the main
     * thread. The query receives longitude first, then latitude.
     */
    private void requestPanoramaInfo() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                //获取当前经纬度的全景信息
                LogUtils.d("mLnt = " + longitude + ", mLat = " + latitude);
                PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(getContext());
                BaiduPanoData mBaiduPanoData = mPanoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
                // With a zero latitude or longitude (see initData), the lookup still runs and
                // usually reports no street pano.
                if (mBaiduPanoData.hasStreetPano()) {
                    LogUtils.d("有街景 = " + mBaiduPanoData.toString());
                } else {
                    LogUtils.d("无街景");
                }
                PanoramaEvent fromEvent = new PanoramaEvent();
                // updatePanoramaView reads success and result, the pano id. An empty id leaves the
                // preview URL without a panoid parameter.
                fromEvent.success = mBaiduPanoData.hasStreetPano();
                fromEvent.result = mBaiduPanoData.getPid();
                EventBus.getDefault().post(fromEvent);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread (ThreadMode.MAIN), so it may change views. The
     * card is hidden whenever no street pano was found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        viewBinding.panoramaInclude.setVisibility(event.success ? View.VISIBLE : View.GONE);
        updatePanoramaView(event);
    }

    /**
     * Called only from the zoom gate. The isShowing check keeps a single dialog on screen when the
     * map reports several finished zooms in a row.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new VipDialog(viewBinding.mapView.getContext());
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * Converts both the device location (MyApplication.MY_LOCATION) and the target from Baidu
     * coordinates to AMap coordinates. It then opens the AMap route page, with NavigationActivity
     * as the screen used for navigation. With a null poi, the route page opens with default params
     * and no endpoints.
     */
    private void startNavigation(PoiBean poi) {
        AmapNaviParams params = null;
        if (poi != null) {
            PoiBean myPoi = MyApplication.MY_LOCATION;
            CoordinateConverter converter = new CoordinateConverter(requireActivity());
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(new LatLng(myPoi.getLatitude(), myPoi.getLongitude()));
            LatLng startLatLng = null;
            // Only the start conversion is caught. If it fails, startLatLng stays null and the
            // route page is still opened with that start point.
            try {
                startLatLng = converter.convert();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Reuses the same converter with a new input coordinate, so the second convert()
            // returns the destination.
            converter.coord(new LatLng(poi.getLatitude(), poi.getLongitude()));
            LatLng endLatLng = converter.convert();

            // The null argument is the list of via points. The travel type is driving.
            params = new AmapNaviParams(new Poi("我的位置", startLatLng, ""), null, new Poi(poi.getName(), endLatLng, ""), AmapNaviType.DRIVER);
        } else {
            params = new AmapNaviParams();
        }
        // 设置参数
        params.setUseInnerVoice(true);
        params.setTrafficEnabled(true);
        params.setMultipleRouteNaviMode(true);
        params.setSecondActionVisible(true);
        params.setShowCrossImage(true);
        params.setRouteStrategy(10);
        params.setShowRouteStrategyPreferenceView(true);

        // 启动导航诱导
        AmapNaviPage.getInstance().showRouteActivity(requireActivity(), params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            // Starting navigation posts AddSelfLogoEvent(2) to any subscriber.
            @Override
            public void onStartNavi(int i) {
                EventBus.getDefault().post(new AddSelfLogoEvent(2));
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {
                // AddSelfLogoEvent(1) is posted only when the exit code is 1. Other exit codes
                // post nothing.
                if (i == 1) {
                    EventBus.getDefault().post(new AddSelfLogoEvent(1));
                }
            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }
        }, NavigationActivity.class);
    }

    /**
     * On a failed lookup it does nothing, and the card stays hidden by panoramaEvent. On success
     * it sets this fragment as the card's click listener once, fills in the title, and loads a
     * static panorama image. That image URL is built from the API key and mcode in the manifest
     * metadata plus the package name.
     */
    private void updatePanoramaView(PanoramaEvent event) {
        if (event.success) {
            if (!viewBinding.panoramaInclude.hasOnClickListeners()) {
                viewBinding.panoramaInclude.setOnClickListener(this);
            }
            ImageView ivStreetView = viewBinding.panoramaInclude.findViewById(R.id.ivStreetView);
            TextView tvTitle = viewBinding.panoramaInclude.findViewById(R.id.title);
            // poi is not null-checked here. A panorama result only arrives after initView,
            // which runs with whatever poi was parsed.
            tvTitle.setText(poi.getName());
            String formatUrl = "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s";
            // The format arguments fill the %s slots in order: key, longitude, latitude, mcode,
            // package name. The location is therefore sent as longitude,latitude.
            formatUrl = String.format(formatUrl, PublicUtil.metadata(getContext(), "com.baidu.lbsapi.API_KEY"), longitude, latitude, PublicUtil.metadata(getContext(), "baidu_mcode"), MyApplication.getContext().getPackageName());
            if (!TextUtils.isEmpty(event.result)) {
                formatUrl += "&panoid=" + event.result;
            }
            LogUtils.d("formatUrl = " + formatUrl);
            // Glide caches the image on disk with ALL. It shows the same satellite drawable while
            // loading and on error.
            Glide.with(context)
                    .load(formatUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.weixing_icon)
                            .error(R.drawable.weixing_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivStreetView);
        }
    }

    /**
     * Only onMapStatusChangeFinish acts. The other callbacks are required by the interface.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LogUtils.d("map.zoom = " + status.zoom);
            // Example: a pinch that ends at zoom 18, on an account that must pay and cannot use
            // MAP_VR, animates back to 14 and shows the VIP dialog. A zoom of exactly 17 triggers
            // nothing.
            if (status.zoom > 17) {
                try {
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14));
                        showLoadingDialog();
                    }
                } catch (NumberFormatException e) {

                }
            }
        }
    };

    /**
     * Hides the map's built-in zoom widget in two ways. It makes child 1 invisible when that child
     * is an ImageView or ZoomControls, and it also calls showZoomControls(false). onResume calls
     * this again.
     */
    private void hideZoomControls() {
        View childAt = viewBinding.mapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }
        viewBinding.mapView.showZoomControls(false);
    }

    /**
     * Packs poi and the flag into the fragment arguments so they survive fragment recreation.
     * initData reads poiBean back from there.
     */
    public static PoiFragment newInstance(PoiBean poi, boolean isSearchWorld) {
        PoiFragment fragment = new PoiFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiBean", poi);
        bundle.putBoolean("isSearchWorld", isSearchWorld);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return R.layout.fragment_poi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            poi = getArguments().getParcelable("poiBean");
        }
        if (poi != null) {
            latitude = poi.getLatitude();
            longitude = poi.getLongitude();
            // A 0 in either coordinate counts as no location data and shows a warning. The
            // fragment still continues with those values.
            if (latitude == 0 || longitude == 0) {
                new WarningDialog(getActivity(), "温馨提示", "您抱歉，没有查到该位置的地理信息", "我知道了").show(false);
            }
        }
    }

    @Override
    protected void initViewObservable() {
        // Registered here and unregistered in onDestroy. panoramaEvent needs this registration in
        // place before requestPanoramaInfo posts its result.
        EventBus.getDefault().register(this);
        viewBinding.tvNotice.setVisibility(AdConfig.isShowNotice() ? View.VISIBLE : View.GONE);
        viewBinding.tvNotice.setText(AdConfig.getNoticeText());
        // baiduMap is assigned here. It must run before initView, because initMap, zoom and
        // map-type clicks all use it.
        baiduMap = viewBinding.mapView.getMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivNavi.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        if (poi != null) {
            viewBinding.tvName.setText(poi.getName());
            viewBinding.tvAddress.setText(poi.getAddress());
        }
        // initMap needs baiduMap to be set already, and requestPanoramaInfo uses the latitude and
        // longitude set in initData.
        hideZoomControls();
        initMap();
        requestPanoramaInfo();
    }

    /**
     * 定位到中心点
     */
    public void locateToPoi() {
        // Recenters on the stored poi. After the first call, showPoiOnMap keeps the current zoom.
        if (poi != null) {
            showPoiOnMap(poi);
        }
    }

    public void zoomIn() {
        float maxLevel = baiduMap.getMaxZoomLevel();
        // Compares against the map's own limit, so a click at the maximum zoom does nothing.
        if (maxLevel > baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        float minLevel = baiduMap.getMinZoomLevel();
        // At or below the minimum level the click is ignored.
        if (minLevel < baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    private void openPanorama() {
        // When the account must pay and MAP_VR is not usable, a LoadingDialog is shown and street
        // view is not opened.
        if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            loadingDialog.show();
            return;
        }

        com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
        // The stored coordinates are converted from COMMON to Baidu coordinates before being
        // passed to BaiduStreetActivity.
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        converter.coord(new com.baidu.mapapi.model.LatLng(latitude, longitude));
        com.baidu.mapapi.model.LatLng desLatLng = converter.convert();
        // If the conversion returns null, a toast is shown instead of starting street view.
        if (desLatLng != null) {
            BaiduStreetActivity.startByLocation(getContext(), desLatLng.latitude, desLatLng.longitude);
        } else {
            ToastUtils.showShort("坐标转换失败");
        }
    }

    @Override
    public void onOrientationChanged(float orientation) {
        // Does nothing until the map holds some location data. Otherwise it rebuilds that data
        // with only the heading changed, keeping the last latitude, longitude and accuracy.
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(orientation)
                    .latitude(baiduMap.getLocationData().latitude)
                    .longitude(baiduMap.getLocationData().longitude)
                    .accuracy(baiduMap.getLocationData().accuracy).build();
            baiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.ivMapType:
                // Steps the current map type constant down by one. Any result of 0 or less wraps
                // to MAP_TYPE_SATELLITE.
                int mapType = baiduMap.getMapType() - 1;
                baiduMap.setMapType(mapType <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : mapType);
                break;
            case R.id.btn_location:
                locateToPoi();
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            // The card only gets this listener once a pano was found, so this case only fires
            // after a successful lookup.
            case R.id.panoramaInclude:
                openPanorama();
                break;
            case R.id.ivNavi:
                startNavigation(poi);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Baidu panorama manager is set up before super.onCreate, so it exists before
        // initView calls requestPanoramaInfo. The permission callback ignores its error code.
        BMapManager mBMapManager = new BMapManager(getContext().getApplicationContext());
        mBMapManager.init(new MKGeneralListener() {

            @Override
            public void onGetPermissionState(int iError) {

            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a PanoramaEvent from a lookup that is still running is no longer delivered
        // to this fragment.
        EventBus.getDefault().unregister(this);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // viewBinding is accessed without a null check here; the MapView must be destroyed last,
        // after location display is turned off.
        if (viewBinding.mapView != null) {
            viewBinding.mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The MapView follows the fragment lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroy. The sensor is stopped so heading updates end while the fragment
        // is paused.
        viewBinding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        // orientationHelper is created in initMap (from initView). The pause and resume calls
        // assume that has already run.
        orientationHelper.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        // The built-in zoom controls are hidden again on every resume.
        hideZoomControls();
        orientationHelper.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    public void initMap() {
        // The sensor is created here, and onResume and onPause start and stop it afterwards.
        orientationHelper = new OrientationSensor(getActivity());
        orientationHelper.setOnOrientationListener(this);

        // 隐藏地图自带放大缩小按钮
        viewBinding.mapView.showZoomControls(false);
        // 设置地图为卫星地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // 设置当前位置图标样式
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(configuration);

        // 显示地图位置
        showPoiOnMap(poi);
    }

    /**
     * Moves the camera to poi and places a single marker there. The first call also sets zoom 8
     * for a world location or 14 otherwise; later calls keep the current zoom because isFirstZoom
     * has been cleared. Example: a first call with a non-world poi targets it at zoom 14, and a
     * later tap on the location button only recenters.
     */
    public void showPoiOnMap(PoiBean poi) {
        if (poi != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(poi.getLatitude(), poi.getLongitude());
            builder.target(latLng);
            if (isFirstZoom) {
                if (poi.isWorld()) {
                    builder.zoom(8);
                } else {
                    builder.zoom(14);
                }
                isFirstZoom = false;
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.location_icon);
            MarkerOptions markerOptions = new MarkerOptions().position(new com.baidu.mapapi.model.LatLng(poi.getLatitude(), poi.getLongitude())).icon(icon);
            // clear() removes every overlay, so the marker from the previous call is dropped
            // before the new one is added.
            baiduMap.clear();
            baiduMap.addOverlay(markerOptions);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
