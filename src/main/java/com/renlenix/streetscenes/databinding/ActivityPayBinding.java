/*
 * Stores the pay screen views that ActivityPayBindingImpl finds by id and casts, as final public
 * fields. It keeps every view it is given, and the layout binds no variables, so these fields are
 * the binding's whole interface.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeButton;

/**
 * Pay screen binding: product grid, price and hint texts, the two pay type rows and the pay button.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final LinearLayout alipayOption;

  @NonNull
  public final TextView btMergeFeature;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWxpayCheck;

  @NonNull
  public final ShapeButton pay;

  /**
   * Typed as a plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
   */
  @NonNull
  public final View payTypeDivider;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout wxpay;

  @NonNull
  public final LinearLayout wxpayOption;

  /**
   * The parameter order must match the casts in ActivityPayBindingImpl.
   */
  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alipay, LinearLayout alipayOption, TextView btMergeFeature,
      ImageView ivAlipayCheck, ImageView ivBack, ImageView ivWxpayCheck, ShapeButton pay,
      View payTypeDivider, RecyclerView rvProduct, TextView tvAveragePrice, TextView tvHint,
      LinearLayout wxpay, LinearLayout wxpayOption) {
    // _localFieldCount is the number of observable objects the binding tracks;
    // ActivityPayBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters come in alphabetical order, which differs from the slot order in the Impl's
    // id map.
    this.alipay = alipay;
    this.alipayOption = alipayOption;
    this.btMergeFeature = btMergeFeature;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivBack = ivBack;
    this.ivWxpayCheck = ivWxpayCheck;
    this.pay = pay;
    this.payTypeDivider = payTypeDivider;
    this.rvProduct = rvProduct;
    this.tvAveragePrice = tvAveragePrice;
    this.tvHint = tvHint;
    this.wxpay = wxpay;
    this.wxpayOption = wxpayOption;
  }
}
