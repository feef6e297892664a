/*
 * Stores the views that ActivitySearchBindingImpl finds and casts as final fields, taking them in
 * alphabetical parameter order. It has no logic of its own, and the layout binds no variables.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.renlenix.streetscenes.view.LoadMoreListView;

/**
 * Keeps eleven views of the place search screen; the toolbar and the banner container are passed in
 * but not stored.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout change;

  /**
   * Filled from the view with id et_search.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Filled from id list_history; listResult comes from list_result.
   */
  @NonNull
  public final ListView listHistory;

  /**
   * This is a custom list type, so changing the layout to a plain ListView would make the Impl's
   * cast fail.
   */
  @NonNull
  public final LoadMoreListView listResult;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  /**
   * The parameter order must match the casts in ActivitySearchBindingImpl.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, LinearLayout change, EditText etSearch, ImageView ivDeleteAll,
      ImageView ivReturn, ListView listHistory, LoadMoreListView listResult, LinearLayout llHistory,
      Toolbar toolbar, TextView tvChange, TextView tvClearAll, TextView tvEmpty,
      TextView tvSearch) {
    // The Impl passes 0 as _localFieldCount, because no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.etSearch = etSearch;
    this.ivDeleteAll = ivDeleteAll;
    this.ivReturn = ivReturn;
    this.listHistory = listHistory;
    this.listResult = listResult;
    this.llHistory = llHistory;
    this.tvChange = tvChange;
    this.tvClearAll = tvClearAll;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }
}
