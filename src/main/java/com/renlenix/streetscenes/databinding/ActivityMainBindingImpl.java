/*
 * Builds the main screen's binding. mapBindings places the pager, the four tab buttons and their
 * labels into a ten-slot array using the static id table. The private constructor then casts each
 * slot to its expected type and hands it to ActivityMainBinding. The LinearLayoutCompat root in
 * slot 0 is kept here. A single dirty-flag long, set by invalidateAll and cleared by
 * executeBindings under the instance lock, is the only rebind state.
 */
package com.renlenix.streetscenes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.momorufeng.qsksxt.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the pager, then each tab's button is followed by its label; for instance vrBtn is
    // slot 4 and vrTv is slot 5. The constructor casts by these same numbers.
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.home_btn, 2);
    sViewsWithIds.put(R.id.homeTitle, 3);
    sViewsWithIds.put(R.id.vrBtn, 4);
    sViewsWithIds.put(R.id.vrTv, 5);
    sViewsWithIds.put(R.id.streetView, 6);
    sViewsWithIds.put(R.id.streetTv, 7);
    sViewsWithIds.put(R.id.myself_btn, 8);
    sViewsWithIds.put(R.id.mine, 9);
  }

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root in 0 plus nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // mineText is the third argument but comes from slot 9.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The cast requires the layout's root to be a LinearLayoutCompat; any other root type fails
    // here at construction.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind immediately after the views are wired.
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
        // No bound expressions exist, so this only clears the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
