/*
 * Holds the views of one item_note row, a LinearLayout root plus two image views and four text
 * views, each found by id. Both inflate overloads pass the inflated layout to bind, which throws
 * if any child is absent, so every bound instance holds only non-null views.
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

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewArchive;

  @NonNull
  public final ImageView imageviewFavorite;

  @NonNull
  public final TextView textviewNote;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTitleinitial;

  private ItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewArchive,
      @NonNull ImageView imageviewFavorite, @NonNull TextView textviewNote,
      @NonNull TextView textviewTime, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTitleinitial) {
    this.rootView = rootView;
    this.imageviewArchive = imageviewArchive;
    this.imageviewFavorite = imageviewFavorite;
    this.textviewNote = textviewNote;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
    this.textviewTitleinitial = textviewTitleinitial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only. With attach false the call returns the layout root that
    // bind expects, and the manual addView then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent child. For
    // example, if both image views are found but textview_note is absent, the message names
    // textview_note and the later children are not searched.
    missingId: {
      id = R.id.imageview_archive;
      // findChildViewById searches all descendants of rootView, so the child need not be a direct
      // child of the root.
      ImageView imageviewArchive = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArchive == null) {
        break missingId;
      }

      id = R.id.imageview_favorite;
      ImageView imageviewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFavorite == null) {
        break missingId;
      }

      id = R.id.textview_note;
      TextView textviewNote = ViewBindings.findChildViewById(rootView, id);
      if (textviewNote == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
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

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemNoteBinding((LinearLayout) rootView, imageviewArchive, imageviewFavorite,
          textviewNote, textviewTime, textviewTitle, textviewTitleinitial);
    }
    // getResourceName yields the package:type/entry form of the id, so the message points at the
    // exact entry. This throw is the only way out of bind when a child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
