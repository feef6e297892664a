// Stand-in for the Baidu map SDK's Marker: the overlay MarkerOptions adds.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
}
