/*
 * Exposes the main screen's home button, its four tab labels and the view pager as final fields.
 * The constructor receives all nine views, including the other tab buttons.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeButton;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView streetText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView vrText;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeButton, TextView homeTitle, TextView mineText,
      RelativeLayout myselfButton, TextView streetText, RelativeLayout streetView,
      ViewPager2 viewPager, RelativeLayout vrButton, TextView vrText) {
    // The base class must be constructed first; the final fields are assigned only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeButton = homeButton;
    this.homeTitle = homeTitle;
    this.mineText = mineText;
    this.streetText = streetText;
    this.viewPager = viewPager;
    this.vrText = vrText;
  }
}
