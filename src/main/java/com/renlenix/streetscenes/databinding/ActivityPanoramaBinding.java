/*
 * Base binding for the panorama screen: it takes the panorama view but exposes no view fields.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  protected ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PanoramaView panorama) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
