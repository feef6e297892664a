// Stand-in for the Baidu map SDK's BitmapDescriptor: an icon for the map; nothing is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
