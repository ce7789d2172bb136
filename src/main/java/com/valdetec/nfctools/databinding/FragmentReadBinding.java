/*
 * Gives typed access to the views of the fragment_read layout: a button, a records list container,
 * a message text view, an empty-state container and a scroll view. Every static factory ends in
 * ViewDataBinding, either inflating R.layout.fragment_read or wrapping a view already inflated
 * from it, and returns the binding subclass the library maps to that layout. The overloads without
 * a component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdetec.nfctools.R;

public abstract class FragmentReadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnEnableNfc;

  @NonNull
  public final LinearLayoutCompat llRecordsList;

  @NonNull
  public final AppCompatTextView tvReadMessage;

  @NonNull
  public final LinearLayoutCompat vContentEmpty;

  @NonNull
  public final NestedScrollView vContentNfcInfo;

  /**
   * Only stores the view references a concrete subclass found after mapping the layout; the first
   * three arguments pass to ViewDataBinding unchanged.
   */
  protected FragmentReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnEnableNfc, LinearLayoutCompat llRecordsList,
      AppCompatTextView tvReadMessage, LinearLayoutCompat vContentEmpty,
      NestedScrollView vContentNfcInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnableNfc = btnEnableNfc;
    this.llRecordsList = llRecordsList;
    this.tvReadMessage = tvReadMessage;
    this.vContentEmpty = vContentEmpty;
    this.vContentNfcInfo = vContentNfcInfo;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentReadBinding>inflateInternal(inflater, R.layout.fragment_read, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root view that the caller must add to a
    // container itself.
    return ViewDataBinding.<FragmentReadBinding>inflateInternal(inflater, R.layout.fragment_read, null, false, component);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_read, whose layout id is passed for
    // the lookup.
    return (FragmentReadBinding)bind(component, view, R.layout.fragment_read);
  }
}
