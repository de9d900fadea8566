/*
 * Declares asynchronous reminder operations: list every reminder, find the one for a habit id, and
 * save one reminder.
 */
package com.welvetia.idothabit.data.repository;

import com.welvetia.idothabit.data.models.vm.ReminderViewModel;

import io.reactivex.Single;

import java.util.List;

public interface ReminderRepository {

    Single<List<ReminderViewModel>> findAll();

    Single<ReminderViewModel> getReminderByHabitId(String habitId);

    Single<ReminderViewModel> createUpdateReminder(ReminderViewModel reminder);
}
