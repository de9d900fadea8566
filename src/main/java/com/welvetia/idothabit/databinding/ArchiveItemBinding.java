/*
 * Binds one archive item layout whose root is a LinearLayout, not the CoordinatorLayout used by
 * the screen bindings. The binding exposes an inner LinearLayout, a remove ImageView and three
 * TextViews. inflate creates the item and bind resolves the five children by id. Because
 * construction happens only after every lookup succeeds, each field of a returned binding is
 * non-null; otherwise bind throws, naming the first missing id.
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

public final class ArchiveItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, and produced in bind by casting the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from the root itself, because findChildViewById matches only descendants; the root's
   * own id is never used for this field.
   */
  @NonNull
  public final LinearLayout itemDetails;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView textviewDateupdate;

  @NonNull
  public final TextView textviewHabittitle;

  @NonNull
  public final TextView textviewTotaldayscompleted;

  private ArchiveItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemDetails,
      @NonNull ImageView remove, @NonNull TextView textviewDateupdate,
      @NonNull TextView textviewHabittitle, @NonNull TextView textviewTotaldayscompleted) {
    this.rootView = rootView;
    this.itemDetails = itemDetails;
    this.remove = remove;
    this.textviewDateupdate = textviewDateupdate;
    this.textviewHabittitle = textviewHabittitle;
    this.textviewTotaldayscompleted = textviewTotaldayscompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the item LayoutParams from that parent while
   * leaving it unattached. Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run item_details, remove, then the three text views. If remove is missing, id is
    // R.id.remove at the break, and no text view is checked.
    missingId: {
      id = R.id.item_details;
      LinearLayout itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.textview_dateupdate;
      TextView textviewDateupdate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateupdate == null) {
        break missingId;
      }

      id = R.id.textview_habittitle;
      TextView textviewHabittitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHabittitle == null) {
        break missingId;
      }

      id = R.id.textview_totaldayscompleted;
      TextView textviewTotaldayscompleted = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotaldayscompleted == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ArchiveItemBinding((LinearLayout) rootView, itemDetails, remove,
          textviewDateupdate, textviewHabittitle, textviewTotaldayscompleted);
    }
    // Reached only after a break; the resource name of the missing id becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
