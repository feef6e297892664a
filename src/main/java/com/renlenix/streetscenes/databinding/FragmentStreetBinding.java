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
  protected FragmentStreetBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, Toolbar paramToolbar)
  {
    super(paramObject, paramView, paramInt);
    this.adLinearLayout = paramLinearLayout;
    this.searchBtn = paramTextView1;
    this.tabChina = paramTextView2;
    this.tabGlobal = paramTextView3;
    this.toolbar = paramToolbar;
  }
}
