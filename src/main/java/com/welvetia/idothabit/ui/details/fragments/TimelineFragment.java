/*
 * Shows one item per day of a habit with that day's record and notes, and turns taps into record
 * changes for the host activity. loadTimeline builds the date list, queries records and notes for
 * all of those dates together and joins them per date; showTimeline gives the result to the
 * adapter and, on the first load only, scrolls to the day passed in as timeMillis. Taps on the
 * status icon and the popup menu go through setStatus or straight to the listener; nothing is
 * stored here. Each ReloadDetailFragmentEvent reruns loadTimeline, and disposables are cleared
 * with the view and disposed with the fragment.
 */
package com.welvetia.idothabit.ui.details.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.TimelineViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.ui.details.adapter.TimelineAdapter;
import com.welvetia.idothabit.utils.DateTimeUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Every day from the habit's creation to today, newest first, with its record and notes. Record
 * and note changes go to the host, which posts ReloadDetailFragmentEvent once they are stored.
 */
public class TimelineFragment extends BaseNote {
    private static final String PARAM_HABIT = "com.welvetia.dothabit.ui.details.fragments.TimelineFragment.PARAM_HABIT";
    private static final String PARAM_TIME_MILLIS = "com.welvetia.dothabit.ui.details.fragments.TimelineFragment.PARAM_TIME_MILLIS";

    @Inject
    RecordRepository recordRepository;
    @Inject
    NoteRepository noteRepository;
    @Inject
    PreferencesHelper preferencesHelper;

    private HabitViewModel habitViewModel;
    // the day the list is scrolled to on its first load
    private long timeMillis;
    /**
     * Set after the first result so that reloads after an edit do not jump back to the starting
     * day.
     */
    private boolean scrolled = false;
    private RecyclerView recyclerView;
    private TimelineAdapter adapter;
    private OnFragmentInteractionListener mListener;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TimelineFragment() {
        // Required empty public constructor
    }

