/*
 * Shows one habit's month calendar with a mark on each day that has records or notes. Below it is
 * a note list that covers either the shown month or all of the habit's notes, chosen by a switch
 * saved in preferences. Loads run on the io scheduler through the repositories and land on the
 * main thread, and every subscription is held in one CompositeDisposable. The page reloads when
 * the user pages the calendar and when a ReloadDetailFragmentEvent arrives over EventBus, and that
 * event may also swap in a new habit. Notes created, edited or deleted through the inherited
 * dialogs or the list go to the host activity, which must implement OnFragmentInteractionListener.
 */
package com.welvetia.idothabit.ui.details.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.FragmentCalendarBinding;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.utils.DateTimeUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CalendarFragment extends BaseNote implements OnCalendarPageChangeListener {

    /**
     * Bundle keys for the habit and for the time the calendar first opens at; both are read back
     * in onCreate.
     */
    private static final String PARAM_HABIT = "com.welvetia.dothabit.ui.details.fragments.CalendarFragment.PARAM_HABIT";
    private static final String PARAM_TIME_MILLIS = "com.welvetia.dothabit.ui.details.fragments.CalendarFragment.PARAM_TIME_MILLIS";

    @Inject
    RecordRepository recordRepository;
    @Inject
    NoteRepository noteRepository;
    @Inject
    PreferencesHelper preferencesHelper;


    private FragmentCalendarBinding binding;
    /**
     * Holds only the start time from the arguments. It sets the calendar's first page and is not
     * updated when the user pages.
     */
    private final Calendar mainCalendar = Calendar.getInstance();

    // args
    private HabitViewModel habitViewModel;
    /**
     * Collects every load so that destroying the view cancels them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The host activity, set in onAttach and cleared in onDetach; delete, create and update
     * requests all go through it.
     */
    private OnFragmentInteractionListener mListener;


    public CalendarFragment() {
        // Required empty public constructor
    }

    /**
     * timeMillis picks the month shown first; the habit is stored as a Parcelable, as
     * putParcelable requires.
     */
    public static CalendarFragment newInstance(HabitViewModel habitViewModel, long timeMillis) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_HABIT, habitViewModel);
        args.putLong(PARAM_TIME_MILLIS, timeMillis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so reload events can arrive while no view
        // exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            habitViewModel = getArguments().getParcelable(PARAM_HABIT);
            // Without arguments, mainCalendar keeps the current time from its creation.
            mainCalendar.setTimeInMillis(getArguments().getLong(PARAM_TIME_MILLIS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (compositeDisposable.isDisposed()) compositeDisposable = new CompositeDisposable();
        // The page is set before the first load because getData and initFilterNotesList read the
        // view's current page date.
        setCalendarViewDate(mainCalendar);
        setFilterNotesSwitchMaterialListenerAndState();

        // A day tap looks up that day's note and shows it read-only if one is found.
        binding.calendarView.setOnDayClickListener(eventDay -> {
            Calendar cal = eventDay.getCalendar();
            getNoteByHabitAndDate(cal);
        });
        // Both page directions call onChange, which reloads data for the new page.
        binding.calendarView.setOnPreviousPageChangeListener(this);
        binding.calendarView.setOnForwardPageChangeListener(this);

        binding.materialbuttonCalendarNewnotes.setOnClickListener(v -> onClickNewNotes());
        getData(habitViewModel.getId(), binding.calendarView.getCurrentPageDate());
        initFilterNotesList();
    }

    /**
     * A date outside the view's allowed range throws; the exception is logged and the view stays
     * on the page it had.
     */
    private void setCalendarViewDate(Calendar calendar) {
        try {
            binding.calendarView.setDate(calendar);
        } catch (OutOfDateRangeException ex) {
            Timber.e(ex);
        }
    }

    /**
     * The saved state is applied before the listener is attached, so restoring it neither saves
     * again nor reloads. A later toggle saves the choice and rebuilds the list.
     */
    private void setFilterNotesSwitchMaterialListenerAndState() {
        boolean isChecked = preferencesHelper.getPrefFilterNotesWithCalendar();
        binding.switchmaterialCalendarFilternotes.setChecked(isChecked);
        binding.switchmaterialCalendarFilternotes.setOnCheckedChangeListener((buttonView, checked) -> {
            preferencesHelper.setPrefFilterNotesWithCalendar(checked);
            initFilterNotesList();
        });
    }

    /**
     * Fetches the month's records and notes in parallel and delivers them together once both
     * finish. If either fails, the error is logged and the calendar marks stay as they were.
     */
    private void getData(String habitId, Calendar date) {
        Disposable disposable = Single.zip(
                        recordRepository.getRecordsByHabitAndMonthAndYear(habitId, date),
                        noteRepository.getNotesByHabitAndMonthAndYear(habitId, date),
                        Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordsAndNotes -> addEventsInCalendarView(recordsAndNotes.first, recordsAndNotes.second), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Shows the note found only if it has an id; a result whose id is null opens nothing.
     */
    private void getNoteByHabitAndDate(Calendar calendar) {
        Disposable disposable = noteRepository.getNoteByHabitAndDate(habitViewModel.getId(), calendar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(note -> {
                    if (note.getId() != null) {
                        this.showViewNoteDialog(note);
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * With the switch on, the list follows the calendar page; with it off, the list shows every
     * note of the habit.
     */
    private void initFilterNotesList() {
        boolean isChecked = preferencesHelper.getPrefFilterNotesWithCalendar();
        String habitId = habitViewModel.getId();
        Calendar calendar = binding.calendarView.getCurrentPageDate();
        if (isChecked) {
            getNotesByHabitAndMonthAndYear(habitId, calendar);
        } else {
            getNotesByHabit(habitId);
        }
    }

    private void getNotesByHabit(String habitId) {
        Disposable disposable = noteRepository.getNotesByHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setNotes, Timber::e);

        compositeDisposable.add(disposable);
    }

    private void getNotesByHabitAndMonthAndYear(String habitId, Calendar calendar) {
        Disposable disposable = noteRepository.getNotesByHabitAndMonthAndYear(habitId, calendar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setNotes, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * The list is always rebuilt from scratch, and an empty result shows the empty layout instead.
     */
    private void setNotes(List<NoteViewModel> notes) {
        if (notes.isEmpty()) {
            inflateEmptyNotesLayout();
        } else {
            inflateNotes(notes);
        }
    }


    /**
     * Old rows are removed first so that repeated loads do not stack up.
     */
    private void inflateEmptyNotesLayout() {
        binding.linearlayoutCalendarNotelist.removeAllViews();
        View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptynotes, binding.linearlayoutCalendarNotelist, false);
        binding.linearlayoutCalendarNotelist.addView(emptyLayout);
    }

    private void inflateNotes(List<NoteViewModel> result) {
        binding.linearlayoutCalendarNotelist.removeAllViews();
        for (NoteViewModel note : result) {
            View noteLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_notes, binding.linearlayoutCalendarNotelist, false);
            TextView tv_note = noteLayout.findViewById(R.id.textview_calendar_note);
            TextView tv_date = noteLayout.findViewById(R.id.textview_calendar_date);
            ImageView imgv_delete = noteLayout.findViewById(R.id.imageview_calendar_deletenote);
            // The date line uses each note's created time, formatted as short month, day and
            // weekday.
            Calendar cal = Calendar.getInstance();
            cal.setTime(note.getCreated());
            tv_note.setText(note.getNote());
            tv_date.setText(DateTimeUtil.formatDate("MMM d, E", cal.getTimeInMillis()));
            // Deletion asks for confirmation, then sends the note id straight to the host.
            imgv_delete.setOnClickListener(view -> {
                AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.str_are_you_sure_to_delete_this_note)
                        .setPositiveButton(R.string.str_yes, ((dialogInterface, i) -> {
                            mListener.onDeleteNote(note.getId());
                            dialogInterface.dismiss();
                        }))
                        .setNegativeButton(R.string.str_no, ((dialogInterface, i) -> dialogInterface.dismiss()))
                        .create();
                alertDialog.show();
            });
            // Hands the edit dialog a copy because that dialog changes its calendar in place. With
            // cal itself, a picked date would carry over to the next tap on this row.
            noteLayout.setOnClickListener(view -> showUpdateNotesDialog(note, (Calendar) cal.clone()));
            binding.linearlayoutCalendarNotelist.addView(noteLayout);
        }
    }

    /**
     * Builds one calendar event per distinct created timestamp across records and notes. The icon
     * shows which kinds fall on that day: both give the two-icon drawable, a note alone gives the
     * chat icon, and a record alone gives the check icon. Any failure is logged and leaves the
     * previous events in place, for example a colour string Color.parseColor can't read or a
     * drawable that is not a LayerDrawable.
     */
    private void addEventsInCalendarView(List<RecordViewModel> recordViewModels, List<NoteViewModel> notesViewModels) {
        try {
            // The set drops only timestamps that are exactly equal.
            Set<Date> dates = new HashSet<>();
            for (RecordViewModel recordViewModel : recordViewModels) {
                dates.add(recordViewModel.getCreated());
            }
            for (NoteViewModel noteViewModel : notesViewModels) {
                dates.add(noteViewModel.getCreated());
            }
            List<EventDay> events = new ArrayList<>();
            for (Date date : dates) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Notes and records are matched by calendar day, not exact time, so a note and a
                // record at different hours of one day mark that day together.
                boolean hasNote = false;
                for (NoteViewModel nvm : notesViewModels) {
                    if (DateUtils.isSameDay(nvm.getCreated(), date)) {
                        hasNote = true;
                    }
                }
                int status = HabitStatusType.UNDONE.code;
                boolean hasRecord = false;
                // There is no break, so when a day has several records the last one in list order
                // sets the status.
                for (RecordViewModel recordViewModel : recordViewModels) {
                    if (DateUtils.isSameDay(recordViewModel.getCreated(), date)) {
                        status = recordViewModel.getHabitStatusType();
                        hasRecord = true;
                    }
                }

                LayerDrawable drawable = null;
                // Stays 0 to allow tinting, and is set to null for the note-only icon, which keeps
                // its own colours.
                Integer flagDraw = 0;
                // Each date came from a record or a note and is the same day as itself, so one of
                // these branches always picks a drawable.
                if (hasNote && hasRecord) {
                    drawable = (LayerDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.two_icon);
                } else if (hasNote) {
                    drawable = (LayerDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.one_icon_chat);
                    flagDraw = null;
                } else if (hasRecord) {
                    drawable = (LayerDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.one_icon_check);
                }
                // set event color
                String eventColor = habitViewModel.getDotColor();
                // A skipped day takes the skip colour from preferences; otherwise the habit's dot
                // colour is used. The chosen colour also tints the label.
                if (hasRecord && status == HabitStatusType.SKIP.code) {
                    eventColor = preferencesHelper.getPrefSkipHabitColor();
                }


                if (drawable != null && flagDraw != null) {
                    // mutate gives this drawable its own state, so tinting layer 0 does not
                    // recolour other uses of the same resource.
                    DrawableCompat.setTint(
                            drawable.getDrawable(0).mutate(),
                            Color.parseColor(eventColor));
                }
                EventDay eventDay = new EventDay(calendar, drawable);
                eventDay.setLabelColor$library_release(Color.parseColor(eventColor));
                events.add(eventDay);
            }
            // Replaces all of the view's events with this list.
            binding.calendarView.setEvents(events);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Reloads the marks and the note list for the page now shown.
     */
    private void updateData() {
        // Without a view there is no page to load; onViewCreated loads the one it shows.
        if (binding == null) return;
        getData(habitViewModel.getId(), binding.calendarView.getCurrentPageDate());
        initFilterNotesList();
    }

    /**
     * Runs on the main thread. A non-null habit in the event replaces the current one before the
     * reload; an event without one reloads the same habit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadDetailFragmentEvent(ReloadDetailFragmentEvent event) {
        if (event.getViewModel() != null) {
            habitViewModel = event.getViewModel();
        }
        updateData();
    }


    /**
     * A note made from this button is dated now, not at the tapped day or the shown page.
     */
    private void onClickNewNotes() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        showCreateNotesDialog(habitViewModel, calendar);
    }


    /**
     * Fails at once if the host does not implement the listener, since every note change is sent
     * through it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        binding = null;
        // Once disposed, the CompositeDisposable disposes anything added later at once, so loads
        // started before onViewCreated makes a new one will not deliver.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the fragment keeps receiving events until
        // this point, even after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called for both previous and forward page changes.
     */
    @Override
    public void onChange() {
        updateData();
    }


    /**
     * The inherited dialogs reach the host through these three overrides.
     */
    @Override
    protected void onDeleteNote(String id) {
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
     * Implemented by the host activity. It receives notes to create or update and the ids of notes
     * to delete.
     */
    public interface OnFragmentInteractionListener {
        void onCreateNote(NoteViewModel note);

        void onDeleteNote(String noteId);

        void onUpdateNote(NoteViewModel note);
    }
}
