/*
 * Holds direct references to the views of the habit details card layout, so callers can reach each
 * child without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind can also wrap a root that was inflated elsewhere. bind finds ten required child views
 * by id in a fixed order and builds the holder through the private constructor. The first id it
 * cannot find stops it with a NullPointerException that names that id. Every field is final, so a
 * binding stays tied to the one view tree it was made from.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.welvetia.idothabit.R;
import com.mikhaellopez.circleview.CircleView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class CardviewHabitDetailsBinding implements ViewBinding {
    /**
     * Same object as card, kept separately so that getRoot can return it with the card's own type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final CircleView circleView;

    @NonNull
    public final FrameLayout circleViewLayout;

    @NonNull
    public final CircularProgressBar circularProgressBar;

    @NonNull
    public final FlexboxLayout dotsLayout;

    @NonNull
    public final ImageView habitIconImageView;

    @NonNull
    public final TextView habitNameTextView;

    @NonNull
    public final ImageView imageviewHomeHabitstatus;

    @NonNull
    public final RelativeLayout relativelayoutHomeCountdotandhabitbutton;

    @NonNull
    public final TextView textviewHomeCountdotwithbutton;

    @NonNull
    public final TextView textviewHomeCountdotwithoutbutton;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching
     * here is null.
     */
    private CardviewHabitDetailsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
                                        @NonNull CircleView circleView, @NonNull FrameLayout circleViewLayout,
                                        @NonNull CircularProgressBar circularProgressBar,
                                        @NonNull FlexboxLayout dotsLayout, @NonNull ImageView habitIconImageView,
                                        @NonNull TextView habitNameTextView,
                                        @NonNull ImageView imageviewHomeHabitstatus,
                                        @NonNull RelativeLayout relativelayoutHomeCountdotandhabitbutton,
                                        @NonNull TextView textviewHomeCountdotwithbutton,
                                        @NonNull TextView textviewHomeCountdotwithoutbutton) {
        this.rootView = rootView;
        this.card = card;
        this.circleView = circleView;
        this.circleViewLayout = circleViewLayout;
        this.circularProgressBar = circularProgressBar;
        this.dotsLayout = dotsLayout;
        this.habitIconImageView = habitIconImageView;
        this.habitNameTextView = habitNameTextView;
        this.imageviewHomeHabitstatus = imageviewHomeHabitstatus;
        this.relativelayoutHomeCountdotandhabitbutton = relativelayoutHomeCountdotandhabitbutton;
        this.textviewHomeCountdotwithbutton = textviewHomeCountdotwithbutton;
        this.textviewHomeCountdotwithoutbutton = textviewHomeCountdotwithoutbutton;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CardviewHabitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static CardviewHabitDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. Passing false
        // for attach makes inflate return the layout root itself rather than the parent, and bind
        // needs that root.
        View root = inflater.inflate(R.layout.cardview_habit_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, not only a root produced by inflate, as
     * long as its children carry the expected ids.
     */
    @NonNull
    public static CardviewHabitDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // falling through to the exception below.
        missingId: {
            // The root must be a MaterialCardView; any other root type throws ClassCastException
            // before any child is searched.
            MaterialCardView card = (MaterialCardView) rootView;

            // Lookups run in this order. If both circleView and dots_layout are absent, only
            // circleView is reported.
            id = R.id.circleView;
            CircleView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.circleViewLayout;
            FrameLayout circleViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (circleViewLayout == null) {
                break missingId;
            }

            id = R.id.circularProgressBar;
            CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = R.id.dots_layout;
            FlexboxLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotsLayout == null) {
                break missingId;
            }

            id = R.id.habitIconImageView;
            ImageView habitIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (habitIconImageView == null) {
                break missingId;
            }

            id = R.id.habitNameTextView;
            TextView habitNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (habitNameTextView == null) {
                break missingId;
            }

            id = R.id.imageview_home_habitstatus;
            ImageView imageviewHomeHabitstatus = ViewBindings.findChildViewById(rootView, id);
            if (imageviewHomeHabitstatus == null) {
                break missingId;
            }

            // The relative layout and both count text views are all required, so a layout without
            // any one of them cannot be bound.
            id = R.id.relativelayout_home_countdotandhabitbutton;
            RelativeLayout relativelayoutHomeCountdotandhabitbutton = ViewBindings.findChildViewById(rootView, id);
            if (relativelayoutHomeCountdotandhabitbutton == null) {
                break missingId;
            }

            id = R.id.textview_home_countdotwithbutton;
            TextView textviewHomeCountdotwithbutton = ViewBindings.findChildViewById(rootView, id);
            if (textviewHomeCountdotwithbutton == null) {
                break missingId;
            }

            id = R.id.textview_home_countdotwithoutbutton;
            TextView textviewHomeCountdotwithoutbutton = ViewBindings.findChildViewById(rootView, id);
            if (textviewHomeCountdotwithoutbutton == null) {
                break missingId;
            }

            // rootView is cast again so that the same object fills both the root slot and the card
            // slot.
            return new CardviewHabitDetailsBinding((MaterialCardView) rootView, card, circleView, circleViewLayout,
                    circularProgressBar, dotsLayout, habitIconImageView, habitNameTextView, imageviewHomeHabitstatus,
                    relativelayoutHomeCountdotandhabitbutton, textviewHomeCountdotwithbutton,
                    textviewHomeCountdotwithoutbutton);
        }
        // Turns the numeric id into its full resource name, so the message shows a readable
        // identifier rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
