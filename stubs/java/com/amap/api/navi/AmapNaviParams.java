// Stand-in for the AMap navigation SDK's AmapNaviParams: start and end of the route page. The page plans
// no route, so the way points, travel mode, voice, traffic and strategy settings change nothing.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final Poi end;

    /** 不带起点和终点 */
    public AmapNaviParams() {
        this(null, null, null, AmapNaviType.DRIVER);
    }

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.end = end;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        return this;
    }

    public AmapNaviParams setTrafficEnabled(boolean trafficEnabled) {
        return this;
    }

    public AmapNaviParams setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        return this;
    }

    public AmapNaviParams setSecondActionVisible(boolean secondActionVisible) {
        return this;
    }

    public AmapNaviParams setShowCrossImage(boolean showCrossImage) {
        return this;
    }

    public AmapNaviParams setRouteStrategy(int routeStrategy) {
        return this;
    }

    public AmapNaviParams setShowRouteStrategyPreferenceView(boolean show) {
        return this;
    }
}
