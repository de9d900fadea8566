package com.welvetia.idothabit.data.models.vm;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Counts of one month of a year; month is zero-based as in Calendar.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
public class YearlyStatViewModel extends StatViewModel {

    private int month;
}