    public static TimelineFragment newInstance(HabitViewModel habitViewModel, long timeMillis) {
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_HABIT, habitViewModel);
        args.putLong(PARAM_TIME_MILLIS, timeMillis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            habitViewModel = getArguments().getParcelable(PARAM_HABIT);
            // getLong gives 0 when the argument is absent.
            timeMillis = getArguments().getLong(PARAM_TIME_MILLIS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_timeline, container, false);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; loadTimeline fills it.
        adapter = new TimelineAdapter(this, preferencesHelper, new ArrayList<>(), habitViewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        loadTimeline();
    }

    private void loadTimeline() {
        // A habit without a creation date starts its range now.
        Date created = habitViewModel.getCreated() != null ? habitViewModel.getCreated() : new Date();
        // Copied into an ArrayList so reverse can work on it whatever list getDatesBetween
        // returns.
        List<Date> dates = new ArrayList<>(DateTimeUtil.getDatesBetween(created, new Date()));
        // Reversed so the newest date comes first, as the list shows it.
        Collections.reverse(dates);
        String habitId = habitViewModel.getId();
        // zip waits for both queries and combines them once; if either fails, the error is only
        // logged.
        Disposable disposable = Single.zip(recordRepository.getRecordsByHabitAndDate(habitId, dates),
                        noteRepository.getNoteByHabitAndDates(habitId, dates),
                        (records, notes) -> {
                            List<TimelineViewModel> days = new ArrayList<>();
                            // Every date gets an item even without a record: records.get gives
                            // null there, which the adapter and the handlers below treat as no
                            // record.
                            for (Date date : dates) {
                                List<NoteViewModel> dayNotes = new ArrayList<>();
                                if (notes.containsKey(date)) {
                                    dayNotes.add(notes.get(date));
                                }
                                days.add(TimelineViewModel.builder()
                                        .date(date)
                                        .recordViewModel(records.get(date))
                                        .noteViewModels(dayNotes)
                                        .build());
                            }
                            return days;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTimeline, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Called on the main thread with the joined days.
     */
    private void showTimeline(List<TimelineViewModel> days) {
        adapter.updateData(days, habitViewModel);
        if (!scrolled) {
            scrolled = true;
            for (int i = 0; i < days.size(); i++) {
                // isSameDay ignores the time of day; the first matching day is scrolled to, and
                // without a match the list stays at the top.
                if (DateUtils.isSameDay(days.get(i).getDate(), new Date(timeMillis))) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    public void onClickTimelineCard(TimelineViewModel timelineViewModel) {
        onClickTimelineCard(habitViewModel, timelineViewModel);
    }

    /**
     * Done / skip set the day's status, clear removes its record, favorite toggles the star; the
     * last two need a record.
     */
    public void onClickMoreIcon(TimelineViewModel timelineViewModel, View view) {
        // May be null for a day that has no record yet.
        RecordViewModel record = timelineViewModel.getRecordViewModel();
        PopupMenu popupMenu = new PopupMenu(requireContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_timeline_popup, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        // Clear and favorite need a record, so they are disabled without one and favorite shows as
        // unchecked.
        menu.findItem(R.id.menu_timeline_clear).setEnabled(record != null);
        menu.findItem(R.id.menu_timeline_favorite).setEnabled(record != null)
                .setChecked(record != null && record.isFavorites());
        // Every click is consumed; ids other than the four below do nothing.
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.menu_timeline_done) {
                setStatus(timelineViewModel, HabitStatusType.DONE.code);
            } else if (id == R.id.menu_timeline_skip) {
                setStatus(timelineViewModel, HabitStatusType.SKIP.code);
            } else if (id == R.id.menu_timeline_clear) {
                // record is non-null here because this item is enabled only when a record exists.
                mListener.onDeleteRecord(record.getId());
            } else if (id == R.id.menu_timeline_favorite) {
                // The record is changed in place and handed to the host, which stores it.
                record.setFavorites(!record.isFavorites());
                mListener.onUpdateRecord(record);
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Cycles the day: no record -> done -> skip -> no record.
     */
    public void onClickDoneOrUndoneIcon(TimelineViewModel timelineViewModel) {
        // A day without a record becomes done, a done day becomes skip, and any other status
        // removes the record.
        RecordViewModel record = timelineViewModel.getRecordViewModel();
        if (record == null) {
            setStatus(timelineViewModel, HabitStatusType.DONE.code);
        } else if (record.getHabitStatusType() == HabitStatusType.DONE.code) {
            setStatus(timelineViewModel, HabitStatusType.SKIP.code);
        } else {
            mListener.onDeleteRecord(record.getId());
        }
    }

    /**
     * Changes an existing record's status in place; otherwise builds a new record for the item's
     * day.
     */
    private void setStatus(TimelineViewModel timelineViewModel, int habitStatusType) {
        RecordViewModel record = timelineViewModel.getRecordViewModel();
        if (record != null) {
            record.setHabitStatusType(habitStatusType);
            mListener.onUpdateRecord(record);
            return;
        }
        // The date is split into day, month and year through Calendar, whose MONTH is zero-based:
        // March gives 2.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timelineViewModel.getDate());
        mListener.onCreateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString())
                .habit(habitViewModel)
                .created(calendar.getTime())
                .dayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
                .month(calendar.get(Calendar.MONTH))
                .year(calendar.get(Calendar.YEAR))
                .habitStatusType(habitStatusType)
                .build());
    }

    /**
     * Runs on the main thread; an event without a view model keeps the current habit, and without
     * an adapter there is no view to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadDetailFragmentEvent(ReloadDetailFragmentEvent event) {
        if (event.getViewModel() != null) {
            habitViewModel = event.getViewModel();
        }
        if (adapter != null) {
            loadTimeline();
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
        // View references are dropped with the view, and clear cancels a load whose result would
        // reach the dropped adapter.
        adapter = null;
        recyclerView = null;
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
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
     * Implemented by the host activity, which stores every record and note change made from this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onCreateRecord(RecordViewModel recordViewModel);

        void onUpdateRecord(RecordViewModel recordViewModel);

        void onDeleteRecord(String id);

        void onCreateNote(NoteViewModel note);

        void onUpdateNote(NoteViewModel note);

        void onDeleteNote(String id);
    }
}
