package com.welvetia.idothabit.data.models.vm;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One archived habit with its done and skip totals and the dates of its first and last record
 * (null when it has none).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArchiveViewModel {

    private String habitId;
    private String habitTitle;
    private long totalDaysDone;
    private long totalDaysSkip;
    private Date dateFirstUpdate;
    private Date dateLastUpdate;
}
