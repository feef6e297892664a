/*
 * Stores the one container view that ActivityUserAgreementBindingImpl finds by id and passes in;
 * the binding has no other state.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the container the web page is put in.
 */
public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webViewContainer;

  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webViewContainer) {
    // Receives 0 observable fields from the Impl.
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewContainer = webViewContainer;
  }
}
