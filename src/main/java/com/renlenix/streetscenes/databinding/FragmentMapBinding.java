/*
 * Holds the map tab's views as public final fields, each filled once by the constructor from the
 * slot FragmentMapBindingImpl casts for it.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

/**
 * Map tab binding: the map view, the search entries, the map buttons and the map notice text.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 in FragmentMapBindingImpl's id table; the other fields likewise each match
   * one slot from 1 to 10, in an order unlike the parameter order here.
   */
  @NonNull
  public final MapView bmapView;

  /**
   * Filled from id btn_location (slot 8); this is the only field whose name differs from its id.
   */
  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final LinearLayout searchCard;

  @NonNull
  public final TextView searchbtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMapBaiduNo;

  /**
   * The parameter order must match the casts in FragmentMapBindingImpl.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView bmapView, ImageView btnLocation, ImageView ivMapType, ImageView ivZoomIn,
      ImageView ivZoomOut, LinearLayout llNavigation, LinearLayout searchCard, TextView searchbtn,
      Toolbar toolbar, TextView tvMapBaiduNo) {
    // The base class receives the binding component, the root and the local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmapView = bmapView;
    this.btnLocation = btnLocation;
    this.ivMapType = ivMapType;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llNavigation = llNavigation;
    this.searchCard = searchCard;
    this.searchbtn = searchbtn;
    this.toolbar = toolbar;
    this.tvMapBaiduNo = tvMapBaiduNo;
  }
}
