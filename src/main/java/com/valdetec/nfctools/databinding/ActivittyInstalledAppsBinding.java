/*
 * Gives typed access to the two views of R.layout.activitty_installed_apps, a ProgressBar and a
 * RecyclerView, either by inflating that layout or by attaching to a copy that is already
 * inflated. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the variant that takes one, which hands
 * the work to ViewDataBinding. The object returned is a concrete subclass looked up by layout id,
 * because this class is abstract and its constructor is protected.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valdetec.nfctools.R;

public abstract class ActivittyInstalledAppsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * Receives views that a subclass has already located in the layout and stores them unchanged;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivittyInstalledAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoader, RecyclerView rvApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoader = pbLoader;
    this.rvApps = rvApps;
  }

  @NonNull
  public static ActivittyInstalledAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivittyInstalledAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ActivittyInstalledAppsBinding>inflateInternal(inflater, R.layout.activitty_installed_apps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivittyInstalledAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivittyInstalledAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so no parent
    // layout parameters are applied.
    return ViewDataBinding.<ActivittyInstalledAppsBinding>inflateInternal(inflater, R.layout.activitty_installed_apps, null, false, component);
  }

  public static ActivittyInstalledAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivittyInstalledAppsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the class registered for this layout id.
    return (ActivittyInstalledAppsBinding)bind(component, view, R.layout.activitty_installed_apps);
  }
}
