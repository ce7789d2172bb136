/*
 * Binding for dialog_sms, exposing one image view and two TextInputLayouts, tilEntryText and
 * tilMessage. The static inflate overloads build the layout and the bind overloads attach to an
 * existing one. All of them pass R.layout.dialog_sms to ViewDataBinding, which constructs the
 * concrete subclass and fills the three final fields. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSmsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextInputLayout tilEntryText;

  @NonNull
  public final TextInputLayout tilMessage;

  /**
   * Parameter order matters here: tilEntryText and tilMessage have the same type, so a swap at the
   * call site still compiles but puts each view in the wrong field.
   */
  protected DialogSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelect, TextInputLayout tilEntryText, TextInputLayout tilMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tilEntryText = tilEntryText;
    this.tilMessage = tilMessage;
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once. With false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sms, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sms, null, false, component);
  }

  @NonNull
  public static DialogSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_sms layout.
    return (DialogSmsBinding)bind(component, view, R.layout.dialog_sms);
  }
}
