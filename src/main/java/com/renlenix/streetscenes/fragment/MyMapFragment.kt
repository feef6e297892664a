/*
 * Shows a Baidu map with the device's position, blocks deep zoom behind a paid-feature check, and
 * hands route planning to the AMap navigation page. initView binds the map, hides its zoom
 * controls and calls getLocation. On API 23 and later, getLocation first requires GPS to be on,
 * then asks for location permission, and only a grant reaches startLocation. startLocation creates
 * one LocationClient and attaches the zoom listener. Each accepted fix flows through
 * handleLocation into MyApplication.MY_LOCATION and MapPreferences, which the locate button later
 * reads, and onDestroyView stops the client so a new view can start another.
 */
package com.renlenix.streetscenes.fragment

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.widget.ZoomControls

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation
import com.baidu.lbsapi.BMapManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.renlenix.advertising.util.AdUrlChecker
import com.renlenix.internet.CacheUtils
import com.renlenix.internet.constants.FeatureEnum
import com.renlenix.streetscenes.activity.NavigationActivity
import com.renlenix.streetscenes.base.BaseFragment
import com.renlenix.streetscenes.base.MyApplication
import com.renlenix.streetscenes.databinding.FragmentMapBinding
import com.renlenix.streetscenes.dialog.VipDialog
import com.renlenix.streetscenes.dialog.WarningDialog
import com.renlenix.streetscenes.event.AddSelfLogoEvent
import com.renlenix.streetscenes.helper.PermissionHelper
import com.renlenix.streetscenes.helper.PermissionHelper.EmptyPermissionCallback
import com.renlenix.streetscenes.helper.setOnThrottledClickListener
import com.renlenix.streetscenes.ui.map.SearchActivity
import com.renlenix.streetscenes.ui.map.util.MapPreferences
import com.renlenix.streetscenes.ui.map.model.PoiBean
import com.renlenix.streetscenes.viewmodel.EmptyModel
import com.tg.momorufeng.qsksxt.R

import org.greenrobot.eventbus.EventBus

class MyMapFragment : BaseFragment<FragmentMapBinding, EmptyModel>() {

    /**
     * Set only by startLocation and cleared in onDestroyView, so a non-null value means location
     * updates are already running for this view.
     */
    private var locationClient: LocationClient? = null

    /**
     * Only the first accepted fix moves the camera, so later fixes do not pull the map away from
     * where the user has panned.
     */
    private var firstLocate = true

    /**
     * Request code for the system location-settings screen; onActivityResult matches it to resume
     * the permission request.
     */
    private val gpsRequestCode: Int = 2002
    private var baiduMap: BaiduMap? = null
    private var loadingDialog: VipDialog? = null
    /**
     * Remembered so the action that was waiting for location (search, locate) can still run after
     * the user returns from the GPS settings screen.
     */
    private var pendingCallback: PermissionHelper.PermissionCallback? = null

