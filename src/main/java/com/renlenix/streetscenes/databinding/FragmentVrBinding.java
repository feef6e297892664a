/*
 * Abstract binding for the VR screen layout that exposes the ad container, search button and
 * toolbar as public fields. The concrete subclass finds these views and passes them to the
 * constructor.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVrBinding
  extends ViewDataBinding
{
  @NonNull
  public final LinearLayout adLinearLayout;
  @NonNull
  public final TextView searchBtn;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass passes
   * 0.
   */
  protected FragmentVrBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, FrameLayout frameContent, TextView searchBtn, TextView title, Toolbar toolbar)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.searchBtn = searchBtn;
    this.toolbar = toolbar;
  }
}
