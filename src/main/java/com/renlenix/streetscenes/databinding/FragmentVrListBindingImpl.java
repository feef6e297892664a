/*
 * Concrete binding for the VR list layout. The static table gives the refresh layout slot 1 and
 * the list slot 2, the public constructor has the library fill a three-slot array, and the private
 * constructor casts those slots and keeps slot 0 as the root. The dirty flag is guarded by the
 * instance lock; invalidateAll sets it and executeBindings clears it without binding anything
 * else.
 */
package com.renlenix.streetscenes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tg.momorufeng.qsksxt.R;

public class FragmentVrListBindingImpl
  extends FragmentVrListBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1, so a pass counts as pending even before the constructor's invalidateAll sets the
   * flag to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }
  
  public FragmentVrListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 3 slots: the root at 0, then the ids at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private FragmentVrListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (RecyclerView)bindings[2], (SmartRefreshLayout)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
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
    // Accepts every variable id and stores nothing, since no variable feeds these views.
    return true;
  }
}
