package com.welvetia.idothabit.data.models.vm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A habit with its completion rate in percent over a period.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HabitCompletionViewModel {

    private HabitViewModel habitViewModel;
    private Double completionRate;
}
