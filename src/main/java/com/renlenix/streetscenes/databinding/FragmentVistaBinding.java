package com.renlenix.streetscenes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The RecyclerView and the refresh layout are passed in but not stored; VistaFragment reaches them
 * by id.
 */
public abstract class FragmentVistaBinding extends ViewDataBinding {
  protected FragmentVistaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
