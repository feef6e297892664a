package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the splash ad container; the icon and the app name are passed in but not stored.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adsRl;

  /**
   * The parameter order must match the casts in ActivityWelcomeBindingImpl.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, ImageView ivIcon, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsRl = adsRl;
  }
}
