/*
 * Hosts the detail screen for one habit, built from a Params object that getIntent packs into a
 * nested Bundle and getIntentParams unpacks in onCreate. Four tab pages receive the habit (three
 * of them also get a time value) and report record and note edits back through their listener
 * interfaces. Each edit is written through a repository on the io scheduler, then EventBus events
 * ask the fragments and the home screen to reload. The toolbar menu drives delete, archive,
 * unarchive, reminder and a PDF export that groups records and notes by day before asking the
 * system for a file to write. Every Rx subscription goes into one CompositeDisposable, which
 * onDestroy disposes while also unregistering from EventBus.
 */
package com.welvetia.idothabit.ui.details;

import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.PDFViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.databinding.ActivityDetailsBinding;
import com.welvetia.idothabit.event.DeleteRecordEvent;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.event.ReloadDetailsEvent;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.event.ShowAdEvent;
import com.welvetia.idothabit.event.UpdateHabitIndexEvent;
import com.welvetia.idothabit.export.ExportCallback;
import com.welvetia.idothabit.export.PDFExport;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.details.adapter.DetailsViewPagerAdapter;
import com.welvetia.idothabit.ui.details.fragments.CalendarFragment;
import com.welvetia.idothabit.ui.details.fragments.DotsFragment;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.reminder.ReminderActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.ReminderUtil;
import com.welvetia.idothabit.utils.SoundUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Each fragment's OnFragmentInteractionListener is implemented here, so the overriding handlers
 * below are where record and note edits from the tabs arrive.
 */
