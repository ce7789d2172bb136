/*
 * Binding for the dialog_phone_number layout, exposing an image view and a TextInputLayout. Every
 * inflate and bind overload passes the dialog_phone_number layout id to ViewDataBinding. The
 * concrete subclass it produces fills the two final fields through the protected constructor
 * before any caller sees them. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads that take a component do the
 * actual work.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valdetec.nfctools.R;

public abstract class DialogPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextInputLayout tilEntryText;

  /**
   * Runs once per binding, and the fields are final, so the views cannot be swapped later and a
   * different layout needs a new binding.
   */
  protected DialogPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelect, TextInputLayout tilEntryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tilEntryText = tilEntryText;
  }

  @NonNull
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_number, null, false, component);
  }

  @NonNull
  public static DialogPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a dialog_phone_number layout.
    return (DialogPhoneNumberBinding)bind(component, view, R.layout.dialog_phone_number);
  }
}
