package com.renlenix.streetscenes.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;

/**
 * Keeps the six views the login screen uses; the background image, the two input frames and the
 * toolbar are passed in but not stored.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView textView3;

  /**
   * The parameter order must match the casts in ActivityLoginBindingImpl.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnLogin, EditText etPassword, EditText etUserName, ImageView imageView2,
      ImageView logo, TextView register, ShapeLinearLayout shapeLinearLayout2,
      ShapeLinearLayout shapeLinearLayout3, TextView textView3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.logo = logo;
    this.register = register;
    this.textView3 = textView3;
  }
}