    /**
     * Registered only inside startLocation, so the zoom limit applies only after location
     * permission has been granted and updates have started.
     */
    var listent: BaiduMap.OnMapStatusChangeListener = object : BaiduMap.OnMapStatusChangeListener {
        override fun onMapStatusChangeStart(status: MapStatus) {}

        override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {}

        /**
         * 地图状态改变结束
         * @param map 改变后的地图状态。
         */
        override fun onMapStatusChangeFinish(map: MapStatus) {
            LogUtils.d("map.zoom = " + map.zoom)
            // 检查缩放级别是否超过18
            if (map.zoom > 18) {
                // Example: a pinch ending at 18.5 while the feature is unpaid animates back to 15
                // and opens the VIP dialog, but a zoom of exactly 18 is left alone. A
                // NumberFormatException from the check is swallowed and the zoom is kept.
                try {
                    // 检查是否需要付费且没有权限使用
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        // 回退到安全的缩放级别
                        baiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f))
                        // The zoom-back animation ends in another finish callback at level 15,
                        // which is not above 18, so this branch does not repeat.
                        showLoadingDialog()
                    }
                } catch (e: NumberFormatException) {

                }
            }
        }

        override fun onMapStatusChange(map: MapStatus) {}
    }

    private fun handleLocation(location: BDLocation?) {
        if (location == null) return
        // Fixes at 0.0 or Double.MIN_VALUE are dropped with a toast, so they never overwrite the
        // stored position or reach the map.
        if (location.latitude == 0.0 || location.longitude == 0.0
            || location.latitude == Double.MIN_VALUE || location.longitude == Double.MIN_VALUE
        ) {
            Toast.makeText(
                context,
                "无法获取到位置信息，请检查网络或定位是否打开",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // 保存我的位置
        MyApplication.MY_LOCATION.longitude = location.longitude
        MyApplication.MY_LOCATION.latitude = location.latitude
        MyApplication.MY_LOCATION.name = "我的位置"
        MyApplication.MY_LOCATION.city = location.city

        // Persisted as well as kept in memory, so the last city and coordinates remain available
        // outside this fragment.
        MapPreferences.setCity(location.city)
        MapPreferences.setLatitude(location.latitude)
        MapPreferences.setLongitude(location.longitude)

        // Camera target at zoom 14; built on every fix but used only while firstLocate is true.
        val builder = MapStatus.Builder()
        builder.target(LatLng(location.latitude, location.longitude))
        builder.zoom(14f)

        val ll = MyLocationData.Builder()
            .latitude(location.latitude)
            .longitude(location.longitude)
            .accuracy(location.radius)
            .build()

        // Every accepted fix moves the location marker, and location.radius sets the size of its
        // accuracy circle.
        baiduMap!!.setMyLocationData(ll)
        if (firstLocate) {
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            firstLocate = false
        }

    }

    private fun showLoadingDialog() {
        // Created once and reused, so repeated zoom violations share one dialog instance.
        if (loadingDialog == null) {
            loadingDialog = VipDialog(viewBinding.bmapView.context)
        }
        // An already visible dialog is not shown again, so several zoom gestures in a row do not
        // stack dialogs.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        } else {
            loadingDialog?.show()
        }
    }

    /**
     * Converts the stored position and the target POI from Baidu coordinates to AMap coordinates,
     * then opens the AMap route page with NavigationActivity as the host.
     */
    private fun startNavigation(poiBean: PoiBean?) {
        var params: AmapNaviParams? = null
        poiBean?.let {
            val myLocation = MyApplication.MY_LOCATION
            //将百度坐标系换成高德坐标系
            val converter = CoordinateConverter(requireActivity())
            // One converter is reused for both points: each coord call replaces the input before
            // the next convert.
            converter.from(CoordinateConverter.CoordType.BAIDU)
            converter.coord(
                com.amap.api.maps.model.LatLng(myLocation.latitude, myLocation.longitude)
            )

            var myLocationLatLon: com.amap.api.maps.model.LatLng? = null
            // If converting the start point throws, myLocationLatLon stays null and the start Poi
            // is built with a null position.
            try {
                myLocationLatLon = converter.convert()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            converter.coord(
                com.amap.api.maps.model.LatLng(
                    poiBean.latitude, poiBean.longitude
                )
            )

            // The end-point conversion has no try block, so an exception here propagates out of
            // startNavigation.
            var endLatLon = converter.convert()
            params =
                AmapNaviParams(
                    Poi(
                        "我的位置",
                        myLocationLatLon,
                        ""
                    ),
                    null,
                    Poi(
                        poiBean.name,
                        endLatLon,
                        ""
                    ),
                    AmapNaviType.DRIVER
                )
        } ?: let {
            // With no POI, as from the navigation button, default parameters are passed and the
            // route page opens without preset start or end points.
            params = AmapNaviParams()
        }
        // The same display and routing options are applied whether or not a POI was given.
        params?.let {
            it.setUseInnerVoice(true)
            it.setTrafficEnabled(true)
            it.setMultipleRouteNaviMode(true)
            it.setSecondActionVisible(true)
            it.setShowCrossImage(true)
            it.setRouteStrategy(10)
            it.setShowRouteStrategyPreferenceView(true)

            AmapNaviPage.getInstance().showRouteActivity(requireActivity(), it,
                object :
                    INaviInfoCallback {
                    override fun onInitNaviFailure() {}
                    override fun onGetNavigationText(s: String) {}
                    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {}
                    override fun onArriveDestination(fakeGps: Boolean) {}
                    override fun onStartNavi(i: Int) {
                        // Posted on the default EventBus so other subscribers learn that
                        // navigation started; 2 is the value used for this case.
                        EventBus.getDefault().post(AddSelfLogoEvent(2))
                    }

                    override fun onCalculateRouteFailure(i: Int) {}
                    override fun onReCalculateRoute(i: Int) {}
                    override fun onExitPage(i: Int) {
                        // The event with value 1 is posted only when the exit code is 1; other
                        // exit codes post nothing.
                        if (i == 1) {
                            EventBus.getDefault().post(AddSelfLogoEvent(1))
                        }
                    }

                    override fun onStrategyChanged(i: Int) {}
                    override fun onArrivedWayPoint(i: Int) {}
                    override fun onMapTypeChanged(i: Int) {}
                    override fun onNaviDirectionChanged(i: Int) {}
                    override fun onDayAndNightModeChanged(i: Int) {}
                    override fun onBroadcastModeChanged(i: Int) {}
                    override fun getCustomNaviBottomView(): View? {
                        return null
                    }

                    override fun getCustomNaviView(): View? {
                        return null
                    }

                    override fun getCustomMiddleView(): View? {
                        return null
                    }

                    override fun onScaleAutoChanged(b: Boolean) {}

                    override fun onCalculateRouteSuccess(ints: IntArray) {}

                    override fun onStopSpeaking() {
                    }
                },
                NavigationActivity::class.java
            )
        }
    }

    private fun getLocation(callback: PermissionHelper.PermissionCallback) {
        pendingCallback = callback

        // Below API 23 the GPS check is skipped and the permission request runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查GPS是否已开启
            if (!isGpsEnabled(context)) {
                // 如果GPS未开启，引导用户开启
                WarningDialog.ConfirmDialog(
                    context,
                    "提示",
                    "您的GPS未打开，某些功能不能使用，请打开GPS",
                    "打开"
                ).also {
                    it.setCancelText("取消")
                    it.setOnConfirmListener(object : WarningDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // The result comes back to onActivityResult with gpsRequestCode, where
                            // the permission request continues if GPS is now on.
                            startActivityForResult(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                gpsRequestCode
                            )
                        }

                        override fun onCancel() {
                        }

                    })
                }.show(false)

                // Returns without asking for permission, so the callback runs only after GPS is
                // enabled and permission is granted; cancelling the dialog ends the flow silently.
                return
            }
        }
        requestLocationPermission(callback)
    }

    private fun requestLocationPermission(callback: PermissionHelper.PermissionCallback) {
        PermissionHelper.requestPermissions(
            this,
            PermissionHelper.locationPermissionName,
            PermissionHelper.locationPermissions,
            object : PermissionHelper.PermissionCallback {
                // startLocation runs before the caller's onGranted, so actions like
                // moveToMyLocation find the client started, though possibly before any fix has
                // arrived.
                override fun onGranted() {
                    startLocation()
                    callback.onGranted()
                }

                override fun onDenied() {
                    callback.onDenied()
                }
            }
        )
    }

    private fun initBaiduMapManager() {
        try {
            // Initialisation failures are only printed; the map itself is bound separately in
            // initView and does not depend on this result.
            val manager = BMapManager(context)
            manager.init { result -> onBaiduMapReady(result) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideZoomControls() {
        val mapView = viewBinding.bmapView
        // Hides the child view at index 1 only if it is an ImageView or ZoomControls, then also
        // turns off the built-in zoom controls.
        val child = mapView.getChildAt(1)
        if (child is ImageView || child is ZoomControls) {
            child.visibility = View.INVISIBLE
        }
        mapView.showZoomControls(false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ImmersionBar.setTitleBar(this, viewBinding.toolbar)
        viewBinding.searchbtn.setOnThrottledClickListener {
            getLocation(object : EmptyPermissionCallback() {
                override fun onGranted() {
                    super.onGranted()
                    startActivity(Intent(context, SearchActivity::class.java))
                }
            })
        }

        viewBinding.searchCard.setOnThrottledClickListener {
            getLocation(object : EmptyPermissionCallback() {
                override fun onGranted() {
                    super.onGranted()
                    startActivity(Intent(context, SearchActivity::class.java))
                }
            })
        }

        viewBinding.ivMapType.setOnThrottledClickListener {
            // Steps the map type down by one and wraps at 0. Example: type 2 becomes 1, type 1
            // becomes 0 and wraps to 2, type 3 becomes 2; with no map, 1 is used.
            val mapType = baiduMap?.mapType?.minus(1) ?: 1
            setMapType(if (mapType <= 0) 2 else mapType)
        }

        viewBinding.btnLocation.setOnThrottledClickListener {
            getLocation(object : EmptyPermissionCallback() {
                override fun onGranted() {
                    super.onGranted()
                    moveToMyLocation()
                }
            })
        }

        viewBinding.ivZoomIn.setOnThrottledClickListener {
            // Zooms in only while below the map's maximum level, so a tap at the limit does
            // nothing.
            val current = baiduMap!!.maxZoomLevel
            if (current > baiduMap!!.mapStatus.zoom) {
                baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomIn())
            }
        }
        viewBinding.ivZoomOut.setOnThrottledClickListener {
            // Zooms out only while above the minimum level.
            val zoomLevel1 = baiduMap!!.minZoomLevel
            val zoomLevel2 = baiduMap!!.mapStatus!!.zoom
            if (zoomLevel1 < zoomLevel2) {
                baiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomOut())
            }
        }
        viewBinding.llNavigation.setOnThrottledClickListener {
            // Passing null opens navigation with default parameters instead of a chosen
            // destination.
            startNavigation(null)
        }
    }


    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_map
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(com.just.agentweb.R.color.white)
            statusBarDarkFont(true)
            init()
        }
        // The label's visibility and text both come from AdUrlChecker.
        viewBinding.tvMapBaiduNo.visibility = if (AdUrlChecker.isAdEnabled()) View.VISIBLE else View.GONE
        viewBinding.tvMapBaiduNo.text = AdUrlChecker.getUrl()
        // baiduMap must be assigned before getLocation, because startLocation dereferences it with
        // !!.
        baiduMap = viewBinding.bmapView.map
        baiduMap?.isMyLocationEnabled = true
        baiduMap?.isIndoorEnable = false
        //取消缩放条
        hideZoomControls()
        initBaiduMapManager()
        // Starts the GPS and permission flow at once with a callback that adds no action, so the
        // map begins tracking as soon as permission is granted.
        getLocation(EmptyPermissionCallback())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user returns with GPS still off, nothing runs and the waiting action is dropped
        // until the next tap.
        if (requestCode == gpsRequestCode) {
            // 从GPS设置页返回
            if (isGpsEnabled(context)) {
                // 用户已打开GPS，重新请求位置权限
                pendingCallback?.let {
                    requestLocationPermission(it)
                }
            }
        } else if (requestCode == 9001) {
            // Starts location for request code 9001 only when every location permission is now
            // held.
            if (PermissionHelper.hasAllPermissions(context, PermissionHelper.locationPermissions)) {
                startLocation()
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the field lets startLocation create a fresh client when the view is recreated.
        locationClient?.stop()
        locationClient = null
        baiduMap?.isMyLocationEnabled = false
        // The map view is destroyed before super.onDestroyView so that viewBinding is still
        // available.
        viewBinding.bmapView.onDestroy()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards saved state to the map view, which needs this call to restore its own state.
        viewBinding.bmapView.onSaveInstanceState(outState)
    }

    fun startLocation() {
        // Only one client runs while the view lives. Repeated grants, such as each search or
        // location tap, return here without registering more listeners.
        if (locationClient != null) {
            return
        }
        // The zoom listener is attached here, once per client, instead of in initView.
        baiduMap!!.setOnMapStatusChangeListener(listent)
        // The application context keeps the client from holding a reference to the fragment's
        // activity.
        locationClient = LocationClient(context.applicationContext)

        val option = LocationClientOption()
        // 高精度定位模式
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // 返回的定位结果是百度经纬度
        option.coorType = "bd09ll"
        // 打开gps
        option.isOpenGps = true
        // 单位ms
        option.scanSpan = 60000
        // 获取海拔高度信息
        option.setIsNeedAltitude(true)
        // 获取当前位置的地址信息
        option.setIsNeedAddress(true)
        // 位置变化主动回调
        option.setLocationNotify(true)
        // 返回设备朝向
        option.setNeedDeviceDirect(true)

        locationClient?.locOption = option
        // Every callback goes through handleLocation, which filters bad fixes before anything is
        // stored.
        locationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation) {
                LogUtils.d("MapFragment", bdLocation.address.address + "")
                handleLocation(bdLocation)
            }
        })
        val locationMode: MyLocationConfiguration.LocationMode = MyLocationConfiguration.LocationMode.NORMAL
        // 自定义定位图标
        val bitmapDescriptor =
            BitmapDescriptorFactory.fromResource(R.mipmap.location_icon80)
        // 自定义精度圈填充颜色
        val accuracyCircleFillColor = 0x59000000
        // 自定义精度圈边框颜色
        val accuracyCircleStrokeColor = 0x59000000
        // The custom icon and colours replace the default location marker; setMyLocationData in
        // handleLocation then places it.
        val config =
            MyLocationConfiguration(
                locationMode,
                true,
                bitmapDescriptor,
                accuracyCircleFillColor,
                accuracyCircleStrokeColor
            )
        baiduMap?.setMyLocationConfiguration(config)

        // Started last, after options, listener and marker configuration are in place, so the
        // first fix is handled fully.
        locationClient?.start()
    }

    private fun onBaiduMapReady(baiduMapReadyResult: Int) {
    }

    /**
     * Checks only the GPS provider, so network-based location alone still counts as GPS off.
     */
    fun isGpsEnabled(ctx: Context): Boolean {
        val locationManager =
            ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun moveToMyLocation() {
        MyApplication.MY_LOCATION?.let {
            // A latitude of 0.0 means no accepted fix yet, since handleLocation rejects that
            // value; the camera then stays put.
            if (it.latitude != 0.0) {
                val builder = MapStatus.Builder()
                builder.target(LatLng(MyApplication.MY_LOCATION.latitude, MyApplication.MY_LOCATION.longitude))
                builder.zoom(14f)
                baiduMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }

    fun setMapType(mapType: Int) {
        // Assigns the raw type value straight to the map, so callers must pass one of the map's
        // type constants.
        baiduMap?.mapType = mapType
    }

}
