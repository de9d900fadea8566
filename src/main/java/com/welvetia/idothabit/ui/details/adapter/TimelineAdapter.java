/*
 * Lists timeline entries for one habit, one row per entry with its date, notes, a marker and a
 * done/undone action icon. An entry may lack a record; its marker and icon then show the alternate
 * badge, with the icon tinted from the theme. Otherwise the marker is a star for a favorite and a
 * check badge if not, and marker and icon take the habit's dot color when done and the preference
 * skip color when not. Clicks on the notes area, more icon and action icon reach the owning
 * fragment with the row's entry. updateData replaces list and habit and redraws all rows.
 */
package com.welvetia.idothabit.ui.details.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.TimelineViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.databinding.ItemTimelineBinding;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.utils.ColorUtil;
import com.welvetia.idothabit.utils.DateTimeUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private final TimelineFragment fragment;
    private List<TimelineViewModel> timelineViewModels;
    private final PreferencesHelper preferencesHelper;
    private HabitViewModel habitViewModel;

    public TimelineAdapter(TimelineFragment fragment,
                           PreferencesHelper preferencesHelper,
                           List<TimelineViewModel> timelineViewModels,
                           HabitViewModel habitViewModel) {
        this.fragment = fragment;
        this.preferencesHelper = preferencesHelper;
        // Copied so changes to the caller's list show only after updateData.
        this.timelineViewModels = new ArrayList<>(timelineViewModels);
        this.habitViewModel = habitViewModel;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final var binding = ItemTimelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder draws its line once for this view type; since types follow position, a
        // recycled holder only serves rows that need the same line shape.
        return new TimelineViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        var timelineViewModel = timelineViewModels.get(position);
        // The round trip through Calendar hands the holder a new Date with the same time, not the
        // entry's own object.
        var date = Calendar.getInstance();
        date.setTime(timelineViewModel.getDate());

        holder.binding.linearlayoutTimelineNotesarea.setOnClickListener(v -> fragment.onClickTimelineCard(timelineViewModel));
        // Unlike the other two callbacks, this one also receives the clicked view.
        holder.binding.more.setOnClickListener(v -> fragment.onClickMoreIcon(timelineViewModel, v));
        holder.binding.imageviewItemDoneorundone.setOnClickListener(v -> fragment.onClickDoneOrUndoneIcon(timelineViewModel));
        holder.setTimelineDate(date.getTime());
        holder.setTimelineNote(timelineViewModel.getNoteViewModels());
        holder.setTimelineMarker(timelineViewModel.getRecordViewModel(), habitViewModel);
        holder.setActionDoneUndoneIcon(timelineViewModel.getRecordViewModel(), habitViewModel);
    }

    public void updateData(List<TimelineViewModel> timelineViewModels,
                           HabitViewModel habitViewModel) {
        this.timelineViewModels = new ArrayList<>(timelineViewModels);
        this.habitViewModel = habitViewModel;
        // Redraws every row, which also refreshes the line shapes at the ends when the count
        // changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timelineViewModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The line shape comes from the position and the current count, so inserting or removing
        // entries can change the type of existing rows.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        ItemTimelineBinding binding;

        public TimelineViewHolder(ItemTimelineBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.timeline.initLine(viewType);
        }

        private void setTimelineDate(Date date) {
            binding.timelineDate.setText(DateTimeUtil.formatDate("d-MMM-yyyy", date.getTime()));
            // The current time is read at bind time, so a row keeps its bold or normal style
            // across midnight until it is bound again.
            var today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            // isSameDay compares era, year and day of the year in the default time zone and
            // ignores the time of day.
            if (DateUtils.isSameDay(today.getTime(), date)) {
                binding.timelineDate.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // Resetting the style is needed because a recycled row that once showed today
                // would otherwise stay bold.
                binding.timelineDate.setTypeface(Typeface.defaultFromStyle((Typeface.NORMAL)));
            }
        }

        private void setTimelineNote(List<NoteViewModel> noteViewModels) {
            var note = new StringBuilder();
            // Empty notes are dropped; a newline separates each printed note from the one before.
            for (int i = 0; i < noteViewModels.size(); i++) {
                if (Boolean.FALSE.equals(TextUtils.isEmpty(noteViewModels.get(i).getNote()))) {
                    // Example: notes "read", null and "stretch" give "- read" and "- stretch" on
                    // two lines.
                    note.append(note.length() == 0 ? "- ": "\n- ").append(noteViewModels.get(i).getNote());
                }
            }
            binding.timelineNote.setText(note);
        }

        private void setTimelineMarker(RecordViewModel recordViewModel, HabitViewModel habitViewModel) {
            // Defaults for an entry without a record: the alternate badge in the habit's dot
            // color.
            Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_alternate_24dp);
            String colorDot = habitViewModel.getDotColor();
            if (recordViewModel != null) {
                drawable = recordViewModel.isFavorites() ?
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_24dp):
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_24dp);
                // A status code equal to DONE's picks the dot color and any other code picks the
                // skip color; Color.parseColor throws IllegalArgumentException on text it cannot
                // parse.
                colorDot =  recordViewModel.getHabitStatusType() == HabitStatusType.DONE.code ?
                        habitViewModel.getDotColor() : preferencesHelper.getPrefSkipHabitColor();
            }
            binding.timeline.setMarker(drawable);
            binding.timeline.setMarkerColor(Color.parseColor(colorDot));
        }

        private void setActionDoneUndoneIcon(RecordViewModel recordViewModel,
                                             HabitViewModel habitViewModel) {
            Drawable drawable;
            if (recordViewModel != null) {
                // mutate keeps the tint on this drawable alone instead of on every drawable that
                // shares the resource's state; requireNonNull throws if the resource cannot be
                // loaded.
                drawable = Objects.requireNonNull(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_24dp)).mutate();
                DrawableCompat.setTint(drawable, Color.parseColor(recordViewModel.getHabitStatusType() == HabitStatusType.DONE.code ?
                        habitViewModel.getDotColor() : preferencesHelper.getPrefSkipHabitColor()));
            } else {
                drawable = Objects.requireNonNull(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_alternate_24dp)).mutate();
                // The icon for an entry without a record is tinted from the theme's iconColor
                // attribute, not from the habit or the preferences.
                DrawableCompat.setTint(drawable, ColorUtil.getColorBaseOnTheme(fragment.requireContext(), R.attr.iconColor));
            }
            binding.imageviewItemDoneorundone.setImageDrawable(drawable);
        }
    }
}
