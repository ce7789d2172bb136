/*
 * Binding for dialog_url, exposing a single TextInputLayout as tilEntryText. All inflate and bind
 * overloads hand R.layout.dialog_url to ViewDataBinding, which creates the concrete subclass that
 * sets the field through the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valdetec.nfctools.R;

public abstract class DialogUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tilEntryText;

  /**
   * Only tilEntryText is stored, and the other arguments pass straight to ViewDataBinding.
   */
  protected DialogUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tilEntryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tilEntryText = tilEntryText;
  }

  @NonNull
  public static DialogUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. Either way the method returns the
    // binding, not the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_url, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_url, null, false, component);
  }

  @NonNull
  public static DialogUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_url layout, or the cast cannot hold.
    return (DialogUrlBinding)bind(component, view, R.layout.dialog_url);
  }
}
