// Stand-in for the AMap navigation SDK's AMapNaviLocation: the location passed to onLocationChange,
// which the route page never reports.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
