/*
 * Builds the note dialogs shared by fragments that show a habit's days: a chooser for a day with
 * several notes, an edit dialog, a create dialog and a read-only view. A tapped timeline card goes
 * to create, choose or edit depending on how many notes the day holds, and the view dialog can
 * hand off to the edit dialog. The dialogs only collect and check input. The finished note, or the
 * id to delete, goes to the three abstract hooks the subclass implements. A Calendar passed into
 * the edit or create dialog is changed in place when the user picks another date.
 */
package com.welvetia.idothabit.ui.details.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.TimelineViewModel;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/* Base for fragments that show note dialogs; subclasses handle
   creating, updating and deleting the notes */
public abstract class BaseNote extends BaseFragment {

    /**
     * Kept in a field so the row click listeners can dismiss the list. The listeners are built
     * before the dialog exists, but the field is assigned before show, so it is set by the time
     * any row can be tapped.
     */
    private AlertDialog chooseNotesDialog;



    /**
     * Receives the id of the note the user chose to delete from the edit or view dialog.
     */
    protected abstract void onDeleteNote(String id);

    /**
     * Receives a new note from a create dialog that passed its check, carrying a fresh random id.
     */
    protected abstract void onCreateNote(NoteViewModel note);

    /**
     * Receives the same note instance that was given to the edit dialog, with its text and date
     * replaced.
     */
    protected abstract void onUpdateNote(NoteViewModel note);

    /**
     * Writes the text and the calendar's day, month and year into the given note and returns that
     * same object, so the caller's instance changes too. Month is stored zero-based, as Calendar
     * gives it, so January is 0. Created takes the full time, including whatever time of day the
     * calendar carries.
     */
    private NoteViewModel updateNote(String notes, Calendar calendar, NoteViewModel note){
        note.setNote(notes);
        note.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        note.setMonth(calendar.get(Calendar.MONTH));
        note.setYear(calendar.get(Calendar.YEAR));
        note.setCreated(calendar.getTime());
        return note;
    }


    /**
     * Builds a new note for the habit with a random UUID string as its id. The date fields come
     * from the calendar as in updateNote, so month is zero-based here too.
     */
    private NoteViewModel composeNote(String notes, HabitViewModel habitViewModel, Calendar calendar) {
        return NoteViewModel.builder()
                .id(UUID.randomUUID().toString())
                .habitViewModel(habitViewModel)
                .note(notes)
                .dayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
                .month(calendar.get(Calendar.MONTH))
                .year(calendar.get(Calendar.YEAR))
                .created(calendar.getTime())
                .build();
    }

    /**
     * Starts from a fresh Calendar set to the card's date, so date edits in the dialog leave the
     * timeline model alone. With no notes the create dialog opens, with exactly one note its edit
     * dialog opens at once, and with two or more a chooser opens first. The note list must be
     * non-null.
     */
    @SuppressLint("InflateParams")
    protected void onClickTimelineCard(HabitViewModel habitViewModel, TimelineViewModel timelineViewModel) {
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(timelineViewModel.getDate());
        List<NoteViewModel> notes = timelineViewModel.getNoteViewModels();
        if (Boolean.TRUE.equals(notes.isEmpty())) {
            showCreateNotesDialog(habitViewModel, dayCalendar);
        } else {
            if (notes.size() > 1) {
                showChooseNotesToEditDialog(notes, dayCalendar);
            } else {
                NoteViewModel note = notes.get(0);
                showUpdateNotesDialog(note, dayCalendar);
            }
        }
    }

