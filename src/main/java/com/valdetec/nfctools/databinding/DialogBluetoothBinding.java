/*
 * Binds R.layout.dialog_bluetooth and exposes its single TextInputLayout as tilEntryText. The
 * static inflate and bind overloads either build the view tree or wrap an existing one. Those
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. That overload calls ViewDataBinding, which returns the concrete subclass for the
 * layout id.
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

public abstract class DialogBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tilEntryText;

  /**
   * Reached only from subclasses; the text input layout it receives stays in a final field for the
   * life of the binding.
   */
  protected DialogBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tilEntryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tilEntryText = tilEntryText;
  }

  @NonNull
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root still shapes the layout parameters of the
    // inflated view.
    return ViewDataBinding.<DialogBluetoothBinding>inflateInternal(inflater, R.layout.dialog_bluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false.
    return ViewDataBinding.<DialogBluetoothBinding>inflateInternal(inflater, R.layout.dialog_bluetooth, null, false, component);
  }

  public static DialogBluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing dialog_bluetooth root view and casts the lookup result.
    return (DialogBluetoothBinding)bind(component, view, R.layout.dialog_bluetooth);
  }
}
