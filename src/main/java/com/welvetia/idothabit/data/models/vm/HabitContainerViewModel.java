package com.welvetia.idothabit.data.models.vm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One home card: a habit with its records of the shown month, which has lengthOfDays days.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HabitContainerViewModel {

    private HabitViewModel habitViewModel;
    private List<RecordViewModel> recordViewModels;
    private int lengthOfDays;
}
