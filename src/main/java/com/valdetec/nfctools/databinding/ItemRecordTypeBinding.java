/*
 * Exposes the arrow image, icon, description text and title text of the item_record_type layout as
 * final fields. Each inflate path creates the view tree from R.layout.item_record_type through
 * ViewDataBinding and each bind path wraps a view already inflated from it; short overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads taking a component.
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

public abstract class ItemRecordTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arrow and icon are both AppCompatImageView, and description and title both AppCompatTextView,
   * so the parameter order alone keeps them apart.
   */
  protected ItemRecordTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrow, AppCompatImageView ivIcon, AppCompatTextView tvDescription,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the item
    // is also added to it.
    return ViewDataBinding.<ItemRecordTypeBinding>inflateInternal(inflater, R.layout.item_record_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item view comes back unattached and the caller must add it.
    return ViewDataBinding.<ItemRecordTypeBinding>inflateInternal(inflater, R.layout.item_record_type, null, false, component);
  }

  @NonNull
  public static ItemRecordTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_record_type, whose layout id drives the lookup.
    return (ItemRecordTypeBinding)bind(component, view, R.layout.item_record_type);
  }
}
