/*
 * RecyclerView adapter that lists archived habits, one row per model, showing the title, the span
 * between first and last update, and counts of days done and skipped. It works from its own copy
 * of the list, which notifyOnItemsChanged replaces wholesale. Each holder remembers the model it
 * last bound, so its remove icon and details area report that habit's id to the Listener at click
 * time.
 */
package com.welvetia.idothabit.ui.archive.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.data.models.vm.ArchiveViewModel;
import com.welvetia.idothabit.databinding.ArchiveItemBinding;
import com.welvetia.idothabit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ArchiveViewHolder> {
    private final List<ArchiveViewModel> archiveViewModels;
    private final ArchiveAdapter.Listener listener;

    public ArchiveAdapter(List<ArchiveViewModel> initArchiveViewModels, ArchiveAdapter.Listener listener) {
        // Copies the list so later edits to the caller's list don't reach the adapter without a
        // notify call.
        this.archiveViewModels = new ArrayList<>(initArchiveViewModels);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ArchiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ArchiveItemBinding binding = ArchiveItemBinding.inflate(layoutInflater, parent, false);

        return new ArchiveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArchiveViewHolder holder, int position) {
        ArchiveViewModel archiveViewModel = archiveViewModels.get(position);
        // Holders are recycled and rebound, so the bound model is stored here for the click
        // handlers to read when a click happens.
        holder.archiveViewModel = archiveViewModel;
        holder.setHabitTitle(archiveViewModel.getHabitTitle());
        holder.setDateUpdate(archiveViewModel.getDateFirstUpdate(), archiveViewModel.getDateLastUpdate());
        holder.setTotalDaysDoneAndSkip(archiveViewModel.getTotalDaysDone(), archiveViewModel.getTotalDaysSkip());
    }

    public void notifyOnItemsChanged(List<ArchiveViewModel> archiveViewModels) {
        this.archiveViewModels.clear();
        this.archiveViewModels.addAll(archiveViewModels);
        // Full refresh: every visible row is rebound, with no move or change animations.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return archiveViewModels.size();
    }

    public interface Listener {
        void onDelete(@NonNull String habitId);

        void onClickItem(@NonNull String habitId, @NonNull Date beginForShowingStat);
    }

    class ArchiveViewHolder extends RecyclerView.ViewHolder {
        ArchiveItemBinding binding;
        ArchiveViewModel archiveViewModel;

        public ArchiveViewHolder(ArchiveItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;

            // Listeners are set once per holder and read the current archiveViewModel, so they
            // stay correct after rebinding.
            binding.remove.setOnClickListener(v -> onClickRemoveIcon());
            binding.itemDetails.setOnClickListener(v -> onClickItem());
        }

        private void onClickRemoveIcon() {
            listener.onDelete(archiveViewModel.getHabitId());
        }

        private void onClickItem() {
            // Passes the last update date as the stat start date.
            listener.onClickItem(archiveViewModel.getHabitId(), archiveViewModel.getDateLastUpdate());
        }

        private void setHabitTitle(String title) {
            binding.textviewHabittitle.setText(title);
        }

        private void setTotalDaysDoneAndSkip(long totalDaysDone, long totalDaysSkip) {
            String daysDoneStr = "days done";
            // Singular only for exactly 1: 0 gives "0 • days done", 1 gives "1 • day done", 5
            // gives "5 • days done".
            if (totalDaysDone != 0 && totalDaysDone <= 1) {
                daysDoneStr = "day done";
            }

            StringBuilder builder = new StringBuilder();

            builder.append(totalDaysDone).append(" \u2022 ").append(daysDoneStr);

            // The skip part appears only when positive, e.g. done 3 and skip 1 gives "3 • days
            // done, 1 • day skip".
            if (totalDaysSkip > 0) {
                String daysSkipStr = "days skip";

                if (totalDaysSkip <= 1) {
                    daysSkipStr = "day skip";
                }

                builder.append(", ").append(totalDaysSkip).append(" \u2022 ").append(daysSkipStr);
            }
            binding.textviewTotaldayscompleted.setText(builder);
        }

        private void setDateUpdate(Date dateUpdateFirst, Date dateUpdateLast) {
            StringBuilder builder = new StringBuilder();

            builder.append("First, Last update: ");

            // Both dates are needed for the range; if either is null the row reads "First, Last
            // update: No record".
            if (dateUpdateFirst != null && dateUpdateLast != null) {
                // LocalDate drops the time of day, taken in the default time zone, so the count
                // below is in calendar days.
                LocalDate firstLocalDate = LocalDate.fromDateFields(dateUpdateFirst);
                LocalDate lastLocalDate = LocalDate.fromDateFields(dateUpdateLast);

                // Plus one counts both ends: Jan 1 to Jan 3 gives 2 + 1 = 3 "days", and two dates
                // on the same day give 1 "day".
                int totalDays = Days.daysBetween(firstLocalDate, lastLocalDate).getDays() + 1;
                String daysStr = totalDays > 1 ? "days" : "day";

                // The count is followed by a space and its unit, e.g. "3 days".
                builder.append(DateTimeUtil.formatDate("MMM dd, yyyy", dateUpdateFirst.getTime()))
                        .append(" - ")
                        .append(DateTimeUtil.formatDate("MMM dd, yyyy", dateUpdateLast.getTime()))
                        .append(" \u2022 ")
                        .append(totalDays).append(" ").append(daysStr);

            } else {
                builder.append("No record");
            }

            binding.textviewDateupdate.setText(builder);
        }
    }
}