    /**
     * Lists one tappable row per note; tapping a row opens that note's edit dialog and closes the
     * list. All rows share the calendar passed in, so the edit dialog starts at that day rather
     * than at each note's own created date.
     */
    @SuppressLint("InflateParams")
    protected void showChooseNotesToEditDialog(List<NoteViewModel> notes, Calendar calendar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View titleDialog = getLayoutInflater().inflate(R.layout.notes_custom_title_dialog, null);
        View view = getLayoutInflater().inflate(R.layout.notes_list_display_dialog, null);
        builder.setCustomTitle(titleDialog);
        builder.setView(view);
        TextView tv_title = titleDialog.findViewById(R.id.textview_dialog_title);
        tv_title.setText(R.string.choose_notes_to_edit);

        LinearLayout ll_notes = view.findViewById(R.id.notesHolderLayout);
        for (NoteViewModel note : notes) {
            View itemview = getLayoutInflater().inflate(R.layout.note_item_display_dialog, ll_notes, false);
            // The row's note travels in its tag, which the click listener reads back.
            itemview.setTag(note);
            TextView tv_note = itemview.findViewById(R.id.noteTextView);
            // A note with empty text leaves the row's text as the layout sets it.
            if (Boolean.FALSE.equals(TextUtils.isEmpty(note.getNote()))) {
                tv_note.setText(note.getNote());
            }
            itemview.setOnClickListener(v -> {
                NoteViewModel tappedNote = (NoteViewModel) v.getTag();
                showUpdateNotesDialog(tappedNote, calendar);
                chooseNotesDialog.dismiss();
            });
            ll_notes.addView(itemview);
        }
        // The only button just closes the list.
        builder.setPositiveButton(R.string.str_close, (dialog, which) -> dialog.dismiss());
        chooseNotesDialog = builder.create();
        chooseNotesDialog.show();
    }


    /**
     * Edit dialog, prefilled with the note's text and showing the calendar's date. The date icon
     * opens a picker that writes the chosen day, month and year into that calendar and keeps its
     * time of day. Update checks the text and passes the changed note to onUpdateNote, Delete
     * passes only the id to onDeleteNote, and Cancel closes the dialog. Because the calendar is
     * changed in place, a caller that reuses it sees the picked date afterwards.
     */
    @SuppressLint("InflateParams")
    protected void showUpdateNotesDialog(NoteViewModel note, Calendar calendar) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        View titleDialog = getLayoutInflater().inflate(R.layout.layout_dialogeditabledatetitle, null);
        View view = getLayoutInflater().inflate(R.layout.layout_dialogeditablenote, null);
        dialogBuilder.setCustomTitle(titleDialog);
        dialogBuilder.setView(view);

        TextView tv_title = titleDialog.findViewById(R.id.textview_dialog_title);
        TextView tv_date = titleDialog.findViewById(R.id.textview_dialog_date);
        TextView tv_year = titleDialog.findViewById(R.id.textview_dialog_year);
        ImageView imgv_editdate = titleDialog.findViewById(R.id.imageview_dialog_editdate);
        EditText edt_notes = view.findViewById(R.id.edittext_note);

        tv_title.setText(getString(R.string.str_update_notes));
        tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        tv_date.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
        edt_notes.setText(note.getNote());

