/*
 * Binding for dialog_social_media, exposing a checkbox, a spinner, a TextInputLayout and a result
 * text view. Callers get it through the static inflate or bind overloads, which pass
 * R.layout.dialog_social_media to ViewDataBinding. The concrete subclass
 * DialogSocialMediaBindingImpl locates the four views and passes them to the protected
 * constructor. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
 */
package com.valdetec.nfctools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valdetec.nfctools.R;

public abstract class DialogSocialMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbUseShortUrl;

  @NonNull
  public final AppCompatSpinner spSocialNetworks;

  @NonNull
  public final TextInputLayout tilEntryText;

  @NonNull
  public final AppCompatTextView tvResult;

  /**
   * DialogSocialMediaBindingImpl calls this with views taken from its bindings array. The checkbox
   * is at index 3, the spinner at 1, the TextInputLayout at 2 and the result text at 4, so the
   * parameter order and those indexes must stay in step.
   */
  protected DialogSocialMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbUseShortUrl, AppCompatSpinner spSocialNetworks,
      TextInputLayout tilEntryText, AppCompatTextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbUseShortUrl = cbUseShortUrl;
    this.spSocialNetworks = spSocialNetworks;
    this.tilEntryText = tilEntryText;
    this.tvResult = tvResult;
  }

  @NonNull
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_media, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_media, null, false, component);
  }

  @NonNull
  public static DialogSocialMediaBinding bind(@NonNull View view) {
    // Delegates with the default component. The view must be the root of a dialog_social_media
    // layout, or the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSocialMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSocialMediaBinding)bind(component, view, R.layout.dialog_social_media);
  }
}
