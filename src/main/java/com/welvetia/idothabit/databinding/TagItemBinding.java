/*
 * Inflates tag_item, or wraps an existing view, into a binding with a MaterialCardView root and
 * four required children: a FlexboxLayout, an ImageView and two TextViews. Both inflate overloads
 * call bind, which looks up the children one at a time in declaration order and calls the
 * constructor only after all four have been found. A missing child causes a NullPointerException
 * naming the first one absent.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.welvetia.idothabit.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by R.id.flexbox; this is the first child checked, so a layout without it fails before
   * any other lookup.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  /**
   * The ImageView under R.id.imageview_item_remove.
   */
  @NonNull
  public final ImageView imageviewItemRemove;

  /**
   * The TextView under R.id.textview_item_name.
   */
  @NonNull
  public final TextView textviewItemName;

  /**
   * The TextView under R.id.textview_tag_addhabit, checked last.
   */
  @NonNull
  public final TextView textviewTagAddhabit;

  private TagItemBinding(@NonNull MaterialCardView rootView, @NonNull FlexboxLayout flexbox,
      @NonNull ImageView imageviewItemRemove, @NonNull TextView textviewItemName,
      @NonNull TextView textviewTagAddhabit) {
    this.rootView = rootView;
    this.flexbox = flexbox;
    this.imageviewItemRemove = imageviewItemRemove;
    this.textviewItemName = textviewItemName;
    this.textviewTagAddhabit = textviewTagAddhabit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false; a null parent together
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run in the order flexbox, imageview_item_remove, textview_item_name,
    // textview_tag_addhabit. For example, if the first two are found and textview_item_name is
    // missing, id holds R.id.textview_item_name at the break, so the message names it and
    // textview_tag_addhabit is never looked up.
    missingId: {
      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.imageview_item_remove;
      ImageView imageviewItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageviewItemRemove == null) {
        break missingId;
      }

      id = R.id.textview_item_name;
      TextView textviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemName == null) {
        break missingId;
      }

      id = R.id.textview_tag_addhabit;
      TextView textviewTagAddhabit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTagAddhabit == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; any other root type throws a ClassCastException
      // here, even after all four children were found.
      return new TagItemBinding((MaterialCardView) rootView, flexbox, imageviewItemRemove,
          textviewItemName, textviewTagAddhabit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
