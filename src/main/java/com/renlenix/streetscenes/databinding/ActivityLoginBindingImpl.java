/*
 * Binds the login screen's inflated views into an eleven-slot array and passes them by position to
 * ActivityLoginBinding. The static table gives ten ids their slots, and slot 0 is the
 * ConstraintLayout root that this class keeps itself. No data variables are bound, so the dirty
 * flag only records whether a rebind was requested since the last executeBindings. All three
 * methods that touch it lock on the instance.
 */
package com.renlenix.streetscenes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.momorufeng.qsksxt.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order does not follow the constructor's argument order: the login button is slot 9 but
    // the first argument. Any layout change must update this table and the casts together.
    sViewsWithIds.put(R.id.imageView2, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.textView3, 4);
    sViewsWithIds.put(R.id.shapeLinearLayout2, 5);
    sViewsWithIds.put(R.id.etUserName, 6);
    sViewsWithIds.put(R.id.shapeLinearLayout3, 7);
    sViewsWithIds.put(R.id.etPassword, 8);
    sViewsWithIds.put(R.id.btnLogin, 9);
    sViewsWithIds.put(R.id.register, 10);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven is the root plus the ten mapped ids, which is the length of the array mapBindings
    // returns.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.allen.library.shape.ShapeButton) bindings[9]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[5]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's tag and then tagging the root with this binding lets the library look
    // the binding up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Everything is marked dirty and a rebind is requested as soon as construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough because bit 0 is the only flag this binding uses.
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
        // Resetting to 0 is all a rebind does here, since no view takes a bound value.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
