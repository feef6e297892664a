/*
 * Concrete binding for the VR screen. A static table maps view ids to array slots, the public
 * constructor has the library collect the views into that array, and the private constructor casts
 * each slot to its view type. A dirty flag, read and written under the instance lock, records
 * whether a binding pass is pending. No variables or observable fields feed the views, so a pass
 * only clears the flag.
 */
package com.renlenix.streetscenes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.momorufeng.qsksxt.R;

public class FragmentVrBindingImpl
  extends FragmentVrBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * Each slot number here must match the index the private constructor casts; slot 0 is reserved
   * for the root view.
   */
  static
  {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.searchBtn, 3);
    sViewsWithIds.put(R.id.adLinearLayout, 4);
    sViewsWithIds.put(R.id.frameContent, 5);
  }
  
  public FragmentVrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 6 is the slot count: the root at 0, plus the five ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private FragmentVrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (LinearLayout)bindings[4], (FrameLayout)bindings[5], (TextView)bindings[3], (TextView)bindings[2], (Toolbar)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view.
    // invalidateAll then marks the binding dirty and requests the first pass.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
