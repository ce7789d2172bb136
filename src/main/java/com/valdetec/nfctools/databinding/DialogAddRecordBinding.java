/*
 * Wraps R.layout.dialog_add_record, whose only referenced view is a RecyclerView, in a binding
 * object that callers obtain through inflate or bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and call the overload that takes one. That overload passes
 * the layout id to ViewDataBinding, which returns the concrete subclass for that id.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valdetec.nfctools.R;

public abstract class DialogAddRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecordOptions;

  /**
   * Only subclasses can call this because the class is abstract; rvRecordOptions is stored
   * unchanged.
   */
  protected DialogAddRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecordOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecordOptions = rvRecordOptions;
  }

  @NonNull
  public static DialogAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; if none was set, null is passed through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, LayoutInflater ignores attachToRoot and returns a tree with no parent.
    return ViewDataBinding.<DialogAddRecordBinding>inflateInternal(inflater, R.layout.dialog_add_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false into the shared inflation path.
    return ViewDataBinding.<DialogAddRecordBinding>inflateInternal(inflater, R.layout.dialog_add_record, null, false, component);
  }

  public static DialogAddRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogAddRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing dialog_add_record root view and casts the result to this class.
    return (DialogAddRecordBinding)bind(component, view, R.layout.dialog_add_record);
  }
}
