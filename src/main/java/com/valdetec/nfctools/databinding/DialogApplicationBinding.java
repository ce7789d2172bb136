/*
 * Provides an AppCompatImageView and a TextInputLayout from R.layout.dialog_application through
 * final fields. Instances come from the static inflate methods, which create the view tree, or
 * from bind, which wraps a tree that is already inflated. Each overload without a component
 * argument adds DataBindingUtil.getDefaultComponent() and delegates. All paths end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_application layout id.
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

public abstract class DialogApplicationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelectApp;

  @NonNull
  public final TextInputLayout tilEntryText;

  /**
   * A subclass supplies the image view first and the text input layout second, both already found
   * under _root.
   */
  protected DialogApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelectApp, TextInputLayout tilEntryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectApp = ivSelectApp;
    this.tilEntryText = tilEntryText;
  }

  @NonNull
  public static DialogApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_application and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogApplicationBinding>inflateInternal(inflater, R.layout.dialog_application, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogApplicationBinding>inflateInternal(inflater, R.layout.dialog_application, null, false, component);
  }

  public static DialogApplicationBinding bind(@NonNull View view) {
    // Expects the root view of a dialog_application layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on ViewDataBinding.bind returning an instance of this type for the dialog_application
    // id.
    return (DialogApplicationBinding)bind(component, view, R.layout.dialog_application);
  }
}
