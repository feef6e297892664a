/*
 * Exposes the feedback screen's ad container, commit button, root layout, remark input and
 * input-counter text as final fields. Subclasses pass every view found in the layout to the
 * constructor, which initialises the base class before assigning the fields.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final ShapeButton btCommit;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final TextView tvInputNumber;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ShapeButton btCommit, LinearLayout rootLayout,
      AppCompatEditText etPhone, AppCompatEditText etRemark, TextView textView, TextView titleText,
      Toolbar toolbar, TextView tvInputNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btCommit = btCommit;
    this.rootLayout = rootLayout;
    this.etRemark = etRemark;
    this.tvInputNumber = tvInputNumber;
  }
}
