/*
 * Binds three TextInputLayouts of R.layout.dialog_mail, tilEntryText, tilMessage and tilSubject,
 * so callers can reach them without looking up ids. Instances come from inflate, which creates the
 * view tree, or from bind, which wraps an existing one. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on, and ViewDataBinding returns the subclass mapped
 * to the layout id.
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

public abstract class DialogMailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tilEntryText;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilSubject;

  /**
   * All three parameters share one type, so order alone decides which field each view lands in;
   * DialogMailBindingImpl passes slots 1, 3, 2 to fit tilEntryText, tilMessage, tilSubject.
   */
  protected DialogMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tilEntryText, TextInputLayout tilMessage, TextInputLayout tilSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tilEntryText = tilEntryText;
    this.tilMessage = tilMessage;
    this.tilSubject = tilSubject;
  }

  @NonNull
  public static DialogMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_mail and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogMailBinding>inflateInternal(inflater, R.layout.dialog_mail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with root null and attachToRoot false.
    return ViewDataBinding.<DialogMailBinding>inflateInternal(inflater, R.layout.dialog_mail, null, false, component);
  }

  public static DialogMailBinding bind(@NonNull View view) {
    // Expects the root view of a dialog_mail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogMailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind finds for this layout id.
    return (DialogMailBinding)bind(component, view, R.layout.dialog_mail);
  }
}
