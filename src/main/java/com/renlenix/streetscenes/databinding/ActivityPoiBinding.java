package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The fragment container is passed in but not stored; PoiActivity reaches it by id.
 */
public abstract class ActivityPoiBinding extends ViewDataBinding {
  protected ActivityPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
