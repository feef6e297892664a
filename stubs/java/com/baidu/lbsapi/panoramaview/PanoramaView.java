// Stand-in for the Baidu panorama SDK's PanoramaView: a plain view that draws no panorama; setPanorama
// looks the point up with PanoramaRequest and reports load begin, then end or error, on the main thread.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.lbsapi.model.BaiduPanoData;

public class PanoramaView extends FrameLayout {
    public enum ImageDefinition {
        ImageDefinitionMiddle
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener listener;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 不绘制全景图，清晰度无作用 */
    public void setPanoramaImageLevel(ImageDefinition level) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /** 按 BD-09 经纬度加载全景 */
    public void setPanorama(double lon, double lat) {
        handler.post(() -> {
            PanoramaViewListener l = listener;
            if (l == null) {
                return;
            }
            l.onLoadPanoramaBegin();
            BaiduPanoData data = PanoramaRequest.getInstance(getContext()).getPanoramaInfoByLatLon(lon, lat);
            if (data.hasStreetPano()) {
                l.onLoadPanoramaEnd(data.toString());
            } else {
                l.onLoadPanoramaError("该位置没有全景");
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
