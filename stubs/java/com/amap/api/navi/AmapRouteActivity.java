// Stand-in for the AMap navigation SDK's AmapRouteActivity: the route page. It shows the start and end of
// the params AmapNaviPage keeps; a tap on the route view starts navigation (onStartNavi) and leaving the
// page reports onExitPage(1). It asks for needPermissions once when first shown.
package com.amap.api.navi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans and draws no route, unlike the SDK's route page. It only shows the start and end names,
 * and a tap on the route view merely reports onStartNavi(1) once and changes the label.
 */
public class AmapRouteActivity extends Activity {
    /** 进入页面时申请的权限 */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private boolean permissionsChecked;
    private boolean navigating;
    private INaviInfoCallback callback;
    private TextView startNaviText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_navi_route_page);
        AmapNaviParams params = AmapNaviPage.getInstance().getParams();
        callback = AmapNaviPage.getInstance().getCallback();
        Poi start = params != null ? params.getStart() : null;
        Poi end = params != null ? params.getEnd() : null;
        String startName = start != null && start.getName() != null ? start.getName() : getString(R.string.amap_navi_my_location);
        String endName = end != null ? end.getName() : getString(R.string.amap_navi_no_end);
        ((TextView) findViewById(R.id.navi_sdk_start_name)).setText(getString(R.string.amap_navi_start, startName));
        ((TextView) findViewById(R.id.navi_sdk_end_name)).setText(getString(R.string.amap_navi_end, endName));
        startNaviText = findViewById(R.id.navi_sdk_start_navi);
        View routeView = findViewById(R.id.route_view);
        // 没有终点时不能开始导航
        routeView.setEnabled(end != null);
        routeView.setOnClickListener(v -> startNavi());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionsChecked && needPermissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsChecked = true;
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                requestPermissions(denied.toArray(new String[0]), 0);
            }
        }
    }

    private void startNavi() {
        if (navigating) {
            return;
        }
        navigating = true;
        startNaviText.setText(R.string.amap_navi_navigating);
        if (callback != null) {
            // 1: 实时导航
            callback.onStartNavi(1);
        }
    }

    @Override
    public void finish() {
        if (!isFinishing() && callback != null) {
            callback.onExitPage(1);
        }
        super.finish();
    }
}
