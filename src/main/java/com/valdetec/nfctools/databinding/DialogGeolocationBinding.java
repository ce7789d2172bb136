/*
 * Exposes an AppCompatImageView and two TextInputLayouts, tilLatitude and tilLongitude, from
 * R.layout.dialog_geolocation. Callers get the binding through inflate, which creates the view
 * tree, or through bind, which wraps an existing one. Every overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and delegates. ViewDataBinding then returns the
 * concrete subclass tied to the layout id, since this class is abstract.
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

public abstract class DialogGeolocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextInputLayout tilLatitude;

  @NonNull
  public final TextInputLayout tilLongitude;

  /**
   * tilLatitude and tilLongitude share a type, so a subclass that swapped the two arguments would
   * still compile but fill each field with the other view.
   */
  protected DialogGeolocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelect, TextInputLayout tilLatitude, TextInputLayout tilLongitude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tilLatitude = tilLatitude;
    this.tilLongitude = tilLongitude;
  }

  @NonNull
  public static DialogGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_geolocation; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<DialogGeolocationBinding>inflateInternal(inflater, R.layout.dialog_geolocation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<DialogGeolocationBinding>inflateInternal(inflater, R.layout.dialog_geolocation, null, false, component);
  }

  public static DialogGeolocationBinding bind(@NonNull View view) {
    // view must already be the root of a dialog_geolocation layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogGeolocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the lookup by the dialog_geolocation layout id.
    return (DialogGeolocationBinding)bind(component, view, R.layout.dialog_geolocation);
  }
}
