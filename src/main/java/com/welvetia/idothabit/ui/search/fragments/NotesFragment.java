/*
 * Keeps a Realm instance and an EventBus registration from onCreate to onDestroy, and a binding
 * and adapter from onViewCreated to onDestroyView. Each FilterTitleNoteEvent reapplies the
 * adapter's filter. A row click returns through openDetails, which rebuilds the note's date as
 * millis for DetailsActivity.
 */
package com.welvetia.idothabit.ui.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.databinding.FragmentTitleBinding;
import com.welvetia.idothabit.event.FilterTitleNoteEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.search.adapter.NotesAdapter;

import io.realm.Realm;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search tab of notes whose text contains the search text; it reuses the title tab's list layout.
 * A row opens the note's habit at the note's day.
 */
public class NotesFragment extends BaseFragment {

    private FragmentTitleBinding binding;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter queries it on the main thread.
     */
    private Realm realm;
    private NotesAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTitleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The realm opened in onCreate is passed in, and clicks come back to openDetails.
        adapter = new NotesAdapter(requireContext(), realm, null, this::openDetails);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // An empty text lists every note, as the adapter's filter does for a cleared search box.
        adapter.getFilter().filter(null);
    }

    private void openDetails(NoteViewModel noteViewModel) {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields change; the hour, minute and second stay those of now.
        calendar.set(noteViewModel.getYear(), noteViewModel.getMonth(), noteViewModel.getDayOfMonth());
        Navigator.navigateToDetailsActivity(requireContext(),
                new DetailsActivity.Params(noteViewModel.getHabitViewModel(), calendar.getTimeInMillis()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFilterTitleNoteEvent(FilterTitleNoteEvent event) {
        // An event that arrives while there is no view is dropped, and the text is not kept, so a
        // recreated view starts again from the full list.
        if (adapter != null)
            adapter.getFilter().filter(event.getTextToFilter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Cleared here so neither outlives the view; the null check in the event handler relies on
        // this.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering, so no later event can filter against a closed Realm.
        realm.close();
    }
}
