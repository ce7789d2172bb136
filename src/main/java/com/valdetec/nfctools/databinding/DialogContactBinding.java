/*
 * Gathers six views of R.layout.dialog_contact, an image view and five TextInputLayouts, into one
 * binding object. Callers create it with inflate, which builds the tree, or with bind, which wraps
 * a tree that is already inflated. The overloads without a component argument insert
 * DataBindingUtil.getDefaultComponent() and call the versions that take an explicit component.
 * Those call ViewDataBinding, which returns the subclass mapped to that id;
 * DialogContactBindingImpl is a subclass that finds the six views and calls the protected
 * constructor.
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

public abstract class DialogContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextInputLayout tilEntryText;

  @NonNull
  public final TextInputLayout tilMail;

  @NonNull
  public final TextInputLayout tilOrganization;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilWebSite;

  /**
   * Views arrive in field-name order, not layout order: DialogContactBindingImpl passes bindings
   * slots 2, 1, 5, 4, 3, 6, so ivSelect comes from slot 2 and tilEntryText from slot 1. Five
   * parameters share one type, so a swapped argument still compiles.
   */
  protected DialogContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelect, TextInputLayout tilEntryText, TextInputLayout tilMail,
      TextInputLayout tilOrganization, TextInputLayout tilPhone, TextInputLayout tilWebSite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tilEntryText = tilEntryText;
    this.tilMail = tilMail;
    this.tilOrganization = tilOrganization;
    this.tilPhone = tilPhone;
    this.tilWebSite = tilWebSite;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_contact; the tree joins root only if attachToRoot is true.
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation path with root null and attachToRoot false.
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, null, false, component);
  }

  public static DialogContactBinding bind(@NonNull View view) {
    // view should be the root of a dialog_contact layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the dialog_contact layout id.
    return (DialogContactBinding)bind(component, view, R.layout.dialog_contact);
  }
}
