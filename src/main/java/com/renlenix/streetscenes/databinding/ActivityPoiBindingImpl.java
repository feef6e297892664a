/*
 * Builds the place screen binding from a single id-mapped view, the content frame, which it casts
 * and passes to ActivityPoiBinding. With no variables, the only binding work is setting and
 * clearing the dirty flag.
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
 * Place screen binding; one id-mapped view and no variables.
 */
public class ActivityPoiBindingImpl extends ActivityPoiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // lay_content takes slot 1; slot 0 is the root, so mapBindings is sized 2.
    sViewsWithIds.put(R.id.lay_content, 1);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityPoiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityPoiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The frame is passed in, but ActivityPoiBinding keeps no field for it.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    // The cast throws if the layout's root is not a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it.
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
    // No observable fields are tracked, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
