package com.welvetia.idothabit.data.models.vm;

import com.welvetia.idothabit.data.enums.ToggleType;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Done, skip and undone counts of one chart point for the period shown (toggleType).
 */
@Data
@SuperBuilder
@NoArgsConstructor
public class StatViewModel {

    private ToggleType toggleType;
    private int doneCount;
    private int skipCount;
    private int undoneCount;
}
