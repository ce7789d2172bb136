/*
 * Wraps the fragment_write layout, exposing its two floating action buttons, an image view and a
 * RecyclerView as final fields. The static inflate methods create the view tree from
 * R.layout.fragment_write and the bind methods attach to one already created. Each short form
 * supplies DataBindingUtil's default component and delegates to a deprecated long form that calls
 * ViewDataBinding. FragmentWriteBindingImpl in the same package is a concrete subclass that fills
 * these fields from its mapped view array.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdetec.nfctools.R;

public abstract class FragmentWriteBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabAddRecord;

  @NonNull
  public final FloatingActionButton fabWriteTag;

  @NonNull
  public final AppCompatImageView ivEmptyImage;

  @NonNull
  public final RecyclerView rvRecordsToAdd;

  /**
   * Argument order must match callers: FragmentWriteBindingImpl passes bindings[4], [3], [1] and
   * [2] here, landing in fabAddRecord, fabWriteTag, ivEmptyImage and rvRecordsToAdd in that order.
   */
  protected FragmentWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddRecord, FloatingActionButton fabWriteTag,
      AppCompatImageView ivEmptyImage, RecyclerView rvRecordsToAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAddRecord = fabAddRecord;
    this.fabWriteTag = fabWriteTag;
    this.ivEmptyImage = ivEmptyImage;
    this.rvRecordsToAdd = rvRecordsToAdd;
  }

  @NonNull
  public static FragmentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the
    // inflated tree is also added to it.
    return ViewDataBinding.<FragmentWriteBinding>inflateInternal(inflater, R.layout.fragment_write, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields an unattached root view for the caller to
    // place.
    return ViewDataBinding.<FragmentWriteBinding>inflateInternal(inflater, R.layout.fragment_write, null, false, component);
  }

  @NonNull
  public static FragmentWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_write; the cast depends on that layout
    // id.
    return (FragmentWriteBinding)bind(component, view, R.layout.fragment_write);
  }
}
