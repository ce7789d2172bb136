/*
 * Binds the item_nfc_feature layout, exposing a copy image, an icon and title and subtitle text
 * views as final fields. Inflate overloads create the view tree from R.layout.item_nfc_feature,
 * bind overloads wrap a view created earlier, and the forms without a component fetch
 * DataBindingUtil's default before delegating to the deprecated forms that call ViewDataBinding.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdetec.nfctools.R;

public abstract class ItemNfcFeatureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Argument order is copy image, icon, subtitle, title; both pairs share a type, so a subclass
   * passing them swapped would still compile but assign the wrong views.
   */
  protected ItemNfcFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCopy, AppCompatImageView ivIcon, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNfcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNfcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the item
    // is also added to it.
    return ViewDataBinding.<ItemNfcFeatureBinding>inflateInternal(inflater, R.layout.item_nfc_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNfcFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNfcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item view comes back unattached and the caller must add it.
    return ViewDataBinding.<ItemNfcFeatureBinding>inflateInternal(inflater, R.layout.item_nfc_feature, null, false, component);
  }

  @NonNull
  public static ItemNfcFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNfcFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_nfc_feature.
    return (ItemNfcFeatureBinding)bind(component, view, R.layout.item_nfc_feature);
  }
}
