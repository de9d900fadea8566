/*
 * Edits the reminder of one habit: its time, its type (auto, manual or disabled) and its weekdays,
 * then saves and schedules it. onCreate reads the habit from the launch Intent's Params and makes
 * a new ReminderViewModel with a random id and unique number. It then loads the stored reminder
 * asynchronously; if one exists, it replaces the model and fills the form. reminderTime is the
 * shared state: every time choice goes through setReminderTime, and saving reads hour and minute
 * from it. Saving copies the form into the model, persists it on an io thread, then schedules it
 * through ReminderUtil and finishes.
 */
package com.welvetia.idothabit.ui.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.databinding.ActivityReminderBinding;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.idothabit.utils.ReminderUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import timber.log.Timber;

public class ReminderActivity extends BaseActivity{
    /**
     * getIntent puts Params into a Bundle under REMINDER_PARAMS and the Bundle into the Intent
     * under REMINDER_BUNDLE; getIntentParams must read the same pair of keys.
     */
    private static final String REMINDER_BUNDLE = "com.welvetia.dothabit.ui.reminder.ReminderActivity.REMINDER_BUNDLE";
    private static final String REMINDER_PARAMS = "com.welvetia.dothabit.ui.reminder.ReminderActivity.REMINDER_PARAMS";
    private ActivityReminderBinding binding;

    /**
     * Package-private so ReminderActivity_MembersInjector can assign it directly.
     */
    @Inject
    ReminderRepository reminderRepository;
    /**
     * Holds the load and save subscriptions so onDestroy can cancel both.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * If the launch Intent carries no bundle, this default with no habit stays, so callers must
     * launch through getIntent with a habit set.
     */
    private Params params = new Params();
    /**
     * Starts at the current time; setReminderTime copies into it and onClickSaveReminder reads
     * hour and minute from it.
     */
    private final Calendar reminderTime = Calendar.getInstance();
    private ReminderViewModel reminderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbar();
        // Must run before the model is built, because the model and the load both read
        // params.getHabit().
        getIntentParams(getIntent());
        // A habit without a stored reminder gets a new one; a stored one takes its place on load.
        reminderViewModel = ReminderViewModel.builder().id(UUID.randomUUID().toString()).habit(params.getHabit())
                .uniqueNumber(NumberUtil.generateRandomUniqueNumber()).build();
        // The load is asynchronous; a save made before it returns writes the fresh model built
        // above.
        getReminderByHabit(params.getHabit().getId());

