/*
 * Declares asynchronous habit operations as RxJava Singles and Completables: saving one habit or
 * many, looking habits up, ordering them by sort index, and moving them between the archived and
 * unarchived sets. findAllUnarchive and getArchiveHabits read the two sides of that split.
 */
package com.welvetia.idothabit.data.repository;

import com.welvetia.idothabit.data.models.vm.ArchiveViewModel;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public interface HabitRepository {

    Single<HabitViewModel> createUpdateHabit(HabitViewModel habitViewModel);

    /**
     * appropriate for bulk update
     */
    Single<List<HabitViewModel>> bulkUpdateHabit(List<HabitViewModel> habitViewModels);

    Single<HabitViewModel> getHabitById(String habitId);

    Single<List<HabitViewModel>> findAllUnarchive();

    /**
     * Takes a Calendar day and returns container view models rather than bare habits.
     */
    Single<List<HabitContainerViewModel>> getHabitsAndFilterRecordsByDate(Calendar calendar);

    Completable deleteHabitById(String habitId);

    Completable updateHabitSortIndex();

    /**
     * Emits the maximum sort index as a boxed Integer.
     */
    Single<Integer> getMaxSortIndex();

    Completable archiveHabit(String habitId);

    Completable unArchiveHabit(String habitId);

    Single<List<ArchiveViewModel>> getArchiveHabits();
}
