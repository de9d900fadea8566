/*
 * Lists habits by title in a RecyclerView driven by a live Realm collection, with a text filter
 * that replaces the collection with a new async query. On each bind the Habit becomes a
 * HabitViewModel kept on the holder, and the holder's helpers read it to tint the initial badge,
 * show an archive icon and show or hide the description. TitleFilter only forwards the constraint
 * on publish, so the Realm query starts on the UI thread. Clicks hand the bound view model to the
 * Listener.
 */
package com.welvetia.idothabit.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.welvetia.idothabit.data.models.Habit;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.databinding.ItemTitleBinding;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.Objects;

import timber.log.Timber;

public class TitleAdapter extends RealmRecyclerViewAdapter<Habit, RecyclerView.ViewHolder> implements Filterable {


    private final Context context;
    private final Realm realm;
    private final Listener listener;

    public TitleAdapter(Context context,
                        Realm realm,
                        @Nullable OrderedRealmCollection<Habit> data,
                        Listener listener) {
        // true turns on auto-update, so changes to the collection, including results set by
        // filterResults, redraw the list.
        super(data, true);

        this.context = context;
        this.realm = realm;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemTitleBinding itemTitleBinding = ItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TitleViewHolder(itemTitleBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Habit habit = Objects.requireNonNull(getData()).get(position);

        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

        titleViewHolder.binding.textviewTitleinitial.setText(String.valueOf(habit.getTitle().charAt(0)));

        titleViewHolder.binding.textviewTitle.setText(habit.getTitle());

        // Set before the helpers below, which all read the view model rather than the Habit, and
        // read again by the click listener.
        titleViewHolder.viewModel = Habit.toViewModel(habit);

        titleViewHolder.updateTitleInitialBackground();
        titleViewHolder.initArchiveImageIndicator();

        titleViewHolder.initDescription();

    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        ItemTitleBinding binding;
        HabitViewModel viewModel;

        TitleViewHolder(ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Reads viewModel at click time so a recycled holder reports the habit it now shows.
            itemView.setOnClickListener(v -> listener.onClickItem(viewModel));
        }


        private void updateTitleInitialBackground() {
            try {
                // mutate separates this badge's background so tinting one row does not recolor
                // others; an unparsable dot color makes parseColor throw, which is caught and
                // logged.
                Drawable drawable = binding.textviewTitleinitial.getBackground().mutate();
                DrawableCompat.setTint(drawable, Color.parseColor(viewModel.getDotColor()));
            } catch (Exception e) {
                Timber.e(e);
            }
        }


        private void initArchiveImageIndicator() {
            try {
                // Set both ways since a recycled holder may still show the icon from another
                // habit.
                binding.imageviewArchive.setVisibility(viewModel.isArchive() ? View.VISIBLE : View.GONE);

                if (viewModel.isArchive()) {
                    Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_archive_toolbar_24)).mutate();
                    DrawableCompat.setTint(drawable, Color.parseColor(viewModel.getDotColor()));
                    binding.imageviewArchive.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        private void initDescription() {
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // description row.
            if (!TextUtils.isEmpty(viewModel.getDescription())) {
                binding.textviewDescription.setVisibility(View.VISIBLE);
                binding.textviewDescription.setText(viewModel.getDescription());
            } else {
                binding.textviewDescription.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public Filter getFilter() {
        return new TitleFilter(this);
    }

    private void filterResults(@Nullable String text) {
        // Lowercased and trimmed, so " Read " becomes "read"; null or blank input lists all
        // titles.
        text = text == null ? null : text.toLowerCase().trim();
        RealmQuery<Habit> query = realm.where(Habit.class);
        if (text == null || "".equals(text)) {
            // Unfiltered, every habit with a non-empty title is listed in ascending title order.
            query.isNotEmpty("title").sort("title", Sort.ASCENDING);
        } else {
            // Case-insensitive substring match on the title, so "read" matches "Bedtime Reading".
            query.contains("title", text, Case.INSENSITIVE).isNotEmpty("title").sort("title", Sort.ASCENDING);
        }
        // The async results are swapped in now and fill in when the background load finishes.
        updateData(query.findAllAsync());
    }

    private static class TitleFilter extends Filter {

        private final TitleAdapter adapter;

        private TitleFilter(TitleAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Nothing is computed on the filter's worker thread.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, where the Realm query is started.
            adapter.filterResults(constraint == null ? null : constraint.toString());
        }
    }

    /**
     * Receives the view model of the clicked habit.
     */
    public interface Listener {
        void onClickItem(HabitViewModel habitViewModel);
    }
}
