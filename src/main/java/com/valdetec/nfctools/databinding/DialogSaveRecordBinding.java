/*
 * Binding for dialog_save_record, whose only exposed view is the tilName TextInputLayout. The
 * static inflate methods create the layout and the bind methods wrap an existing view. Both hand
 * the layout id to ViewDataBinding, which builds the concrete subclass that stores tilName through
 * the protected constructor. The overloads without a component substitute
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

public abstract class DialogSaveRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tilName;

  /**
   * tilName is set once here and stays final for the whole life of the binding.
   */
  protected DialogSaveRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tilName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tilName = tilName;
  }

  @NonNull
  public static DialogSaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, and it is passed to ViewDataBinding unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_record, null, false, component);
  }

  @NonNull
  public static DialogSaveRecordBinding bind(@NonNull View view) {
    // Use this instead of inflate when the dialog_save_record view tree already exists, so that no
    // second copy is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSaveRecordBinding)bind(component, view, R.layout.dialog_save_record);
  }
}
