/*
 * Binding for dialog_write_tag, exposing a button, two GifImageView animations, an icon and a
 * message text. The static inflate overloads inflate the layout and the bind overloads wrap a view
 * tree that already exists. Each passes R.layout.dialog_write_tag to ViewDataBinding, which builds
 * the concrete subclass and hands the five views to the protected constructor. Overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdetec.nfctools.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DialogWriteTagBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnEnableNfc;

  @NonNull
  public final GifImageView gifLeft;

  @NonNull
  public final GifImageView gifRight;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * gifLeft and gifRight have the same type, so the caller must pass them in the declared order. A
   * swap still compiles but exchanges the two views.
   */
  protected DialogWriteTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnEnableNfc, GifImageView gifLeft, GifImageView gifRight,
      AppCompatImageView ivIcon, AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnableNfc = btnEnableNfc;
    this.gifLeft = gifLeft;
    this.gifRight = gifRight;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogWriteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, and root only lends layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWriteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, and it is forwarded unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_write_tag, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWriteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWriteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root view comes back detached and the caller decides where it goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_write_tag, null, false, component);
  }

  @NonNull
  public static DialogWriteTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWriteTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_write_tag layout.
    return (DialogWriteTagBinding)bind(component, view, R.layout.dialog_write_tag);
  }
}
