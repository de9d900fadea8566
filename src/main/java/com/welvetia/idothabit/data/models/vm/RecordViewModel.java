package com.welvetia.idothabit.data.models.vm;

import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.Record;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A habit's status on one day (HabitStatusType code), detached from Realm; an instance without id
 * stands for "no record"; month is zero-based as in Calendar.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RecordViewModel {

    private String id;
    private HabitViewModel habit;
    private Date created;
    private int dayOfMonth;
    private int month;
    private int year;
    private boolean favorites;
    private int habitStatusType;

    public static Record toRealmModel(RecordViewModel viewModel) {
        Record record = new Record();
        record.setId(viewModel.getId());
        record.setHabit(HabitViewModel.toRealmModel(viewModel.getHabit()));
        record.setCreated(viewModel.getCreated());
        record.setDayOfMonth(viewModel.getDayOfMonth());
        record.setMonth(viewModel.getMonth());
        record.setYear(viewModel.getYear());
        record.setFavorites(viewModel.isFavorites());
        record.setHabitStatusType(viewModel.getHabitStatusType());
        return record;
    }

    /**
     * Number of DONE records in the list.
     */
    public static int countDoneHabit(List<RecordViewModel> recordViewModels) {
        int count = 0;
        for (RecordViewModel recordViewModel : recordViewModels) {
            if (recordViewModel.getHabitStatusType() == HabitStatusType.DONE.code) {
                count++;
            }
        }
        return count;
    }
}