        // Tapping the field clears the error left by a failed save.
        edt_notes.setOnClickListener(v -> edt_notes.setError(null));
        imgv_editdate.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (datePicker, year, month, dayOfMonth) -> {
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                tv_date.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            datePickerDialog.show();
        });


        // No listener is set here because a builder listener closes the dialog on every click. The
        // real listener is attached in the show listener below, once the button exists, so a
        // failed check keeps the dialog open.
        dialogBuilder.setPositiveButton(R.string.str_update, null);
        dialogBuilder.setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        // AlertDialog closes itself after a neutral-button click, so no dismiss call is needed.
        dialogBuilder.setNeutralButton(R.string.str_delete, (dialogInterface, i) -> onDeleteNote(note.getId()));
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                // An empty field becomes null and is rejected; only a field of length zero fails,
                // so text made only of spaces is accepted.
                String notes = edt_notes.getText().length() == 0 ? null : edt_notes.getText().toString();
                if (notes == null || notes.isEmpty()) {
                    edt_notes.setError(getString(R.string.str_empty_notes));
                    edt_notes.requestFocus();
                } else {
                    // updateNote changes this same note object before it is handed on.
                    NoteViewModel updatedNote = updateNote(notes,calendar,note);
                    onUpdateNote(updatedNote);
                    dialogInterface.dismiss();
                }
            });
        });
        dialog.show();
    }


    /**
     * Uses the same layout and date picking as the edit dialog, but starts with an empty field and
     * has no Delete button. Save builds a new note for the habit at the calendar's date, with a
     * random id, and passes it to onCreateNote.
     */
    @SuppressLint("InflateParams")
    protected void showCreateNotesDialog(HabitViewModel habitViewModel, Calendar calendar) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        View titleDialog = getLayoutInflater().inflate(R.layout.layout_dialogeditabledatetitle, null);
        View view = getLayoutInflater().inflate(R.layout.layout_dialogeditablenote, null);
        dialogBuilder.setCustomTitle(titleDialog);
        dialogBuilder.setView(view);

        TextView tv_title = titleDialog.findViewById(R.id.textview_dialog_title);
        TextView tv_date = titleDialog.findViewById(R.id.textview_dialog_date);
        TextView tv_year = titleDialog.findViewById(R.id.textview_dialog_year);
        ImageView imgv_editdate = titleDialog.findViewById(R.id.imageview_dialog_editdate);
        EditText edt_notes = view.findViewById(R.id.edittext_note);

        tv_title.setText(getString(R.string.str_new_notes));
        tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        tv_date.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));

        edt_notes.setOnClickListener(v -> edt_notes.setError(null));
        imgv_editdate.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (datePicker, year, month, dayOfMonth) -> {
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                tv_date.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            datePickerDialog.show();
        });


        // The listener is attached after show, as in the edit dialog, so an empty note keeps the
        // dialog open.
        dialogBuilder.setPositiveButton(R.string.str_save, null);
        dialogBuilder.setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                String notes = edt_notes.getText().length() == 0 ? null : edt_notes.getText().toString();
                if (notes == null || notes.isEmpty()) {
                    edt_notes.setError(getString(R.string.str_empty_notes));
                    edt_notes.requestFocus();
                } else {
                    NoteViewModel newNote = composeNote(notes,habitViewModel,calendar);
                    onCreateNote(newNote);
                    dialogInterface.dismiss();
                }
            });
        });
        dialog.show();
    }

    /**
     * Read-only view of one note, dated by its created time. Update opens the edit dialog with a
     * calendar built from that time, so a date picked there changes only this local copy until
     * updateNote copies it into the note. Delete passes the id to onDeleteNote.
     */
    @SuppressLint("InflateParams")
    protected void showViewNoteDialog(NoteViewModel note) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        View titleDialog = getLayoutInflater().inflate(R.layout.layout_dialogdatetitle, null);
        View view = getLayoutInflater().inflate(R.layout.layout_dialogreadonlynote, null);
        dialogBuilder.setCustomTitle(titleDialog);
        dialogBuilder.setView(view);

        TextView tv_title = titleDialog.findViewById(R.id.textview_dialog_title);
        TextView tv_date = titleDialog.findViewById(R.id.textview_dialog_date);
        TextView tv_year = titleDialog.findViewById(R.id.textview_dialog_year);
        TextView tv_note = view.findViewById(R.id.textview_note);

        Calendar cal = Calendar.getInstance();
        cal.setTime(note.getCreated());

        tv_title.setText(getString(R.string.str_notes));
        tv_year.setText(String.valueOf(cal.get(Calendar.YEAR)));
        tv_date.setText(DateTimeUtil.formatDate("EEE, MMM d", cal.getTimeInMillis()));
        tv_note.setText(note.getNote());


        dialogBuilder.setPositiveButton(R.string.str_update, ((dialogInterface, i) -> {
            showUpdateNotesDialog(note, cal);
            dialogInterface.dismiss();
        }));
        dialogBuilder.setNeutralButton(R.string.str_delete, (dialogInterface, i) -> {
            onDeleteNote(note.getId());
            dialogInterface.dismiss();
        });
        dialogBuilder.setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        dialogBuilder.create().show();
    }
}
