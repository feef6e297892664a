/*
 * Builds the map tab binding from an inflated layout. mapBindings walks the view tree and drops
 * each id from the table into its slot, then the private constructor casts slots 1 to 10 in
 * FragmentMapBinding's parameter order, which differs from the slot order. The root RelativeLayout
 * stays in slot 0. With no variables, the dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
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
 * Map tab binding; ten id-mapped views and no variables.
 */
public class FragmentMapBindingImpl extends FragmentMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bmapView, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.searchCard, 3);
    sViewsWithIds.put(R.id.searchbtn, 4);
    sViewsWithIds.put(R.id.ivMapType, 5);
    sViewsWithIds.put(R.id.ivZoomIn, 6);
    sViewsWithIds.put(R.id.ivZoomOut, 7);
    // Id btn_location goes to slot 8, which the constructor passes as btnLocation, the second
    // argument.
    sViewsWithIds.put(R.id.btn_location, 8);
    sViewsWithIds.put(R.id.tvMapBaiduNo, 9);
    sViewsWithIds.put(R.id.llNavigation, 10);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root and the ten ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows FragmentMapBinding's parameters, not the slot numbers; for example,
    // ivMapType reads slot 5 while ivZoomIn reads 6 and llNavigation reads 10.
    super(bindingComponent, root, 0
        , (com.baidu.mapapi.map.MapView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // Nothing is written to views here; clearing the flag is what makes hasPendingBindings
        // return false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
