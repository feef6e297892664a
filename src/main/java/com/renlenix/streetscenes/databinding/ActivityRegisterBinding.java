/*
 * Holds eight register screen views as final fields; ActivityRegisterBindingImpl finds and casts
 * them, and the toolbar it also passes in is dropped here.
 */
package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;

/**
 * Keeps eight views of the register screen; the toolbar is passed in but not stored.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnRegister;

  /**
   * Filled from the view with id cbProtocol.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etUserName;

  /**
   * Filled from the view with id logo.
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * Filled from the view with id register.
   */
  @NonNull
  public final TextView registerText;

  /**
   * Filled from the view with id textView3.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The parameter order must match the casts in ActivityRegisterBindingImpl.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnRegister, CheckBox cbProtocol, EditText etPassword, EditText etPasswordConfirm,
      EditText etUserName, ImageView logoImage, TextView registerText, TextView titleText,
      Toolbar toolbar) {
    // The Impl passes 0 as _localFieldCount, since no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters arrive in alphabetical order, which is the order the Impl's casts follow.
    this.btnRegister = btnRegister;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etUserName = etUserName;
    this.logoImage = logoImage;
    this.registerText = registerText;
    this.titleText = titleText;
  }
}
