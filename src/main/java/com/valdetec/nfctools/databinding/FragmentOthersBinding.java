/*
 * Binding for the fragment_others layout, exposing a RecyclerView, a message text and a container
 * for empty content. A caller gets it through the static inflate overloads, or through bind when
 * the view already exists. All of them pass R.layout.fragment_others to ViewDataBinding, which
 * creates the concrete subclass and fills the three final fields through the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valdetec.nfctools.R;

public abstract class FragmentOthersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final LinearLayoutCompat vContentEmpty;

  /**
   * The subclass has already found the views before this runs, and the fields are final, so they
   * cannot be reassigned.
   */
  protected FragmentOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroups, AppCompatTextView tvMessage, LinearLayoutCompat vContentEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroups = rvGroups;
    this.tvMessage = tvMessage;
    this.vContentEmpty = vContentEmpty;
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a fragment's onCreateView, pass the container with attachToRoot false, because the
    // fragment system attaches the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_others, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_others, null, false, component);
  }

  @NonNull
  public static FragmentOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_others.
    return (FragmentOthersBinding)bind(component, view, R.layout.fragment_others);
  }
}
