/*
 * Holds the place map views as public final fields, assigned once by the constructor from the
 * slots FragmentPoiBindingImpl casts.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

/**
 * Place map binding: the map view, its buttons, the notice, the panorama card and the place name
 * and address.
 */
public abstract class FragmentPoiBinding extends ViewDataBinding {
  /**
   * Filled from id btn_location, slot 7 in FragmentPoiBindingImpl; it is the only field whose name
   * differs from its id.
   */
  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final MapView mapView;

  /**
   * Kept as a plain View taken from slot 8, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View panoramaInclude;

  @NonNull
  public final TextView tvAddress;

  /**
   * tvName reads slot 9 and tvAddress slot 10, the reverse of their parameter order.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  /**
   * The parameter order must match the casts in FragmentPoiBindingImpl.
   */
  protected FragmentPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLocation, ImageView ivBack, ImageView ivMapType, ImageView ivNavi,
      ImageView ivZoomIn, ImageView ivZoomOut, MapView mapView, View panoramaInclude,
      TextView tvAddress, TextView tvName, TextView tvNotice) {
    // The base constructor receives the root and a local field count of 0 before the eleven fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.ivBack = ivBack;
    this.ivMapType = ivMapType;
    this.ivNavi = ivNavi;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.mapView = mapView;
    this.panoramaInclude = panoramaInclude;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
  }
}
