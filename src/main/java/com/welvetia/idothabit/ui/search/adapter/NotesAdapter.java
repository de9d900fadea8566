/*
 * Shows notes in a RecyclerView backed by a live Realm collection and lets a text filter swap in a
 * new Realm query. Each bind copies a Note into a NoteViewModel held by its holder. The holder's
 * helpers then read that view model to tint the title-initial badge, format the creation time,
 * look up a favorite Record for the same habit and day, and show an archive icon. NoteFilter
 * computes nothing on its worker thread; on publish it forwards the constraint to filterResults,
 * which runs an async Realm query and hands the result to updateData. Item clicks report the bound
 * view model to the Listener.
 */
package com.welvetia.idothabit.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.Note;
import com.welvetia.idothabit.data.models.Record;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.databinding.ItemNoteBinding;
import com.welvetia.idothabit.utils.DateTimeUtil;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.Objects;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateUtils;

import timber.log.Timber;

public class NotesAdapter extends RealmRecyclerViewAdapter<Note, RecyclerView.ViewHolder> implements Filterable {


    /**
     * Used to load the star and archive drawables and to format the hour of notes created today.
     */
    private final Context context;
    /**
     * Queried on every bind for a matching favorite Record and on every filter run.
     */
    private final Realm realm;
    private final Listener listener;

