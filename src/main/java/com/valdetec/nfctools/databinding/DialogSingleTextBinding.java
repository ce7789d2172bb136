/*
 * Binding for dialog_single_text, exposing a single TextInputLayout as tilEntryText. Both
 * inflating and binding go through ViewDataBinding with R.layout.dialog_single_text, which creates
 * the concrete subclass and sets the field through the protected constructor. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tilEntryText;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and only
   * tilEntryText is kept here.
   */
  protected DialogSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tilEntryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tilEntryText = tilEntryText;
  }

  @NonNull
  public static DialogSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_single_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself, for example as a dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_single_text, null, false, component);
  }

  @NonNull
  public static DialogSingleTextBinding bind(@NonNull View view) {
    // Binds a view tree that already exists rather than inflating a new one. Its root must be a
    // dialog_single_text layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSingleTextBinding)bind(component, view, R.layout.dialog_single_text);
  }
}
