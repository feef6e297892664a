/*
 * Exposes the about screen's ad container, app name, app version and qq text views as final
 * fields, so callers can reach them without looking up ids.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final TextView qqText;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView ivIcon, TextView appNameText, TextView appVersionText,
      TextView qqText) {
    // The base class is initialised with the binding component, root view and observed-field count
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.appNameText = appNameText;
    this.appVersionText = appVersionText;
    this.qqText = qqText;
  }
}
