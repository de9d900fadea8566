/*
 * Connects the markerview_chart layout to its marker TextView under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which finds textview_marker and wraps it with the
 * root, or throws if the marker view is absent. Callers set the marker text through textviewMarker
 * and use getRoot to display it.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class MarkerviewChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewMarker;

  private MarkerviewChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewMarker) {
    this.rootView = rootView;
    this.textviewMarker = textviewMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerviewChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerviewChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params without attaching, and a true attachToParent requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.markerview_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerviewChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // There is one required view, so any break leaves id equal to R.id.textview_marker.
    missingId: {
      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new MarkerviewChartBinding((LinearLayout) rootView, textviewMarker);
    }
    // The message resolves the ID to its package:id/textview_marker name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
