package com.welvetia.idothabit.data.models.vm;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One day of a habit's timeline: its record (null when none) and its notes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TimelineViewModel {

    private Date date;
    private RecordViewModel recordViewModel;
    private List<NoteViewModel> noteViewModels;
}
