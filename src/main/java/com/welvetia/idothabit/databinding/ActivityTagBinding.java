/*
 * Binds the tag screen's layout: an ExtendedFloatingActionButton, a FragmentContainerView and a
 * toolbar under a CoordinatorLayout root. inflate creates the view tree and delegates to bind.
 * bind looks the three views up by id and returns a binding only when all are present; otherwise
 * it throws, naming the first id not found.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welvetia.idothabit.R;

public final class ActivityTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton extendedfloatingactionbuttonTagNew;

  /**
   * R.id.fragment_container is a single id value shared by every layout that uses that name. The
   * lookup stays correct because it searches only beneath this layout's root.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton extendedfloatingactionbuttonTagNew,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.extendedfloatingactionbuttonTagNew = extendedfloatingactionbuttonTagNew;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view manually, so bind always gets the inflated
   * layout's root. A true attachToParent needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is the floating action button, then fragment_container, then toolbar. If the button
    // alone is missing, id is R.id.extendedfloatingactionbutton_tag_new at the break, and the
    // other two are never checked.
    missingId: {
      id = R.id.extendedfloatingactionbutton_tag_new;
      ExtendedFloatingActionButton extendedfloatingactionbuttonTagNew = ViewBindings.findChildViewById(rootView, id);
      if (extendedfloatingactionbuttonTagNew == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a CoordinatorLayout.
      return new ActivityTagBinding((CoordinatorLayout) rootView,
          extendedfloatingactionbuttonTagNew, fragmentContainer, toolbar);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
