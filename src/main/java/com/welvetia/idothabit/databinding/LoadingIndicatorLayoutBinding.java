/*
 * Wraps the loading_indicator_layout layout, whose root is itself the ProgressBar. bind does no
 * child lookup, so getRoot and loading both return the same view object.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.idothabit.R;

public final class LoadingIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar loading;

  private LoadingIndicatorLayoutBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.loading_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check both fields could end up null. Failing
    // here keeps every binding holding a real view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The loading field reuses the root rather than searching for a child, and throws
    // ClassCastException if the root is not a ProgressBar.
    ProgressBar loading = (ProgressBar) rootView;
    return new LoadingIndicatorLayoutBinding((ProgressBar) rootView, loading);
  }
}
