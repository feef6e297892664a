package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the tab icon, the return and search views and the banner container; the fragment container
 * is passed in but not stored.
 */
public abstract class ActivityVistaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View llReturn;

  @NonNull
  public final View search;

  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * The parameters follow the view ids: adLinearLayout, frameContent, ivImage, llReturn, search.
   * The order must match the casts in ActivityVistaBindingImpl.
   */
  protected ActivityVistaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, FrameLayout frameContent, ImageView ivImage, View llReturn,
      View search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.ivImage = ivImage;
    this.llReturn = llReturn;
    this.search = search;
  }
}
