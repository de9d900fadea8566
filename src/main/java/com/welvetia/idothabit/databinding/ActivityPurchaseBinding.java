/*
 * Binds the purchase screen layout, which holds a toolbar, a fragment container and two included
 * sub-layouts: an error text and a loading indicator. Each included sub-layout is wrapped in its
 * own binding class. bind first finds the include's root by id, then delegates to that binding's
 * bind, which checks the include's own children. A failure inside a nested bind escapes directly
 * from that bind and does not reach this class's missing-id message. inflate inflates the layout
 * and then passes its root to bind.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.activity_purchase: toolbar, fragment container, and the included loading
 * indicator and error text.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included error layout; its views are reached through this object rather
   * than directly on this class.
   */
  @NonNull
  public final ErrorTextviewLayoutBinding errorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LoadingIndicatorLayoutBinding loadingLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorTextviewLayoutBinding errorLayout,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LoadingIndicatorLayoutBinding loadingLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView runs only when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_layout;
      // Found as a plain View because it is the root of an included layout; its concrete type is
      // decided by the nested binding.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind. If that layout is missing one of its required
      // children, the exception is thrown there, with that layout's missing id in the message.
      ErrorTextviewLayoutBinding binding_errorLayout = ErrorTextviewLayoutBinding.bind(errorLayout);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as the error layout: the include's root is wrapped, so the loading views are
      // reached through loadingLayout.
      LoadingIndicatorLayoutBinding binding_loadingLayout = LoadingIndicatorLayoutBinding.bind(loadingLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a CoordinatorLayout for the
      // cast to pass.
      return new ActivityPurchaseBinding((CoordinatorLayout) rootView, binding_errorLayout,
          fragmentContainer, binding_loadingLayout, toolbar);
    }
    // Names the id that was last set before the break, which is always the first missing view of
    // this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
