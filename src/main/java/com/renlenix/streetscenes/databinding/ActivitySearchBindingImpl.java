/*
 * Builds the search screen binding by finding thirteen id-mapped views once and passing them, cast
 * to their types, to ActivitySearchBinding. With no variables, each binding pass only clears the
 * dirty flag that the constructor set.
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
 * Place search binding; thirteen id-mapped views and no variables.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers, 1 to 13, are independent of the constructor's argument order; the casts
   * below translate between them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ivReturn, 2);
    sViewsWithIds.put(R.id.change, 3);
    sViewsWithIds.put(R.id.tvChange, 4);
    // Some ids use underscores, such as et_search and list_result, while the fields use camel
    // case.
    sViewsWithIds.put(R.id.et_search, 5);
    sViewsWithIds.put(R.id.tvSearch, 6);
    sViewsWithIds.put(R.id.list_result, 7);
    sViewsWithIds.put(R.id.llHistory, 8);
    sViewsWithIds.put(R.id.tvClearAll, 9);
    sViewsWithIds.put(R.id.ivDeleteAll, 10);
    sViewsWithIds.put(R.id.tvEmpty, 11);
    sViewsWithIds.put(R.id.list_history, 12);
    sViewsWithIds.put(R.id.adLinearLayout, 13);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 covers the root at slot 0 and slots 1 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // adLinearLayout, at slot 13, is the first argument, and the toolbar, at slot 1, is the ninth;
    // the base class keeps neither.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ListView) bindings[12]
        , (com.renlenix.streetscenes.view.LoadMoreListView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        );
    // The cast throws if the layout's root is no longer a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flag to 1 is enough, since only one dirty bit is ever used.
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
      // Accepts any id without storing anything, as the layout has no variables.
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
