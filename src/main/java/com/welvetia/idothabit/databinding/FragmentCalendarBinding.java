/*
 * Holds typed references to the calendar screen layout: a ScrollView root with five required
 * children. These are a CalendarView, a LinearLayout, a MaterialButton, a MaterialCardView and a
 * SwitchMaterial. inflate builds the tree and hands its root to bind. bind resolves the five ids
 * in a fixed order and builds the holder through the private constructor. The first id that cannot
 * be found ends bind with a NullPointerException that carries that id's resource name, so a
 * partial binding is never returned.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welvetia.idothabit.R;

public final class FragmentCalendarBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as ScrollView because bind casts the
     * root to that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final LinearLayout linearlayoutCalendarNotelist;

    @NonNull
    public final MaterialButton materialbuttonCalendarNewnotes;

    @NonNull
    public final MaterialCardView materialcardviewCalendarNotes;

    @NonNull
    public final SwitchMaterial switchmaterialCalendarFilternotes;

    /**
     * Only bind calls this, after all five lookups have succeeded, so every argument is non-null.
     */
    private FragmentCalendarBinding(@NonNull ScrollView rootView, @NonNull CalendarView calendarView,
                                    @NonNull LinearLayout linearlayoutCalendarNotelist,
                                    @NonNull MaterialButton materialbuttonCalendarNewnotes,
                                    @NonNull MaterialCardView materialcardviewCalendarNotes,
                                    @NonNull SwitchMaterial switchmaterialCalendarFilternotes) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.linearlayoutCalendarNotelist = linearlayoutCalendarNotelist;
        this.materialbuttonCalendarNewnotes = materialbuttonCalendarNewnotes;
        this.materialcardviewCalendarNotes = materialcardviewCalendarNotes;
        this.switchmaterialCalendarFilternotes = switchmaterialCalendarFilternotes;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is false so inflate returns the ScrollView root itself rather than the parent.
        // Passing parent still gives the root layout params built from it.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so that after a break the exception can name the view
        // that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the constructor and
        // falling through to the exception.
        missingId: {
            // Lookups run in this order. If both calendar_view and
            // switchmaterial_calendar_filternotes are absent, only calendar_view is reported.
            id = R.id.calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.linearlayout_calendar_notelist;
            LinearLayout linearlayoutCalendarNotelist = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutCalendarNotelist == null) {
                break missingId;
            }

            id = R.id.materialbutton_calendar_newnotes;
            MaterialButton materialbuttonCalendarNewnotes = ViewBindings.findChildViewById(rootView, id);
            if (materialbuttonCalendarNewnotes == null) {
                break missingId;
            }

            id = R.id.materialcardview_calendar_notes;
            MaterialCardView materialcardviewCalendarNotes = ViewBindings.findChildViewById(rootView, id);
            if (materialcardviewCalendarNotes == null) {
                break missingId;
            }

            id = R.id.switchmaterial_calendar_filternotes;
            SwitchMaterial switchmaterialCalendarFilternotes = ViewBindings.findChildViewById(rootView, id);
            if (switchmaterialCalendarFilternotes == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView; any other type throws
            // ClassCastException even when all children were found.
            return new FragmentCalendarBinding((ScrollView) rootView, calendarView, linearlayoutCalendarNotelist,
                    materialbuttonCalendarNewnotes, materialcardviewCalendarNotes, switchmaterialCalendarFilternotes);
        }
        // Converts the numeric id into its full resource name, so the message is readable rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
