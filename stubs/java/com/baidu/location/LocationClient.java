// Stand-in for the Baidu location SDK's LocationClient: reports the location Android's LocationManager
// gives (last known fix of the GPS/network providers, then their updates), converted from WGS-84 to the
// coordinate type the option asks for, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 先回调最近一次定位（没有时回调定位失败），间隔不小于 1 秒或要求位置变化通知时继续回调位置更新 */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有定位权限或没有这个定位源
            }
        }
        final Location first = last;
        handler.post(() -> report(first));
        if (option.getScanSpan() >= 1000 || option.isLocationNotify()) {
            long interval = option.isLocationNotify() ? 1000 : option.getScanSpan();
            for (String provider : providers()) {
                try {
                    manager.requestLocationUpdates(provider, interval, 0f, updates, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // 没有定位权限或没有这个定位源
                }
            }
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        BDLocation result = location == null
                ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, new Address(null, null))
                : toBDLocation(location);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }

    private BDLocation toBDLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String type = option.getCoorType();
        if (!"wgs84".equals(type)) {
            LatLng gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(latitude, longitude)).convert();
            latitude = gcj.latitude;
            longitude = gcj.longitude;
            if ("bd09ll".equals(type)) {
                com.baidu.mapapi.model.LatLng bd = new com.baidu.mapapi.utils.CoordinateConverter()
                        .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON)
                        .coord(new com.baidu.mapapi.model.LatLng(latitude, longitude)).convert();
                latitude = bd.latitude;
                longitude = bd.longitude;
            }
        }
        String address = null;
        String city = null;
        // In this stub the address comes from Android's Geocoder rather than from Baidu's reverse
        // geocoding, so it stays null when the device has no Geocoder backend or the lookup fails.
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0).getAddressLine(0);
                    city = found.get(0).getLocality();
                }
            } catch (IOException | IllegalArgumentException e) {
                // 地址解析失败时只回调坐标
            }
        }
        return new BDLocation(latitude, longitude, location.getAccuracy(), new Address(address, city));
    }
}
