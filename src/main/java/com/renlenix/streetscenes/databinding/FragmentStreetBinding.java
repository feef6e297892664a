package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the street fragment layout with no data variables.
 */
public abstract class FragmentStreetBinding
  extends ViewDataBinding
{
  @NonNull
  public final LinearLayout adLinearLayout;
  @NonNull
  public final TextView searchBtn;
  @NonNull
  public final TextView tabChina;
  @NonNull
  public final TextView tabGlobal;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * The FrameLayout is accepted but kept in no field; the fragment reaches it through its id.
   */
  protected FragmentStreetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, FrameLayout frameContent, TextView searchBtn, TextView tabChina, TextView tabGlobal, Toolbar toolbar)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.searchBtn = searchBtn;
    this.tabChina = tabChina;
    this.tabGlobal = tabGlobal;
    this.toolbar = toolbar;
  }
}