        binding.saveReminder.setOnClickListener(view-> onClickSaveReminder());
        binding.autoReminder.setOnClickListener(view->onClickAutoReminderBtn());
        binding.disableReminder.setOnClickListener(view->onClickDisableReminderBtn());
        binding.manualReminder.setOnClickListener(view->onClickManualReminderBtn());
    }

    private void setToolbar(){
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);

    }

    private void getIntentParams(Intent intent){
        Bundle bundle = intent.getBundleExtra(REMINDER_BUNDLE);
        if (bundle != null)
            params = bundle.getParcelable(REMINDER_PARAMS);
    }

    /**
     * The picker opens at the current time; cancelling it never calls the listener, so
     * reminderTime keeps its earlier value.
     */
    private void showTimeDialog() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final TimePickerDialog.OnTimeSetListener listener = (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Only the hour and minute of this calendar matter later; its date stays today.
            setReminderTime(calendar);
        };

        new TimePickerDialog(
                this, listener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(this))
                .show();

    }

    private void getReminderByHabit(String habitId){
        // The repository runs on the io scheduler and the result is handled on the main thread,
        // where binding may be touched.
        Disposable disposable = reminderRepository.getReminderByHabitId(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((reminderViewModelTemp)->{
                    // A habit without a stored reminder gets an empty model; the new one from
                    // onCreate stays.
                    if (reminderViewModelTemp.getId() == null) return;
                    // Starts from now and overwrites hour and minute, e.g. a stored 7:30 gives
                    // today at 7:30 with the current seconds.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, reminderViewModelTemp.getHourOfDay());
                    calendar.set(Calendar.MINUTE, reminderViewModelTemp.getMinutes());
                    setReminderTime(calendar);
                    // valueOf throws on a type name that is no ReminderType.
                    checkReminderType(ReminderType.valueOf(reminderViewModelTemp.getType()));
                    // From here on saves write into the stored model, with its own id, rather than
                    // the one made in onCreate.
                    reminderViewModel = reminderViewModelTemp;
                    setWeekdays(reminderViewModel);

                },Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Each weekday is checked only when its flag is exactly 1; 0 or any other value leaves it
     * unchecked.
     */
    private void setWeekdays(ReminderViewModel viewModel){
        binding.sun.setChecked(viewModel.getSunday()==1);
        binding.mon.setChecked(viewModel.getMonday()==1);
        binding.tue.setChecked(viewModel.getTuesday()==1);
        binding.wed.setChecked(viewModel.getWednesday()==1);
        binding.thu.setChecked(viewModel.getThursday()==1);
        binding.fri.setChecked(viewModel.getFriday()==1);
        binding.sat.setChecked(viewModel.getSaturday()==1);

    }

    /**
     * The time is copied by millis, not by reference, so later changes to the caller's calendar do
     * not reach reminderTime.
     */
    private void setReminderTime(final Calendar calendar) {
        binding.reminderTime.setText(DateTimeUtil.formatHourMin(this, calendar));
        reminderTime.setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * Selects the matching radio button; DISABLE also hides the time row, while AUTO and MANUAL
     * show it.
     */
    private void checkReminderType(ReminderType reminderType){
        switch (reminderType) {
            case AUTO:
                binding.autoReminder.setChecked(true);
                binding.reminderTimeLayout.setVisibility(View.VISIBLE);
                break;
            case MANUAL:
                binding.manualReminder.setChecked(true);
                binding.reminderTimeLayout.setVisibility(View.VISIBLE);
                break;
            case DISABLE:
                binding.disableReminder.setChecked(true);
                binding.reminderTimeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static final class Params implements Parcelable {
        private HabitViewModel habit;

        /**
         * Reads the one field written by writeToParcel; the read order must match the write order.
         */
        Params(Parcel in) {
            habit = in.readParcelable(HabitViewModel.class.getClassLoader());
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(habit, flags);
        }
    }

    /**
     * The only matching way to build a launch Intent, since getIntentParams expects this exact
     * nesting.
     */
    public static Intent getIntent(@NonNull final Context context, @NonNull final Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(REMINDER_PARAMS, params);
        final Intent intent = new Intent(context, ReminderActivity.class);
        intent.putExtra(REMINDER_BUNDLE, bundle);
        return intent;
    }

    /**
     * Returns DISABLE for the disable button and when no radio button is checked: no reminder
     * type chosen is no reminder.
     */
    private ReminderType getCheckedReminder(){
        final int checkedId = binding.radioGroup.getCheckedRadioButtonId();
        if(checkedId == R.id.auto_reminder){
            return ReminderType.AUTO;
        }else if (checkedId == R.id.manual_reminder){
            return ReminderType.MANUAL;
        }else{
            return ReminderType.DISABLE;
        }
    }

    /**
     * The time row is shown even if the picker is cancelled, in which case it shows the previous
     * time.
     */
    private void onClickManualReminderBtn(){
        showTimeDialog();
        binding.reminderTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the time row is hidden; reminderTime keeps its value and is still saved along with the
     * DISABLE type.
     */
    private void onClickDisableReminderBtn(){
        binding.reminderTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Auto reminders use a fixed time of 10:00 today, shown in the user's 12- or 24-hour format.
     */
    private void onClickAutoReminderBtn(){
        binding.reminderTimeLayout.setVisibility(View.VISIBLE);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        setReminderTime(calendar);
    }

    private void onClickSaveReminder(){
        try {
            // For example, a picked 07:30 stores hourOfDay 7 and minutes 30.
            reminderViewModel.setHourOfDay(reminderTime.get(Calendar.HOUR_OF_DAY));
            reminderViewModel.setMinutes(reminderTime.get(Calendar.MINUTE));
            // String.valueOf gives the enum name, e.g. "AUTO", which getReminderByHabit later
            // turns back with ReminderType.valueOf.
            reminderViewModel.setType(String.valueOf(getCheckedReminder()));
            // Weekdays are stored as 1 for checked and 0 for unchecked, the same encoding
            // setWeekdays reads.
            reminderViewModel.setSunday(binding.sun.isChecked()?1:0);
            reminderViewModel.setMonday(binding.mon.isChecked()?1:0);
            reminderViewModel.setTuesday(binding.tue.isChecked()?1:0);
            reminderViewModel.setWednesday(binding.wed.isChecked()?1:0);
            reminderViewModel.setThursday(binding.thu.isChecked()?1:0);
            reminderViewModel.setFriday(binding.fri.isChecked()?1:0);
            reminderViewModel.setSaturday(binding.sat.isChecked()?1:0);

            final Disposable disposable = reminderRepository.createUpdateReminder(reminderViewModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((viewModel)->{
                        // Scheduling and closing happen only after a successful write; on error
                        // the screen stays open and the failure is only logged.
                        ReminderUtil.setReminderConditionally(this, viewModel);
                        finish();
                    },Timber::e);

            compositeDisposable.add(disposable);
        }catch (Exception ex){
            Timber.e(ex);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending load or save, so their callbacks cannot touch the binding of
        // a destroyed activity.
        if(!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }
}