public class DetailsActivity extends BaseActivity implements TimelineFragment.OnFragmentInteractionListener,
                                                             CalendarFragment.OnFragmentInteractionListener,
                                                             DotsFragment.OnFragmentInteractionListener,
                                                             FavoritesFragment.OnFragmentInteractionListener {

    private static final String TAG = DetailsActivity.class.getSimpleName();

    private static final String PDF_EXTENSION = ".pdf";
    /**
     * Outer extra key: getIntent stores the bundle under it and getIntentParams reads it back, so
     * both sides must use this same string.
     */
    private static final String DETAILS_BUNDLE = "com.welvetia.dothabit.ui.details.DetailsActivity.DETAILS_BUNDLE";
    /**
     * Key of the Params parcelable inside that bundle.
     */
    private static final String DETAILS_PARAMS = "com.welvetia.dothabit.ui.details.DetailsActivity.DETAILS_PARAMS";

    /**
     * Disposing it in onDestroy drops repository callbacks that have not run yet, such as the ones
     * that post events or call finish.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    HabitRepository habitRepository;

    @Inject
    RecordRepository recordRepository;

    @Inject
    ReminderRepository reminderRepository;

    @Inject
    PreferencesHelper preferencesHelper;

    @Inject
    NoteRepository noteRepository;

    /**
     * Starts as an empty Params, so a missing intent bundle leaves a non-null object whose habit
     * is null. getHabitById later replaces the habit with a freshly loaded copy.
     */
    private Params params = new Params();

    private ActivityDetailsBinding binding;

    /**
     * Rows for the pending export. They are kept here between building them and the file picker's
     * result, which arrives in a separate callback.
     */
    private List<PDFViewModel> pdfViewModels = new ArrayList<>();

    /**
     * Created in setUpPDFExport during onCreate. The picker result that uses it can only arrive
     * after that.
     */
    private PDFExport pdfExport;

    /**
     * The intent must be read before the toolbar title and the pager are set up, because both read
     * params.getHabit(). Registering with EventBus here pairs with the unregister in onDestroy.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        setToolbar();
        getIntentParams(getIntent());
        setToolbarTitleAndSubtitle();
        initViewPagerAdapter();
        setupTabLayout();
        setUpPDFExport();

        binding.fancybuttonDetailsEdit.setOnClickListener(v -> onClickFancyButtonEdit());
        binding.fancybuttonDetailsStat.setOnClickListener(v -> onClickFancyButtonStat());
    }


    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just run, so the action bar exists; requireNonNull would throw
        // NullPointerException otherwise.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    /**
     * A null habit, as when the intent carried no bundle, throws inside the try and is only
     * logged, leaving the toolbar unchanged. This method is called again after each reload, so an
     * empty description must clear the subtitle; otherwise the previous one would stay.
     */
    private void setToolbarTitleAndSubtitle() {
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(params.getHabit().getTitle());
            if (!TextUtils.isEmpty(params.getHabit().getDescription())) {
                getSupportActionBar().setSubtitle(params.getHabit().getDescription());
            } else
                getSupportActionBar().setSubtitle(null);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void getIntentParams(Intent intent) {
        // Reads the same two keys that getIntent writes. If the bundle is absent, params keeps its
        // default empty value.
        Bundle bundle = intent.getBundleExtra(DetailsActivity.DETAILS_BUNDLE);
        if (bundle != null) {
            params = bundle.getParcelable(DetailsActivity.DETAILS_PARAMS);
        }
    }

    /**
     * Tabs appear in the order they are added: timeline, calendar, favorites, dots. Favorites gets
     * only the habit; the other three also get params.getTimeInMillis().
     */
    private void initViewPagerAdapter() {
        DetailsViewPagerAdapter adapter = new DetailsViewPagerAdapter(getSupportFragmentManager());
        final TimelineFragment timelineFragment = TimelineFragment.newInstance(params.getHabit(), params.getTimeInMillis());
        final DotsFragment dotsFragment = DotsFragment.newInstance(params.getHabit(), params.getTimeInMillis());
        final FavoritesFragment favoritesFragment = FavoritesFragment.newInstance(params.getHabit());
        final CalendarFragment calendarFragment = CalendarFragment.newInstance(params.getHabit(), params.getTimeInMillis());
        adapter.addFragment(timelineFragment, getString(R.string.str_timeline));
        adapter.addFragment(calendarFragment, getString(R.string.str_calendar));
        adapter.addFragment(favoritesFragment, getString(R.string.str_favorites));
        adapter.addFragment(dotsFragment, getString(R.string.str_dots));
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setPagingEnabled(false);
        // With four pages, a limit of 4 keeps every page alive instead of recreating fragments as
        // the user moves between tabs.
        binding.viewpager.setOffscreenPageLimit(4);
        // Keeps the tab indicator in step when the page changes.
        binding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tablayout));
    }

    private void setupTabLayout() {
        // Creates one tab per adapter page, titled from the adapter's page titles.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager, animated because of the true flag.
                binding.viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void setUpPDFExport() {
        // Success shows a toast and an error shows its message in a dialog; complete does nothing.
        ExportCallback exportCallback = new ExportCallback() {
            @Override
            public void success(String filepath) {
                Toast.makeText(DetailsActivity.this, R.string.str_pdf_successfully_exported, Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(String message) {
                showExportErrorDialog(message);
            }

            @Override
            public void complete() {

            }
        };

        pdfExport = PDFExport.builder()
                .context(this)
                .callback(exportCallback)
                .build();
    }

    private void showExportErrorDialog(String message) {
        new AlertDialog.Builder(DetailsActivity.this)
                .setTitle(R.string.str_error)
                .setMessage(message)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * Saves on the io scheduler and handles the result on the main thread. On success it posts
     * ReloadDetailFragmentEvent carrying null, unlike getHabitById, which passes the reloaded
     * habit, plus ReloadHomeEvent. On error it only logs, so no reload event is sent.
     */
    private void createOrUpdateRecord(RecordViewModel recordViewModel) {
        final Disposable disposable = recordRepository.createOrUpdateRecord(recordViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedRecord -> {
                    EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
                    EventBus.getDefault().post(new ReloadHomeEvent());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as createOrUpdateRecord, except the source completes without a value, and
     * DeleteRecordEvent is posted after the two reload events.
     */
    private void deleteRecordById(String id) {
        final Disposable disposable = recordRepository.deleteRecordById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
                    EventBus.getDefault().post(new ReloadHomeEvent());
                    EventBus.getDefault().post(new DeleteRecordEvent());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    private void createOrUpdateNote(NoteViewModel noteViewModel) {
        Disposable disposable = noteRepository.createOrUpdate(noteViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedNote -> {
                    EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
                    EventBus.getDefault().post(new ReloadHomeEvent());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Unlike deleteRecordById, note deletion posts only the two reload events.
     */
    private void deleteNoteById(String id) {
        final Disposable disposable = noteRepository.deleteNoteById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
                    EventBus.getDefault().post(new ReloadHomeEvent());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * Entry point for callers. The Params go into a Bundle and that Bundle into the intent, the
     * reverse of what getIntentParams does.
     */
    public static Intent getIntent(Context context, Params params) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(DetailsActivity.DETAILS_PARAMS, params);
        final Intent detailsIntent = new Intent(context, DetailsActivity.class);
        detailsIntent.putExtra(DetailsActivity.DETAILS_BUNDLE, bundle);
        return detailsIntent;
    }


    /**
     * Cancels the habit's reminder alarm before deleting. The delete is chained inside the success
     * branch, so it runs only after a reminder was loaded; if the lookup fails, the error is
     * logged and the habit stays.
     */
    private void initOnDeleteHabit(String habitId) {
        final Disposable disposable = reminderRepository.getReminderByHabitId(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminderViewModel -> {
                    final PendingIntent pendingIntent = ReminderUtil.createReminderIntent(DetailsActivity.this, reminderViewModel);
                    ReminderUtil.cancelReminder(DetailsActivity.this, reminderViewModel.getUniqueNumber(), pendingIntent);
                    deleteHabit(habitId);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * On success it posts UpdateHabitIndexEvent(true) and closes the screen, whose habit no longer
     * exists.
     */
    private void deleteHabit(String habitId) {
        final Disposable disposable = habitRepository.deleteHabitById(habitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new UpdateHabitIndexEvent(true));
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Replaces params' habit with the stored one, so later edit, stat, archive and delete actions
     * use the current copy. It then updates the titles and passes the habit to the fragments in
     * ReloadDetailFragmentEvent.
     */
    private void getHabitById(String habitId) {
        final Disposable disposable = habitRepository.getHabitById(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(habitViewModel -> {
                    params.setHabit(habitViewModel);
                    // setTitle sets the activity title; setToolbarTitleAndSubtitle below also
                    // writes the action bar title and subtitle from the same habit.
                    setTitle(habitViewModel.getTitle());
                    EventBus.getDefault().post(new ReloadDetailFragmentEvent(habitViewModel));
                    setToolbarTitleAndSubtitle();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * Archiving asks for confirmation first; unarchiving from the menu starts at once, with no
     * dialog.
     */
    private void showDialogConfirmArchive(String habitId) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.str_are_you_sure_to_archive_this_habit)
                .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                    initOnArchiveHabit(habitId);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Same chain as initOnDeleteHabit: the reminder is cancelled before archiveHabit runs, and a
     * failed lookup is logged and leaves the habit as it was.
     */
    private void initOnArchiveHabit(String habitId) {
        final Disposable disposable = reminderRepository.getReminderByHabitId(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminderViewModel -> {
                    final PendingIntent pendingIntent = ReminderUtil.createReminderIntent(DetailsActivity.this, reminderViewModel);
                    ReminderUtil.cancelReminder(DetailsActivity.this, reminderViewModel.getUniqueNumber(), pendingIntent);
                    archiveHabit(habitId);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Unlike deleteHabit, it posts ReloadHomeEvent rather than UpdateHabitIndexEvent before
     * closing.
     */
    private void archiveHabit(String habitId) {
        final Disposable disposable = habitRepository.archiveHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReloadHomeEvent());
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Unarchiving re-arms the reminder, subject to whatever conditions ReminderUtil checks, before
     * the habit is unarchived and the screen closes; the loaded copy is marked unarchived first.
     */
    private void initOnUnArchiveHabit(String habitId) {
        final Disposable disposable = reminderRepository.getReminderByHabitId(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminderViewModel -> {
                    // The stored habit is still archived here, and ReminderUtil arms no archived habit.
                    reminderViewModel.getHabit().setArchive(false);
                    ReminderUtil.setReminderConditionally(DetailsActivity.this, reminderViewModel);
                    unArchiveHabit(habitId);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Posts ReloadHomeEvent and closes the screen once the habit is unarchived; on error it only
     * logs and the screen stays open.
     */
    private void unArchiveHabit(String habitId) {
        final Disposable disposable = habitRepository.unArchiveHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReloadHomeEvent());
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * Opens the modification screen with the habit held in params, which getHabitById refreshes
     * after each ReloadDetailsEvent.
     */
    public void onClickFancyButtonEdit() {
        Navigator.navigateToHabitModificationActivity(this, new HabitModificationActivity.Params(params.getHabit()));
    }

    public void onClickFancyButtonStat() {
        Navigator.navigateToSpecificStatActivity(this, new SpecificStatActivity.Params(params.getHabit()));
    }

    /**
     * The habit id is read from params when Yes is pressed, not when the dialog opens.
     */
    private void showDialogConfirmDeleteHabit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.str_are_you_sure_to_delete_habit)
                .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                    initOnDeleteHabit(params.getHabit().getId());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                .create()
                .show();

    }

    /**
     * Defaults to the last seven days counting today: start is now minus 6 days, so if today is
     * the 10th the range runs from the 4th to the 10th. Each date field opens a picker preset from
     * its own Calendar and writes the choice back into that same Calendar, which the Export button
     * reads when pressed.
     */
    private void showExportFormDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.export_form_layout, null);
        TextInputEditText startDateField = view.findViewById(R.id.startDate);
        TextInputEditText endDateField = view.findViewById(R.id.endDate);

        // define calendar for startDate
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());
        startDate.add(Calendar.DATE, -6);

        // define calendar for endDate
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        startDateField.setText(DateTimeUtil.formatDate("MMM d, yyyy", startDate.getTimeInMillis()));
        endDateField.setText(DateTimeUtil.formatDate("MMM d, yyyy", endDate.getTimeInMillis()));

        startDateField.setOnClickListener(v -> {
            final DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsActivity.this, (datePicker, year, month, dayOfMonth) -> {
                // DatePickerDialog months are zero-based like Calendar.MONTH, so month is stored
                // unchanged. The time of day taken from the clock stays in the Calendar.
                startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                startDate.set(Calendar.MONTH, month);
                startDate.set(Calendar.YEAR, year);
                startDateField.setText(DateTimeUtil.formatDate("MMM d, yyyy", startDate.getTimeInMillis()));
            }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });
        endDateField.setOnClickListener(v -> {
            final DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsActivity.this, (datePicker, year, month, dayOfMonth) -> {
                endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endDate.set(Calendar.MONTH, month);
                endDate.set(Calendar.YEAR, year);
                endDateField.setText(DateTimeUtil.formatDate("MMM d, yyyy", endDate.getTimeInMillis()));
            }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(R.string.export_form);
        builder.setPositiveButton(R.string.export, (dialog, which) -> {
            // The picked days are passed through DateTimeUtil.setStartTime and setEndTime, so the
            // query bounds are what those return for each day rather than the raw Calendar
            // instants.
            getRecordsByHabitAndBetweenDate(params.getHabit().getId(),
                    DateTimeUtil.setStartTime(startDate.getTime()).getTime(),
                    DateTimeUtil.setEndTime(endDate.getTime()).getTime());
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.str_cancel, ((dialog, which) -> dialog.dismiss()));
        builder.create().show();
    }


    /**
     * Builds one PDFViewModel per day in the list from DateTimeUtil.getDatesBetweenTwoDates.
     * Single.zip waits for both the note list and the record list before running the combiner. If
     * either query fails, the zip fails, the error is only logged and no export starts.
     */
    private void getRecordsByHabitAndBetweenDate(String habitId, Date startDate, Date endDate) {
        List<LocalDate> localDates = DateTimeUtil.getDatesBetweenTwoDates(startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                true);
        Disposable disposable = Single.zip(noteRepository.getNotesByHabitAndBetweenDate(habitId, startDate, endDate),
                recordRepository.getRecordsByHabitAndBetweenDate(habitId, startDate, endDate),
                (noteViewModels, recordViewModels) -> localDates.stream()
                        .map(localDate -> {
                            PDFViewModel pdfViewModel = new PDFViewModel();
                            pdfViewModel.setLocalDate(localDate);
                            // Only the first record created on that day is kept, or null when
                            // there is none. Days are compared after converting each Date to a
                            // LocalDate in the system zone. Example: for three days with records
                            // on the first and third, the middle row gets a null record.
                            pdfViewModel.setRecordViewModel(recordViewModels.stream()
                                    .filter(recordViewModel -> localDate.isEqual(recordViewModel.getCreated().toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                                    .findFirst()
                                    .orElse(null));
                            // Unlike records, every note from that day is kept, which may be an
                            // empty list.
                            pdfViewModel.setNoteViewModels(noteViewModels.stream()
                                    .filter(noteViewModel -> localDate.isEqual(noteViewModel.getCreated().toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                                    .collect(Collectors.toList()));
                            return pdfViewModel;
                        }).collect(Collectors.toList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pdfViewModels -> {
                    prepareExportToPDF(pdfViewModels, startDate, endDate);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * Copies the rows into the field so the picker result callback can export them. The suggested
     * name is the title, a dash, both dates in MMM-dd-yyyy joined by an underscore, then .pdf; for
     * a habit titled Run it reads Run-<start>_<end>.pdf.
     */
    private void prepareExportToPDF(List<PDFViewModel> pdfViewModels, Date startDate, Date endDate) {
        this.pdfViewModels = new ArrayList<>(pdfViewModels);
        final String storageName = params.getHabit().getTitle() + "-"
                + DateTimeUtil.formatDate("MMM-dd-yyyy", startDate.getTime())
                + "_" + DateTimeUtil.formatDate("MMM-dd-yyyy", endDate.getTime())
                + PDF_EXTENSION;
        createPDFExportFile(storageName);
    }

    private void createPDFExportFile(String storageName) {
        // ACTION_CREATE_DOCUMENT lets the user choose where to save. The result's data carries the
        // chosen document's Uri, which exportToPdfResultLauncher hands to pdfExport.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TITLE, storageName);
        exportToPdfResultLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer, before the activity is created, as
     * registerForActivityResult requires. The result data is passed on exactly as the picker
     * returned it, together with the habit and the rows stored by prepareExportToPDF.
     */
    ActivityResultLauncher<Intent> exportToPdfResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
            pdfExport.exportPdf(result.getData(), preferencesHelper, params.getHabit(), this.pdfViewModels));


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true; unrecognised ids fall through to super.
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.menu_more) {
            // The popup is anchored to the view of the menu_more toolbar item, found by the same
            // id.
            PopupMenu popupMenu = new PopupMenu(this, findViewById(R.id.menu_more));
            popupMenu.getMenuInflater().inflate(R.menu.menu_details_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(popupItem -> {
                final int id = popupItem.getItemId();
                if (id == R.id.menu_delete) {
                    showDialogConfirmDeleteHabit();
                } else if (id == R.id.menu_export_to_pdf) {
                    showExportFormDialog();
                }
                return true;
            });
            popupMenu.show();
            return true;
        } else if (itemId == R.id.menu_archive) {
            showDialogConfirmArchive(params.getHabit().getId());
            return true;
        } else if (itemId == R.id.menu_unarchive) {
            initOnUnArchiveHabit(params.getHabit().getId());
            return true;
        } else if (itemId == R.id.menu_reminder) {
            Navigator.navigateToReminderActivity(this, new ReminderActivity.Params(params.getHabit()));
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onUpdateRecord(RecordViewModel recordViewModel) {
        createOrUpdateRecord(recordViewModel);
        // The boolean passed to playSoundOnHabitModification is true for creates and updates and
        // false for deletes throughout this class.
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, true);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
    }

    @Override
    public void onCreateRecord(RecordViewModel recordViewModel) {
        createOrUpdateRecord(recordViewModel);
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, true);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
        // post bus to show interstitial_ad
        final Handler handler = new Handler(Looper.getMainLooper());
        // ShowAdEvent is posted 300 ms later on the main looper. Of all the handlers here, only
        // record creation posts it.
        handler.postDelayed(() -> EventBus.getDefault().post(new ShowAdEvent()), 300);
    }

    @Override
    public void onDeleteRecord(String id) {
        deleteRecordById(id);
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, false);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
    }

    @Override
    public void onCreateNote(NoteViewModel noteViewModel) {
        createOrUpdateNote(noteViewModel);
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, true);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Makes the unarchive item visible for an archived habit and the archive item otherwise.
        // An exception, such as one from a null habit, is logged and the menu is still shown.
        getMenuInflater().inflate(R.menu.menu_details, menu);

        try {
            if (params.getHabit().isArchive())
                menu.findItem(R.id.menu_unarchive).setVisible(true);
            else
                menu.findItem(R.id.menu_archive).setVisible(true);
        } catch (Exception e) {
            Timber.e(e);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadDetailsEvent(ReloadDetailsEvent event) {
        getHabitById(params.getHabit().getId());
    }

    @Override
    protected void onDestroy() {
        // Unregistering mirrors the register in onCreate. Disposing drops any repository callback
        // still pending, so none can post events or call finish after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void onDeleteNote(String id) {
        deleteNoteById(id);
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, false);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
    }

    @Override
    public void onUpdateNote(NoteViewModel noteViewModel) {
        createOrUpdateNote(noteViewModel);
        SoundUtil.playSoundOnHabitModification(DetailsActivity.this, preferencesHelper, true);
        SoundUtil.vibrateOnHabitModification(DetailsActivity.this, preferencesHelper);
    }

    /**
     * Carries the habit and a time value into the screen. Lombok adds accessors, a builder,
     * toString and equality, while the explicit constructors serve plain creation and the Parcel
     * path.
     */
    @Getter
    @Setter
    @ToString
    @Builder
    @EqualsAndHashCode
    public static final class Params implements Parcelable {
        private HabitViewModel habit;
        /**
         * Passed to the timeline, dots and calendar fragments.
         */
        private long timeInMillis;

        public Params() {
        }

        public Params(HabitViewModel habit, long timeInMillis) {
            this.habit = habit;
            this.timeInMillis = timeInMillis;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.habit, flags);
            dest.writeLong(this.timeInMillis);
        }

        Params(Parcel in) {
            this.habit = in.readParcelable(HabitViewModel.class.getClassLoader());
            this.timeInMillis = in.readLong();
        }

        /**
         * Parcelable needs this public static CREATOR; Bundle.getParcelable uses it to rebuild
         * Params from the intent.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }


}
