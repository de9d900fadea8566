/*
 * Adds the day to the done, skip and undone counts of StatViewModel. SuperBuilder lets one builder
 * set both the inherited counts and the date.
 */
package com.welvetia.idothabit.data.models.vm;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Counts of one day.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
public class DailyStatViewModel extends StatViewModel {

    private Date date;
}
