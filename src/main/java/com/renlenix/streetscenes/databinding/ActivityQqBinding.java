package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the contact text and the banner container.
 */
public abstract class ActivityQqBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView qqText;

  /**
   * The parameter order must match the casts in ActivityQqBindingImpl.
   */
  protected ActivityQqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView qqText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.qqText = qqText;
  }
}
