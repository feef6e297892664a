/*
 * Builds the pay screen binding by finding each id-mapped view once in the inflated tree and
 * passing them, cast to their types, to ActivityPayBinding. There are no variables or expressions,
 * so the dirty flag is the only state: the constructor marks it and asks for a rebind, and
 * executeBindings clears it.
 */
package com.renlenix.streetscenes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.momorufeng.qsksxt.R;

/**
 * Pay screen binding with thirteen id-mapped views and no variables.
 */
public class ActivityPayBindingImpl extends ActivityPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
   * root, so the slots run from 1 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.rvProduct, 2);
    sViewsWithIds.put(R.id.tvAveragePrice, 3);
    sViewsWithIds.put(R.id.alipayOption, 4);
    sViewsWithIds.put(R.id.alipay, 5);
    sViewsWithIds.put(R.id.ivAlipayCheck, 6);
    sViewsWithIds.put(R.id.payTypeDivider, 7);
    sViewsWithIds.put(R.id.wxpayOption, 8);
    sViewsWithIds.put(R.id.wxpay, 9);
    sViewsWithIds.put(R.id.ivWxpayCheck, 10);
    sViewsWithIds.put(R.id.btMergeFeature, 11);
    sViewsWithIds.put(R.id.tvHint, 12);
    sViewsWithIds.put(R.id.pay, 13);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityPayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is one more than the highest slot, 13, so every mapped view and the root at slot 0 have a
    // place.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order; for example,
    // alipay is slot 5 but the first view argument, so the id map and this list must change
    // together.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (com.allen.library.shape.ShapeButton) bindings[13]
        , (android.view.View) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's view tag is cleared before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every id, although there is nothing to store.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to set on any view, so a pass only resets the flag, which makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
