/*
 * Saves and reads habit reminders in the default Realm through deferred RxJava Singles, each run
 * opening its own Realm instance that try-with-resources closes. Saving upserts by id, and a
 * lookup by habit falls back to an empty view model.
 */
package com.welvetia.idothabit.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.idothabit.data.exception.EntityIdNotFoundException;
import com.welvetia.idothabit.data.models.Reminder;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.repository.ReminderRepository;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class ReminderRepositoryImpl implements ReminderRepository {

    @Override
    public Single<ReminderViewModel> createUpdateReminder(final ReminderViewModel reminderViewModel) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // A null or empty id is rejected before the upsert and reaches the subscriber as
                // onError.
                if (TextUtils.isEmpty(reminderViewModel.getId())) {
                    throw new EntityIdNotFoundException("Id not set");
                }
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(ReminderViewModel.toRealmModel(reminderViewModel)));
            }
            return reminderViewModel;
        });
    }

    @Override
    public Single<ReminderViewModel> getReminderByHabitId(final String habitId) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // findFirst returns a single reminder even if the habit has several, and a missing
                // one gives an empty built view model.
                Reminder reminder = realm.where(Reminder.class)
                        .equalTo("habit.id", habitId)
                        .findFirst();
                if (reminder != null) {
                    return Reminder.toViewModel(reminder);
                } else {
                    return ReminderViewModel.builder().build();
                }
            }
        });
    }

    @Override
    public Single<List<ReminderViewModel>> findAll() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Reminders of every habit are returned, without sorting.
                RealmResults<Reminder> reminders = realm.where(Reminder.class).findAll();
                return Reminder.toViewModels(reminders);
            }
        });
    }
}
