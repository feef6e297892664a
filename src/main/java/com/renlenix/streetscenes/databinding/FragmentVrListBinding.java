/*
 * Abstract binding for the VR list layout; it passes only the root and the field count to the base
 * class, and callers find the list and refresh views by id.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVrListBinding
  extends ViewDataBinding
{
  protected FragmentVrListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview, SmartRefreshLayout refreshLayout)
  {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
