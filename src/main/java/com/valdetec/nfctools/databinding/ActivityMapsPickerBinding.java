/*
 * Exposes a FloatingActionButton and a FragmentContainerView from R.layout.activity_maps_picker as
 * final fields. Callers get an instance from inflate, which creates the view tree, or from bind,
 * which wraps a tree that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating. ViewDataBinding does the inflation and
 * returns the concrete subclass mapped to the layout id, since this abstract class cannot be
 * instantiated directly.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdetec.nfctools.R;

public abstract class ActivityMapsPickerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Stores the views the subclass located; _root, the component and _localFieldCount are passed on
   * to ViewDataBinding.
   */
  protected ActivityMapsPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabSave, FragmentContainerView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabSave = fabSave;
    this.map = map;
  }

  @NonNull
  public static ActivityMapsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMapsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_maps_picker; attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<ActivityMapsPickerBinding>inflateInternal(inflater, R.layout.activity_maps_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMapsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityMapsPickerBinding>inflateInternal(inflater, R.layout.activity_maps_picker, null, false, component);
  }

  public static ActivityMapsPickerBinding bind(@NonNull View view) {
    // view is expected to be the root of an activity_maps_picker layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMapsPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ActivityMapsPickerBinding)bind(component, view, R.layout.activity_maps_picker);
  }
}
