/*
 * Holds the icon and the title and subtitle text views of the item_record_to_write layout, giving
 * list code direct fields instead of id lookups. inflate builds that layout through
 * ViewDataBinding and bind wraps an already inflated view; the overloads lacking a component
 * argument supply DataBindingUtil's default and forward to the deprecated overloads.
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

public abstract class ItemRecordToWriteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Subtitle precedes title in the parameters; both are AppCompatTextView, so a swapped call still
   * compiles.
   */
  protected ItemRecordToWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecordToWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordToWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the item
    // is also added to it.
    return ViewDataBinding.<ItemRecordToWriteBinding>inflateInternal(inflater, R.layout.item_record_to_write, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordToWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordToWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item view comes back unattached and the caller must add it.
    return ViewDataBinding.<ItemRecordToWriteBinding>inflateInternal(inflater, R.layout.item_record_to_write, null, false, component);
  }

  @NonNull
  public static ItemRecordToWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordToWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_record_to_write, whose layout id drives the lookup.
    return (ItemRecordToWriteBinding)bind(component, view, R.layout.item_record_to_write);
  }
}