    public NotesAdapter(Context context,
                        Realm realm,
                        @Nullable OrderedRealmCollection<Note> data,
                        Listener listener) {
        // Passing true keeps the adapter listening to its Realm collection, so changes to it
        // refresh the list without manual notify calls, including the async results later set by
        // updateData.
        super(data, true);

        this.context = context;
        this.realm = realm;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemNoteBinding itemNoteBinding = ItemNoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new NoteViewHolder(itemNoteBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Bind is only asked for positions below the item count, which comes from this same
        // collection, so the get stays in range.
        Note note = Objects.requireNonNull(getData()).get(position);

        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;

        noteViewHolder.binding.textviewTitleinitial.setText(String.valueOf(note.getHabit().getTitle().charAt(0)));

        noteViewHolder.binding.textviewTitle.setText(note.getHabit().getTitle());

        noteViewHolder.binding.textviewNote.setText(note.getNote());

        // The view model must be set before the four helpers below, since each reads it rather
        // than the Note; it is also what the click listener sends.
        noteViewHolder.viewModel = Note.toViewModel(note);

        noteViewHolder.updateTitleInitialBackground();
        noteViewHolder.initDateTimeView();
        noteViewHolder.initFavoriteImageIndicator();
        noteViewHolder.initArchiveImageIndicator();

    }


    /**
     * Holders are reused across positions, so each helper sets its views in both directions
     * instead of only turning things on.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {

        ItemNoteBinding binding;
        NoteViewModel viewModel;

        public NoteViewHolder(ItemNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The lambda reads viewModel when the row is clicked, not when the holder is created,
            // so a recycled holder reports the note it currently shows.
            itemView.setOnClickListener(v -> listener.onClickItem(viewModel));
        }


        private void updateTitleInitialBackground() {
            try {
                // mutate() gives this view its own drawable state so the tint does not spread to
                // other badges sharing the same background resource.
                Drawable drawable = binding.textviewTitleinitial.getBackground().mutate();
                // Color.parseColor throws IllegalArgumentException on an unparsable color string;
                // the catch logs it and leaves the badge untinted by this bind.
                DrawableCompat.setTint(drawable, Color.parseColor(viewModel.getHabitViewModel().getDotColor()));
            } catch (Exception e) {
                Timber.e(e);
            }
        }


        //If the note was created today, show the hour time format
        //if it is from another year, show the month, day and year format
        //otherwise show the month and day format
        private void initDateTimeView() {

            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(System.currentTimeMillis());

            Calendar dateTimeCalendar = Calendar.getInstance();
            dateTimeCalendar.setTime(viewModel.getCreated());

            // isSameDay compares era, year and day of year, so a note from this date in an earlier
            // year falls through to the year check.
            if (DateUtils.isSameDay(nowCalendar, dateTimeCalendar)) {
                String formattedDateTimeValue = String.valueOf(DateTimeUtil.formatHourMin(context, dateTimeCalendar));
                binding.textviewTime.setText(formattedDateTimeValue);
            } else {

                int year = nowCalendar.get(Calendar.YEAR);
                if (year != dateTimeCalendar.get(Calendar.YEAR)) {
                    //2/22/2017 format
                    String formattedDateTimeValue = DateTimeUtil.formatDate("M/d/yyyy", dateTimeCalendar.getTimeInMillis());
                    binding.textviewTime.setText(formattedDateTimeValue);
                } else {
                    // Feb 22
                    String formattedDateTimeValue = DateTimeUtil.formatDate("MMM d", dateTimeCalendar.getTimeInMillis());
                    binding.textviewTime.setText(formattedDateTimeValue);
                }
            }

        }

        private void initFavoriteImageIndicator() {
            try {
                // Looks for a Record of the same habit on the note's day, month and year that is
                // flagged as favorite; findFirst returns null when there is none.
                Record record = realm.where(Record.class)
                        .equalTo("habit.id", viewModel.getHabitViewModel().getId())
                        .equalTo("dayOfMonth", viewModel.getDayOfMonth())
                        .equalTo("month", viewModel.getMonth())
                        .equalTo("year", viewModel.getYear())
                        .equalTo("favorites", true)
                        .findFirst();

                // Set both ways because a recycled holder may still carry the star from a previous
                // bind.
                binding.imageviewFavorite.setVisibility(record != null ? View.VISIBLE : View.GONE);

                if (record != null) {
                    // getDrawable may return null, hence requireNonNull; mutate keeps this tint
                    // off other users of the same star resource.
                    Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_star_24dp)).mutate();
                    DrawableCompat.setTint(drawable, Color.parseColor(viewModel.getHabitViewModel().getDotColor()));
                    binding.imageviewFavorite.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        private void initArchiveImageIndicator() {
            try {
                // Same both-ways rule as the star: archived habits show the icon, others hide it.
                binding.imageviewArchive.setVisibility(viewModel.getHabitViewModel().isArchive() ? View.VISIBLE : View.GONE);

                if (viewModel.getHabitViewModel().isArchive()) {
                    Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_archive_toolbar_24)).mutate();
                    DrawableCompat.setTint(drawable, Color.parseColor(viewModel.getHabitViewModel().getDotColor()));
                    binding.imageviewArchive.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

    }

    @Override
    public Filter getFilter() {
        // A new NoteFilter per call; it holds no state besides the adapter.
        return new NoteFilter(this);
    }

    private void filterResults(@Nullable String text) {
        // The text is lowercased and trimmed, so "  Run " searches for "run"; null and a blank
        // string after trimming both mean show everything.
        text = text == null ? null : text.toLowerCase().trim();
        RealmQuery<Note> query = realm.where(Note.class);
        if (text == null || "".equals(text)) {
            // Without a search term every note with non-null, non-empty text is listed, newest
            // created first.
            query.isNotEmpty("note").isNotNull("note").sort("created", Sort.DESCENDING);
        } else {
            // Case.INSENSITIVE contains matches the term anywhere in the note text, so "run"
            // matches "Morning Run done"; ordering is the same as the unfiltered list.
            query.contains("note", text, Case.INSENSITIVE).isNotNull("note").isNotEmpty("note").sort("created", Sort.DESCENDING);
        }
        // findAllAsync returns at once with results that load in the background; updateData swaps
        // the collection and the auto-update listener redraws when they arrive.
        updateData(query.findAllAsync());
    }

    private static class NoteFilter extends Filter {

        private final NotesAdapter adapter;

        private NoteFilter(NotesAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on a worker thread, so no Realm work happens here; the empty
            // FilterResults only satisfies the Filter contract.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls publishResults on the UI thread, which keeps the Realm query off the
            // worker thread, since a Realm instance is confined to the thread that opened it.
            adapter.filterResults(constraint == null ? null : constraint.toString());
        }
    }

    /**
     * Receives the view model of the clicked note.
     */
    public interface Listener {
        void onClickItem(NoteViewModel noteViewModel);
    }
}
