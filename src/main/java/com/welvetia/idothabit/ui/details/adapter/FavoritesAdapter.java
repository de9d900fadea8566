/*
 * Shows a habit's favorite records as a timeline list, one row per entry with its date, a colored
 * check marker, its notes and a tinted star. Rows read from a private copy of the entry list and
 * from the current habit; updateData replaces both together and redraws every row. Clicks on a
 * row's notes area or star go back to the owning fragment with that row's models.
 */
package com.welvetia.idothabit.ui.details.adapter;

import android.graphics.Color;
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
import com.welvetia.idothabit.databinding.ItemFavoriteBinding;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder> {
    /**
     * Receives click callbacks and provides the context for loading drawables; requireContext
     * throws IllegalStateException if rows are bound while the fragment is detached.
     */
    private final FavoritesFragment fragment;
    private HabitViewModel habitViewModel;
    private List<TimelineViewModel> timelineViewModels;
    private final PreferencesHelper preferencesHelper;

    public FavoritesAdapter(FavoritesFragment fragment,
                            PreferencesHelper preferencesHelper,
                            List<TimelineViewModel> timelineViewModels,
                            HabitViewModel habitViewModel) {
        this.fragment = fragment;
        this.preferencesHelper = preferencesHelper;
        // Copied so later edits to the caller's list change no rows until updateData is called.
        this.timelineViewModels = new ArrayList<>(timelineViewModels);
        this.habitViewModel = habitViewModel;
    }

    @Override
    public FavoritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final var binding = ItemFavoriteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The view type is the timeline line type for this position, so the holder draws its line
        // once here; a recycled holder only serves positions of the same type.
        return new FavoritesViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(FavoritesViewHolder holder, int position) {
        TimelineViewModel timelineViewModel = timelineViewModels.get(position);
        RecordViewModel recordViewModel = timelineViewModel.getRecordViewModel();
        List<NoteViewModel> noteViewModels = timelineViewModel.getNoteViewModels();

        // Listeners are set again on every bind so a recycled row reports its current entry, not
        // the one it showed before.
        holder.binding.linearlayoutFavoriteNotesarea.setOnClickListener(v -> fragment.onClickTimelineCard(timelineViewModel));
        holder.binding.favorites.setOnClickListener(v -> fragment.onClickStarIcon(recordViewModel));
        holder.setTimelineDate(recordViewModel);
        holder.setTimelineMarker(recordViewModel);
        holder.setTimelineNote(noteViewModels);
        holder.setFavoritesDrawable(recordViewModel);
    }

    public void updateData(List<TimelineViewModel> timelineViewModels,
                           HabitViewModel habitViewModel) {
        this.timelineViewModels = new ArrayList<>(timelineViewModels);
        this.habitViewModel = habitViewModel;
        // A full refresh is needed because each row's line type depends on the item count, so rows
        // whose data did not change may still need a new line shape.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timelineViewModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Lets the timeline library choose the line shape from the position and the total count.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    class FavoritesViewHolder extends RecyclerView.ViewHolder {
        ItemFavoriteBinding binding;

        public FavoritesViewHolder(ItemFavoriteBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.timeline.initLine(viewType);
        }

        private void setTimelineDate(RecordViewModel recordViewModel) {
            if (recordViewModel != null) {
                // The pattern d-MMM-yyyy gives an unpadded day, the short month name and the full
                // year.
                binding.timelineDate.setText(DateTimeUtil.formatDate("d-MMM-yyyy", recordViewModel.getCreated().getTime()));
            }
        }

        private void setTimelineMarker(RecordViewModel recordViewModel) {
            var drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_24dp);
            // A record whose status code equals DONE's takes the habit's dot color; any other
            // status takes the skip color from preferences. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            String markerColor = recordViewModel.getHabitStatusType() == HabitStatusType.DONE.code ?
                    habitViewModel.getDotColor() : preferencesHelper.getPrefSkipHabitColor();
            binding.timeline.setMarker(drawable);
            binding.timeline.setMarkerColor(Color.parseColor(markerColor));
        }

        private void setTimelineNote(List<NoteViewModel> noteViewModels) {
            var note = new StringBuilder();
            for (int i = 0; i < noteViewModels.size(); i++) {
                // Skips empty or null notes; a newline separates each printed note from the one
                // before.
                if (Boolean.FALSE.equals(TextUtils.isEmpty(noteViewModels.get(i).getNote()))) {
                    // Example: notes "walk", "" and "run" give "- walk" and then "- run" on a
                    // second line.
                    note.append(note.length() == 0 ? "- " : "\n- ").append(noteViewModels.get(i).getNote());
                }
            }
            binding.timelineNote.setText(note);
        }

        private void setFavoritesDrawable(RecordViewModel recordViewModel) {
            // mutate gives this drawable its own state, so the tint below does not spread to other
            // drawables loaded from the same star resource; requireNonNull throws if the resource
            // cannot be loaded.
            Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_24dp)).mutate();
            DrawableCompat.setTint(drawable, Color.parseColor(recordViewModel.getHabitStatusType() == HabitStatusType.DONE.code ?
                    habitViewModel.getDotColor() : preferencesHelper.getPrefSkipHabitColor()));
            binding.favorites.setImageDrawable(drawable);
        }
    }
}
