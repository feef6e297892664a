package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the VR fragment layout with no data variables.
 */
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
   * The FrameLayout and the second TextView are accepted but kept in no field; only the ad layout,
   * search button and toolbar are exposed.
   */
  protected FragmentVrBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout, TextView paramTextView1, TextView paramTextView2, Toolbar paramToolbar)
  {
    super(paramObject, paramView, paramInt);
    this.adLinearLayout = paramLinearLayout;
    this.searchBtn = paramTextView1;
    this.toolbar = paramToolbar;
  }
}
