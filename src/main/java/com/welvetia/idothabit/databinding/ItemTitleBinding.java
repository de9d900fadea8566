/*
 * Connects the item_title layout to typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up the archive image and the three text views and stores them with
 * the root in a holder whose fields never change. bind either returns a holder with every field
 * set or throws, so callers never get a partial binding.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewArchive;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTitleinitial;

  private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewArchive,
      @NonNull TextView textviewDescription, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTitleinitial) {
    this.rootView = rootView;
    this.imageviewArchive = imageviewArchive;
    this.textviewDescription = textviewDescription;
    this.textviewTitle = textviewTitle;
    this.textviewTitleinitial = textviewTitleinitial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still naming the view that was
    // not found, so the constructor is skipped and control reaches the throw.
    missingId: {
      id = R.id.imageview_archive;
      ImageView imageviewArchive = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArchive == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_titleinitial;
      TextView textviewTitleinitial = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleinitial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemTitleBinding((LinearLayout) rootView, imageviewArchive, textviewDescription,
          textviewTitle, textviewTitleinitial);
    }
    // Example: if textview_title is absent, id holds R.id.textview_title, and the message ends
    // with its full name in the package:id/textview_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
