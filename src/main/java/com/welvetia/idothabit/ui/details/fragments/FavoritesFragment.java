/*
 * Lists the habit's favorite records with their notes. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, builds the RecyclerView in onCreateView and the adapter
 * in onViewCreated, then loads. loadFavorites queries the favorite records, then the notes for
 * those records' dates, joins them into timeline items and hands them to the adapter on the main
 * thread. Edits are not stored here: the star and note actions go to the host activity, and a
 * ReloadDetailFragmentEvent triggers a fresh load, possibly with a new habit view model.
 */
package com.welvetia.idothabit.ui.details.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.TimelineViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.ui.details.adapter.FavoritesAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The habit's favorite days, newest first, with their notes; the star takes a day off the list.
 */
public class FavoritesFragment extends BaseNote {
    private static final String PARAM_HABIT = "com.welvetia.dothabit.ui.details.fragments.FavoritesFragment.PARAM_HABIT";

    @Inject
    RecordRepository recordRepository;
    @Inject
    NoteRepository noteRepository;
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Read from the arguments and replaced by any habit a reload event carries.
     */
    private HabitViewModel habitViewModel;
    private RecyclerView recyclerView;
    private FavoritesAdapter adapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Cleared when the view goes so a late result cannot reach a null adapter, and disposed with
     * the fragment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FavoritesFragment() {
        // Required empty public constructor
    }

    public static FavoritesFragment newInstance(HabitViewModel habitViewModel) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_HABIT, habitViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, not only while the view exists, so the habit
        // stays current from events that arrive while the view is gone.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            habitViewModel = getArguments().getParcelable(PARAM_HABIT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_favorites, container, false);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; loadFavorites fills it.
        adapter = new FavoritesAdapter(this, preferencesHelper, new ArrayList<>(), habitViewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        loadFavorites();
    }

    private void loadFavorites() {
        String habitId = habitViewModel.getId();
        // The note query needs the records' dates, so it runs inside flatMap after the record
        // query has returned.
        Disposable disposable = recordRepository.getRecordsByHabitFilterByFavorite(habitId)
                .flatMap(records -> {
                    List<Date> dates = new ArrayList<>();
                    for (RecordViewModel record : records) {
                        dates.add(record.getCreated());
                    }
                    return noteRepository.getNoteByHabitAndDates(habitId, dates)
                            .map(notes -> toTimeline(records, notes));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(days -> adapter.updateData(days, habitViewModel), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Keeps the records' order and gives each day at most one note, since the map holds one note
     * per date; three favorite records with a note on one give three items, one of them carrying a
     * single note.
     */
    private List<TimelineViewModel> toTimeline(List<RecordViewModel> records, Map<Date, NoteViewModel> notes) {
        List<TimelineViewModel> days = new ArrayList<>();
        for (RecordViewModel record : records) {
            List<NoteViewModel> dayNotes = new ArrayList<>();
            // The lookup matches on Date equality, so a note is found only when its key equals the
            // record's created date exactly.
            if (notes.containsKey(record.getCreated())) {
                dayNotes.add(notes.get(record.getCreated()));
            }
            days.add(TimelineViewModel.builder()
                    .date(record.getCreated())
                    .recordViewModel(record)
                    .noteViewModels(dayNotes)
                    .build());
        }
        return days;
    }

    /**
     * Hands the current habit to BaseNote's two-argument handler.
     */
    public void onClickTimelineCard(TimelineViewModel timelineViewModel) {
        onClickTimelineCard(habitViewModel, timelineViewModel);
    }

    /**
     * Only the record is changed and passed to the host; the row stays on the list until a reload
     * event runs loadFavorites again.
     */
    public void onClickStarIcon(RecordViewModel recordViewModel) {
        recordViewModel.setFavorites(false);
        mListener.onUpdateRecord(recordViewModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadDetailFragmentEvent(ReloadDetailFragmentEvent event) {
        // An event without a view model keeps the current habit.
        if (event.getViewModel() != null) {
            habitViewModel = event.getViewModel();
        }
        // Without a view there is no adapter; onViewCreated loads again when a new view is made.
        if (adapter != null) {
            loadFavorites();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other host throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view, and clear cancels a load still in flight
        // whose result would go to the dropped adapter.
        adapter = null;
        recyclerView = null;
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // dispose, unlike clear, also refuses any disposable added later.
        compositeDisposable.dispose();
    }

    @Override
    protected void onDeleteNote(String id) {
        // Note actions from BaseNote are passed to the host, which stores them.
        mListener.onDeleteNote(id);
    }

    @Override
    protected void onCreateNote(NoteViewModel note) {
        mListener.onCreateNote(note);
    }

    @Override
    protected void onUpdateNote(NoteViewModel note) {
        mListener.onUpdateNote(note);
    }

    /**
     * Implemented by the host activity, which stores record and note changes for this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onUpdateRecord(RecordViewModel recordViewModel);

        void onCreateNote(NoteViewModel note);

        void onUpdateNote(NoteViewModel note);

        void onDeleteNote(String id);
    }
}
