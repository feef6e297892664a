/*
 * Keeps the mine tab's views as public final fields, each set once by the constructor from the
 * slot FragmentMineBindingImpl casts for it.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Mine tab binding: the user header, the entries and the login and logout buttons.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Comes from slot 2; the toolbar holds slot 1, so the order of the fields here is not the slot
   * order.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView ivAbout;

  @NonNull
  public final TextView ivFeedback;

  /**
   * ivLoginOut (slot 11) and loginOutBtn (slot 12) are separate views with separate ids.
   */
  @NonNull
  public final TextView ivLoginOut;

  @NonNull
  public final TextView ivPrivacy;

  @NonNull
  public final TextView ivShare;

  @NonNull
  public final TextView ivUserAgreement;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginOutBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userType;

  /**
   * The parameter order must match the casts in FragmentMineBindingImpl.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView ivAbout, TextView ivFeedback, TextView ivLoginOut,
      TextView ivPrivacy, TextView ivShare, TextView ivUserAgreement, TextView loginBtn,
      TextView loginOutBtn, TextView name, Toolbar toolbar, TextView userType) {
    // The base constructor runs first, with the root and a local field count of 0 from
    // FragmentMineBindingImpl; the twelve fields are then assigned in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivAbout = ivAbout;
    this.ivFeedback = ivFeedback;
    this.ivLoginOut = ivLoginOut;
    this.ivPrivacy = ivPrivacy;
    this.ivShare = ivShare;
    this.ivUserAgreement = ivUserAgreement;
    this.loginBtn = loginBtn;
    this.loginOutBtn = loginOutBtn;
    this.name = name;
    this.toolbar = toolbar;
    this.userType = userType;
  }
}
